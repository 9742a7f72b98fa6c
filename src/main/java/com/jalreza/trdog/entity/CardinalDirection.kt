package com.jalreza.trdog.entity

/**
 * The eight compass directions an Azimuth falls in.
 */
enum class CardinalDirection {
    NORTH,
    NORTHEAST,
    EAST,
    SOUTHEAST,
    SOUTH,
    SOUTHWEST,
    WEST,
    NORTHWEST
}
