package com.jalreza.trdog.map.model

import com.google.android.gms.maps.model.Cap

/**
 * Wraps the end cap of a polyline; only the Google map draws caps.
 */
class MyCap(var gCap: Cap? = null)
