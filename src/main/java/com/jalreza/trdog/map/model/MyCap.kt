package com.jalreza.trdog.map.model

/**
 * End cap of a polyline, handed to MapTool.addPolyline. The engines in this tree draw their
 * default cap and read nothing from it.
 */
class MyCap
