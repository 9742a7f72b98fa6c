/*
 * Event payload holding one Position, which the constructor null-checks and which is never
 * reassigned afterwards.
 */
package com.jalreza.trdog.entity.eventbus;

import com.jalreza.trdog.entity.Position;

public final class Move2Position {

    private final Position position;

    public Move2Position(Position position) {
        position.getClass();
        this.position = position;
    }

    public final Position getPosition() {
        return this.position;
    }
}
