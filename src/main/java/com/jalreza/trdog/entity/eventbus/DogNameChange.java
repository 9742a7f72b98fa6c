/*
 * Carries a non-null name as an event payload; the constructor throws NullPointerException when
 * given null.
 */
package com.jalreza.trdog.entity.eventbus;

public final class DogNameChange {

    private final String name;

    public DogNameChange(String name) {
        name.getClass();
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
