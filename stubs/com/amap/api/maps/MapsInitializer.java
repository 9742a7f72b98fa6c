// Stand-in for the AMap SDK's MapsInitializer (the real SDK needs Android's native GL renderer): takes the privacy consent and the app context; it sends nothing, so the consent gates nothing.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    public static String TERRAIN_LOCAL_DEM_SOURCE_PATH;
    private static Context context;

    private MapsInitializer() {
    }

    /** The stand-in sends nothing anywhere, so the privacy consent gates nothing in it. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        setContext(context);
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        setContext(context);
    }

    /** The stand-in loads no map data, so no world grid map either. */
    public static boolean isLoadWorldGridMap() {
        return false;
    }

    static void setContext(Context c) {
        if (c != null) {
            context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        }
    }

    /** The application context the map was given (stand-in helper for the icon factory). */
    public static Context context() {
        return context;
    }
}
