/*
 * Wraps a list of Trajectory entries, each pairing an IMEI with points.
 */
package com.jalreza.trdog.entity

data class TrajectoryContent(
    val content: List<Trajectory>
)
