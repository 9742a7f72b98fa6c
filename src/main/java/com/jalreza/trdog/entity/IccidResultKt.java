/*
 * Holds two shared string constants for use elsewhere in the program.
 */
package com.jalreza.trdog.entity;

public final class IccidResultKt {
   public static final String SPRUCE = "SPRUCE";
   public static final String SHOWMAC = "SHOWMAC";
}
