/*
 * Member-less interface; implementing it only marks a class with this type.
 */
package com.amap.api.col._3sl;

public interface ia_2 {
}
