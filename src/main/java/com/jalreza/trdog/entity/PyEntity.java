/*
 * Contract for entities that supply a getPinyin string.
 */
package com.jalreza.trdog.entity;

public abstract interface PyEntity {

    public abstract java.lang.String getPinyin();
}
