package com.amap.api.col.util;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.col.util.l0;
import com.autonavi.base.ae.gmap.glyph.ReflectUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class LocationInvocationHandler implements InvocationHandler {
    /**
     * Supplies holder.b, which receives the finished Location, and the fields p through I, each
     * passed to ReflectUtil.invokeMethod once per callback.
     */
    public final l0 holder;

    public LocationInvocationHandler(l0 holder) {
        this.holder = holder;
    }

    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object proxy, Method method, Object[] args) {
        // Methods are matched by name only, so overloads with other parameter types are handled
        // the same way.
        if (TextUtils.equals(method.getName(), "onLocationChanged")) {
            l0 holder = this.holder;
            // With no receiver there is nowhere to deliver. A call without exactly one argument is
            // ignored instead of indexing into args.
            if (holder.b != null && args != null && args.length == 1) {
                // The argument must be a Location. Anything else throws ClassCastException here,
                // and nothing in invoke catches it.
                Location location = (Location) args[0];
                Bundle extras = location.getExtras();
                // Starts from the Location's current extras when there are any; setExtras below
                // stores the result in both cases.
                if (extras == null) {
                    extras = new Bundle();
                }
                Object errorCode = ReflectUtil.invokeMethod(args[0], holder.p);
                // A value is stored only when its runtime type matches the put method. A null or
                // differently typed result, for example a Long for errorCode, leaves that key
                // untouched.
                if (errorCode instanceof Integer) {
                    extras.putInt("errorCode", ((Integer) errorCode).intValue());
                }
                Object errorInfo = ReflectUtil.invokeMethod(args[0], holder.q);
                if (errorInfo instanceof String) {
                    extras.putString("errorInfo", (String) errorInfo);
                }
                Object locationType = ReflectUtil.invokeMethod(args[0], holder.r);
                if (locationType instanceof Integer) {
                    extras.putInt("locationType", ((Integer) locationType).intValue());
                }
                Object accuracy = ReflectUtil.invokeMethod(args[0], holder.s);
                // Accuracy, Speed and Bearing are expected as Float and Altitude as Double; every
                // other field is expected as String.
                if (accuracy instanceof Float) {
                    extras.putFloat("Accuracy", ((Float) accuracy).floatValue());
                }
                Object adCode = ReflectUtil.invokeMethod(args[0], holder.t);
                if (adCode instanceof String) {
                    extras.putString("AdCode", (String) adCode);
                }
                Object address = ReflectUtil.invokeMethod(args[0], holder.u);
                if (address instanceof String) {
                    extras.putString("Address", (String) address);
                }
                Object aoiName = ReflectUtil.invokeMethod(args[0], holder.v);
                if (aoiName instanceof String) {
                    extras.putString("AoiName", (String) aoiName);
                }
                Object city = ReflectUtil.invokeMethod(args[0], holder.w);
                if (city instanceof String) {
                    extras.putString("City", (String) city);
                }
                Object cityCode = ReflectUtil.invokeMethod(args[0], holder.x);
                if (cityCode instanceof String) {
                    extras.putString("CityCode", (String) cityCode);
                }
                Object country = ReflectUtil.invokeMethod(args[0], holder.y);
                if (country instanceof String) {
                    extras.putString("Country", (String) country);
                }
                Object district = ReflectUtil.invokeMethod(args[0], holder.z);
                if (district instanceof String) {
                    extras.putString("District", (String) district);
                }
                Object street = ReflectUtil.invokeMethod(args[0], holder.A);
                if (street instanceof String) {
                    extras.putString("Street", (String) street);
                }
                Object streetNum = ReflectUtil.invokeMethod(args[0], holder.B);
                if (streetNum instanceof String) {
                    extras.putString("StreetNum", (String) streetNum);
                }
                Object poiName = ReflectUtil.invokeMethod(args[0], holder.C);
                if (poiName instanceof String) {
                    extras.putString("PoiName", (String) poiName);
                }
                Object province = ReflectUtil.invokeMethod(args[0], holder.D);
                if (province instanceof String) {
                    extras.putString("Province", (String) province);
                }
                Object speed = ReflectUtil.invokeMethod(args[0], holder.E);
                if (speed instanceof Float) {
                    extras.putFloat("Speed", ((Float) speed).floatValue());
                }
                Object floor = ReflectUtil.invokeMethod(args[0], holder.F);
                if (floor instanceof String) {
                    extras.putString("Floor", (String) floor);
                }
                Object bearing = ReflectUtil.invokeMethod(args[0], holder.G);
                if (bearing instanceof Float) {
                    extras.putFloat("Bearing", ((Float) bearing).floatValue());
                }
                Object buildingId = ReflectUtil.invokeMethod(args[0], holder.H);
                if (buildingId instanceof String) {
                    extras.putString("BuildingId", (String) buildingId);
                }
                Object altitude = ReflectUtil.invokeMethod(args[0], holder.I);
                if (altitude instanceof Double) {
                    extras.putDouble("Altitude", ((Double) altitude).doubleValue());
                }
                // Extras are attached before delivery, so the receiver sees them on the same
                // Location object.
                location.setExtras(extras);
                holder.b.onLocationChanged(location);
            }
        }
        return null;
    }
}
