/*
 * Picks the view shown for a map overlay's info window, trying the plain InfoWindowAdapter in a
 * first, then the CommonInfoWindowAdapter in b, then the default params source m. a supplies the
 * whole window and d only its contents, in the same order. Views from the two set adapters are
 * passed to b(View, overlay), which records their title and position in the shared r2_2 table. f
 * chooses which IInfoWindowAction drives the window, and e links the q1_2 map view so f can return
 * it.
 */
package com.amap.api.col._3sl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.InfoWindowParams;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.autonavi.base.amap.api.mapcore.infowindow.IInfoWindowAction;

import java.util.Hashtable;

public final class j0_2 {
   public Drawable g;
   public boolean c;
   public LinearLayout d;
   public AMap.InfoWindowAdapter a;
   public AMap.CommonInfoWindowAdapter b;
   public IInfoWindowAction i;
   public TextView e;
   public TextView f;
   public Context h;
   public q1_2 j;
   public h0_2 l;
   public i0_2 m;
   public BasePointOverlay k;

   public final View a(BasePointOverlay basePointOverlay) {
      // Once this adapter is set its view is returned even when null, with no fallback; the
      // overlay must be a Marker here, as it is cast.
      AMap.InfoWindowAdapter adapter = this.a;
      if(adapter != null) {
         View infoWindow = adapter.getInfoWindow((Marker)basePointOverlay);
         b(infoWindow, basePointOverlay);
         return infoWindow;
      }

      AMap.CommonInfoWindowAdapter commonAdapter = this.b;
      if(commonAdapter != null) {
         InfoWindowParams params = commonAdapter.getInfoWindowParams(basePointOverlay);
         if(params != null) {
            View infoWindow = params.getInfoWindow();
            b(infoWindow, basePointOverlay);
            return infoWindow;
         }
      }

      // Views from m skip recording via b, and m must be non-null once this point is reached.
      InfoWindowParams params = this.m.getInfoWindowParams(basePointOverlay);
      if(params != null) {
         return params.getInfoWindow();
      }
      return null;
   }

   public final View d(BasePointOverlay basePointOverlay) {
      AMap.InfoWindowAdapter adapter = this.a;
      if(adapter != null) {
         View infoContents = adapter.getInfoContents((Marker)basePointOverlay);
         b(infoContents, basePointOverlay);
         return infoContents;
      }

      AMap.CommonInfoWindowAdapter commonAdapter = this.b;
      if(commonAdapter != null) {
         InfoWindowParams params = commonAdapter.getInfoWindowParams(basePointOverlay);
         if(params != null) {
            View infoContents = params.getInfoContents();
            b(infoContents, basePointOverlay);
            return infoContents;
         }
      }

      InfoWindowParams params = this.m.getInfoWindowParams(basePointOverlay);
      if(params != null) {
         return params.getInfoContents();
      }
      return null;
   }

   // Stores position and title of a shown info window in the r2_2 cache; more than 20 entries trigger r2_2.k().
   public static void b(View view, BasePointOverlay overlay) {
      if(view != null && overlay != null && overlay.getPosition() != null && r2_2.d) {
         String title = y2_2.y(view);
         if(!TextUtils.isEmpty(title)) {
            r2_2 cache = r2_2.a();
            LatLng position = overlay.getPosition();
            // The flag is read again here, so if it was cleared since the outer check the table is
            // emptied instead of added to.
            if(!r2_2.d) {
               ((Hashtable)cache.b).clear();
            } else if(position != null && !TextUtils.isEmpty(title)) {
               // Backslashes are escaped before quotes so the backslashes added for quotes are not
               // doubled; title a"b becomes a\"b, and the snippet is always empty.
               String json = (new StringBuffer("{\"lon\":")).append(position.longitude).append(",\"lat\":").append(position.latitude).append(",\"title\":\"").append(title.replace("\\", "\\\\").replace("\"", "\\\"")).append("\",\"snippet\":\"").append("").append("\"}").toString();
               if(json != null && cache.b != null) {
                  synchronized(cache.b) {
                     // Entries are keyed by the y5.h result for the JSON text, and every read and
                     // write here holds the table's lock.
                     String hash = y5.h(json);
                     if(cache.b != null && !((Hashtable)cache.b).contains(hash)) {
                        ((Hashtable)cache.b).put(hash, json);
                     }

                     if(cache.b != null && ((Hashtable)cache.b).size() > 20) {
                        cache.k();
                     }
                  }
               }
            }
         }
      }

   }

   public final synchronized IInfoWindowAction f() {
      AMap.InfoWindowAdapter adapter = this.a;
      if(adapter != null) {
         if(adapter instanceof AMap.ImageInfoWindowAdapter) {
            return this.j;
         }

         if(adapter instanceof AMap.MultiPositionInfoWindowAdapter) {
            return this.j;
         }
      }

      AMap.CommonInfoWindowAdapter commonAdapter = this.b;
      // Params are requested with a null overlay, so the adapter must answer without one; window
      // type 1 selects j.
      if(commonAdapter != null && commonAdapter.getInfoWindowParams((BasePointOverlay)null).getInfoWindowType() == 1) {
         return this.j;
      }

      // Every other case, including no adapter at all, uses the action in i.
      return this.i;
   }

   public final synchronized boolean c() {
      return this.c;
   }

   public final void e(q1_2 mapView) {
      synchronized(this) {
         // Both steps run under this lock, so f, also synchronized, cannot run between setting j
         // and registering this manager on the view.
         this.j = mapView;
         mapView.setInfoWindowAdapterManager(this);
      }
   }


}
