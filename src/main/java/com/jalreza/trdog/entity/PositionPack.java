/*
 * Immutable pairing of an int type with a list of Position objects; the list reference is kept
 * exactly as passed.
 */
package com.jalreza.trdog.entity;

import java.util.List;

public final class PositionPack {
    private final int type;
    private final List<Position> positions;

    public PositionPack(int type, List<Position> positions) {
        super();
        this.type = type;
        this.positions = positions;
    }

    public final int getType() {
        return type;
    }

    public final List<Position> getPositions() {
        return positions;
    }
}
