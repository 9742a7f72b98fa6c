/*
 * Sends a batch of trace locations to the grasproad driving endpoint and reads back a list of
 * LatLng points. getURL, getRequestHead and getEntityBytes supply the request pieces, and
 * parseResponse reads data.points from the reply. run calls the inherited execute and casts its
 * result to a List. On TraceFetchException, run posts the error code to the handler. Otherwise it
 * stores the points in the trip's pointSegments under tripId and has the trip entry notify the
 * handler. locations, handler, tripKey, messageWhat and tripId must be set before running.
 */
package com.amap.api.col.util;

import android.content.Context;
import android.os.Handler;

import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.TraceLocation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TraceRequest extends BaseRequest implements Runnable {
  public ArrayList locations;
  public Handler handler;
  public String tripKey;
  public int messageWhat;
  public int tripId;

  public TraceRequest(Context context, Serializable serializable) {
    super(context, serializable);
  }

  @Override
  public final Object parseResponse(String jsonStr) {
    // Returns whatever was parsed before a failure. Malformed JSON or an unparsable coordinate
    // ends the loop, leaving a partial or empty list rather than null.
    ArrayList result = new ArrayList();
    try {
      JSONObject json = new JSONObject(jsonStr);
      if (json.has("data")) {
        JSONObject data = json.optJSONObject("data");
        JSONArray points = data.optJSONArray("points");
        if ((points != null) && (points.length() != 0)) {
          for (int i = 0; i < points.length(); ++i) {
            JSONObject pointJson = points.optJSONObject(i);
            // y is latitude and x is longitude, matching how buildPointsJson writes them.
            double lat = Double.parseDouble(pointJson.optString("y"));
            double lng = Double.parseDouble(pointJson.optString("x"));
            LatLng point = new LatLng(lat, lng);
            result.add(point);
          }
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return result;
  }

  @Override
  public final byte[] getEntityBytes() {
    try {
      String jsonStr = buildPointsJson();
      return jsonStr.getBytes("utf-8");
    } catch (Throwable e) {
      e.printStackTrace();
    }
    // Null when building the JSON or encoding it fails, for example when locations was never set.
    return null;
  }

  @Override
  public final Map getParams() {
    return null;
  }

  @Override
  public final Map getRequestHead() {
    // Produces "platform=Android&sdkversion=10.1.600&product=trace".
    String format = String.format(Locale.US, "platform=%s&sdkversion=%s&product=%s",
        new Object[] { "Android", "10.1.600", "trace" });
    HashMap headers = new HashMap(16);
    headers.put("Content-Type", " application/json");
    headers.put("Accept-Encoding", "gzip");
    headers.put("User-Agent", "AMAP SDK Android Trace 10.1.600");
    headers.put("x-INFO", TraceSdkHelper.getInfoHeader(this.context));
    headers.put("platinfo", format);
    headers.put("logversion", "2.1");
    return headers;
  }

  @Override
  public final String getIPV6URL() {
    String url = this.getURL();
    // Derived from the same URL, so it carries the same key, timestamp and signature.
    return StorageUtil.toIpv6Url(url);
  }

  @Override
  public final String getURL() {
    StringBuilder keyBuilder = new StringBuilder();
    keyBuilder.append("key=");
    keyBuilder.append(ApiKeyUtil.getKey(this.context));
    String str = keyBuilder.toString();
    String timeStamp = TraceSdkHelper.currentTimestamp();
    StringBuilder urlBuilder = new StringBuilder();
    urlBuilder.append("https://restsdk.amap.com/v4/grasproad/driving?");
    urlBuilder.append(str);
    urlBuilder.append("&ts=".concat(String.valueOf(timeStamp)));
    // scode signs the timestamp together with the exact "key=..." string that is appended as the
    // query's key part.
    urlBuilder.append("&scode=".concat(String.valueOf(TraceSdkHelper.signRequest(this.context, timeStamp, str))));
    return urlBuilder.toString();
  }

  /**
   * Builds the points body. "tm" is the first point's time in seconds,
   * then the seconds since the previous point (at least 1).
   */
  public final String buildPointsJson() {
    ArrayList locationList = this.locations;
    JSONArray pointsArray = new JSONArray();
    long time = 0;
    for (int i = 0; i < locationList.size(); ++i) {
      TraceLocation location = (TraceLocation) locationList.get(i);
      JSONObject pointJson = new JSONObject();
      try {
        pointJson.put("x", location.getLongitude());
        pointJson.put("y", location.getLatitude());
        pointJson.put("ag", (int) location.getBearing());
        long time2 = location.getTime();
        if (i == 0) {
          // A missing time on the first point becomes ten seconds before now. Any first-point time
          // is sent in whole seconds, e.g. 25,500 ms gives tm 25.
          if (time2 == 0) {
            time2 = System.currentTimeMillis() - 10000L;
          }
          pointJson.put("tm", time2 / 1000L);
        } else if (time2 != 0) {
          // Measured from the previous point's time, which is zero if a later point had no time.
          // For example, 3,700 ms after the previous point gives tm 3, and 400 ms gives 1.
          long interval = time2 - time;
          if (interval >= 1000) {
            pointJson.put("tm", interval / 1000);
          } else {
            pointJson.put("tm", 1);
          }
        } else {
          pointJson.put("tm", 1);
        }
        // Stores the possibly substituted first-point time, so the second interval is measured
        // from it.
        time = time2;

        // Bearing and speed are truncated to int.
        pointJson.put("sp", (int) location.getSpeed());
      } catch (JSONException e) {
        // A JSONException skips this point's remaining fields, but the point is still appended.
        e.printStackTrace();
      }
      pointsArray.put(pointJson);
    }
    StringBuilder requestBuilder = new StringBuilder();
    requestBuilder.append(this.getURL());
    requestBuilder.append("&");
    requestBuilder.append(pointsArray.toString());
    // Records the URL, "&" and the points JSON as requestInfo, refreshed on every body build.
    this.requestInfo = requestBuilder.toString();
    return pointsArray.toString();
  }

  @Override
  public final void run() {
    List pointsObj = new ArrayList();
    try {
      try {
        pointsObj = (List) this.execute();
      } catch (TraceFetchException e) {
        ConfigStore.getInstance();
        // On a fetch failure, the error code is posted to the handler under messageWhat, and no
        // trip data is stored.
        ConfigStore.notifyError(this.handler, this.messageWhat, e.errorCode);
        return;
      }
      ConfigStore tripsObj = ConfigStore.getInstance();
      String tripKey = this.tripKey;
      int tripId = this.tripId;
      // Writes into the shared trips map under the ConfigStore instance lock. If no entry exists
      // for tripKey, the put throws; the outer catch only prints it, so the handler is not
      // notified.
      synchronized (tripsObj) {
        Map trips = (Map) tripsObj.trips;
        if (trips != null) {
          ((TripEntry) trips.get(tripKey)).pointSegments.put(tripId, pointsObj);
        }
      }
      // Notification happens after the segment is stored and outside the lock.
      TripEntry tripEntry = ConfigStore.getInstance().getTrip(this.tripKey);
      tripEntry.notifyHandler(this.handler);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }
}
