/*
 * Tracks the phone's position as a bound and started Android service and fans each fix out to the
 * app. It stores the newest fix in location, sets App.instance.locationChanged, posts it on
 * EventBus and hands a MyLocation to DogBle. Fixes arrive either from LocationManager, with this
 * service as the listener, or from the fused client's locationCallback. Only the LocationManager
 * path replaces coordinates via MapUtils.wgs2gcj. Once the binder's queryLocalPhoneTrackSuccess
 * has run, accurate fixes are thinned by distance into App.instance.myLocationList and ObjectBox.
 * Separately, onStartRequestGps starts a five-second timer that packs the latest fix into a hex
 * frame for DogBle until onStopRequestGps.
 */
package com.jalreza.trdog.service

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.ActivityCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.jalreza.trdog.App
import com.jalreza.trdog.MainActivity
import com.jalreza.trdog.R
import app.ble3.DogBle
import com.jalreza.trdog.entity.DogTrack
import com.jalreza.trdog.entity.MyLocation
import com.jalreza.trdog.entity.eventbus.LocationChanged
import com.jalreza.trdog.expansion.decodeHex
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.utils.ConvertUtils
import com.jalreza.trdog.utils.DataStoreUtils
import com.jalreza.trdog.utils.MapUtils
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus

/**
 * Implements LocationListener so requestLocation can register the service itself; those updates
 * land in onLocationChanged.
 */
class LocationService : Service(), LocationListener {

    private var queryLocalPhoneTrackSuccess: Boolean = false // 在查询新的轨迹之前，不处理gps数据
    /**
     * Checked at the start of each timer tick; onStopRequestGps clears it so a tick already
     * running sends nothing.
     */
    var sendGps: Boolean = false
    /**
     * Created by onStartRequestGps and cancelled by onStopRequestGps; null until the first start.
     */
    var timer3: Timer? = null
    /**
     * Read by LocationServiceOnStartCommand4 to request fused updates; while null, that request
     * does nothing.
     */
    var fusedLocationClient: FusedLocationProviderClient? = null


    /**
     * Fused-client callback: it takes only the newest fix of each batch and drops one with
     * latitude or longitude exactly 0.0. Unlike processLocation it leaves coordinates unchanged,
     * so the track, the event and DogBle all get the raw values.
     */
    val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            val location = locationResult.lastLocation
            if (location != null && location.latitude != 0.0 && location.longitude != 0.0) {

                this@LocationService.location = location

                processMyLocation(location) // 记录轨迹用

                val changed = LocationChanged(location)
                App.instance.locationChanged = changed
                EventBus.getDefault().post(changed)

                // DogBle gets time in whole seconds, e.g. a fix at 12,345 ms gives 12.
                DogBle.myLocation = MyLocation(
                    lat = location.latitude,
                    lng = location.longitude,
                    accuracy = location.accuracy,
                    time = location.time / 1000
                )
            }
        }
    }

    /**
     * Saves the last phone position for the handheld that ObjectBox.getShowHandheld returns, keyed
     * by its imei. It is skipped when there is no fix, when accuracy is 10 or more, or when no
     * handheld comes back.
     */
    fun onDisconnected() {
        val location = location
        if (location == null || location.accuracy >= 10.0f) {
            // 精确度不达标的不用处理
            return
        }

        // 蓝牙断开时记录当前手持机对应的手机最后位置
        ObjectBox.getShowHandheld()?.let { handheld ->
            val imei = handheld.imei
            // Stored as latitude#longitude#seconds, e.g. 31.2#121.5#12 for a fix taken at 12,345
            // ms.
            val locationInfo = "${location.latitude}#${location.longitude}#${location.time / 1000}"
            DataStoreUtils.putSyncData("LAST_PHONE_LOCATION_${imei}", locationInfo)
        }

    }

    /**
     * The first tick runs at once and then every 5000 ms. Each tick reads the current location
     * rather than one captured at start, so a fix that arrives between ticks goes out on the next
     * one.
     */
    fun onStartRequestGps() {
        sendGps = true
        timer3 = Timer()
        timer3?.schedule(object : TimerTask() {
            override fun run() {
                if (!sendGps) {
                    return
                }

                location?.run {
                    // With no fix yet, or with accuracy of 10 or more, the tick sends nothing;
                    // this return leaves the whole run().
                    if (accuracy >= 10) {// 精确度10
                        // 不发送不符合精度的gps数据
                        return
                    }
                    val latitude = latitude
                    val longitude = longitude
                    // Only magnitudes are used, scaled, truncated to Int and written as at least
                    // six hex digits; e.g. latitude 30.0 gives 5,400,000, which is hex 5265c0. The
                    // signs travel separately in otherHex.
                    val latString =
                        (abs(latitude) * 180000).toInt().toString(16).padStart(6, '0') // 转16进制
                    // E.g. longitude 120.0 gives 10,800,000, which is hex a4cb80.
                    val lngString = (abs(longitude) * 90000).toInt().toString(16).padStart(6, '0')

                    // Left-pads the binary altitude to 14 digits; e.g. 100 gives "1100100", padded
                    // to "00000001100100". Altitude is held to the range of 14 bits.
                    var altitudeBinRaw = altitude.toInt().coerceIn(0, 16383).toString(2)
                    while (altitudeBinRaw.length < 14) {
                        altitudeBinRaw = "0$altitudeBinRaw"
                    }
                    // A value of zero counts as positive, so the equator gives 1 and the prime
                    // meridian gives 1.
                    val latOrientation =
                        if (this@run.latitude < 0) 0 else 1 // 北纬1 南纬0
                    val lngOrientation =
                        if (this@run.longitude < 0) 0 else 1 // 东经1 西经0

                    // Sixteen binary digits: the latitude flag, the longitude flag, then the 14
                    // altitude bits. E.g. north, east and altitude 100 give 1100000001100100.
                    val otherHex =
                        "$latOrientation$lngOrientation$altitudeBinRaw" // 经纬度方向位 + 海拔二进制位
                    // The digit string goes to ConvertUtils.convertBinaryToDecimal as a Long and
                    // the result is written as at least four hex digits. Read as binary, the
                    // example above is c064.
                    val otherHexFinal = ConvertUtils.convertBinaryToDecimal(otherHex.toLong())
                        .toString(16).padStart(4, '0')// 二进制转10进制, 再转16进制

                    // Seconds since the epoch in hex with no padding, so this field's width varies
                    // with the value.
                    val time = (this@run.time / 1000).toString(16)

                    // The frame is a fixed prefix, latitude, longitude, the flag and altitude
                    // field, time and a fixed suffix; decodeHex turns the whole string into bytes
                    // for DogBle's queue.
                    val cmd = "7179730E0C${latString}${lngString}${otherHexFinal}${time}717965"

                    DogBle.enqueue(cmd.decodeHex())
                }


            }
        }, 0, 5000)
    }

    /**
     * Clears sendGps before cancelling, so a tick already running returns without sending. A
     * cancelled Timer cannot be rescheduled, which is why onStartRequestGps builds a new one.
     */
    fun onStopRequestGps() {
        sendGps = false
        timer3?.cancel()
    }

    companion object {
        val locationUpdate = MutableLiveData<Location>()
        /**
         * Request code passed to startResolutionForResult, so the activity can match the settings
         * dialog's result to it.
         */
        const val REQUEST_CHECK_SETTINGS = 111

        /** Binds the service for the activity: bound, it records the phone's own track (App.myLocationList) from its fixes. */
        @JvmStatic
        fun bind(activity: Activity) {
            // Binds through the application context rather than the activity; BIND_AUTO_CREATE
            // creates the service if it is not running.
            activity.applicationContext.bindService(Intent(activity, LocationService::class.java), object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    (service as? LocationServiceBinder)?.run {
                        setActivity(activity)
                        queryLocalPhoneTrackSuccess()
                        startLocation()
                    }
                }

                override fun onServiceDisconnected(name: ComponentName?) {}
            }, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * Host activity for the location-settings dialog; it is set through the binder.
     */
    private var curActivity: Activity? = null
    private var binder: LocationServiceBinder? = null
    private var locationManager: LocationManager? = null
    var location: Location? = null

    /**
     * Each onBind call makes a new binder, and every one of them acts on this service's fields.
     */
    override fun onBind(intent: Intent?): IBinder {
        binder = LocationServiceBinder()
        return binder!!
    }

    override fun onCreate() {
        super.onCreate()
        // Fetched once from the application context and reused by onStartCommand, requestLocation
        // and onDestroy.
        if (locationManager == null) {
            locationManager =
                this.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }

        // DogBle's listeners (DogEventListener) have no GPS-request events; MainActivity keeps the
        // last phone position per handheld when the link drops.
    }

    /**
     * The same id names the NotificationChannel and the Notification.Builder, and the two must
     * match for the notification to post on API 26 and up.
     */
    private var channelId: String = "com.jalreza.trdog.location_service"
    private var channelName: String = "Location"

    /**
     * Makes the service a foreground service on API 26 and up, then seeds the position from a
     * cached fix. Live updates do not start here; they come from requestLocation through the
     * binder.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Lockscreen visibility is secret, and the channel asks to bypass Do Not Disturb.
            val chan =
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                    .apply {
                        canBypassDnd()
                        lockscreenVisibility = Notification.VISIBILITY_SECRET
                        setBypassDnd(true)
                    }
            val manager =
                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            manager.createNotificationChannel(chan)
            val pendingIntent: PendingIntent =
                PendingIntent.getActivity(
                    this,
                    0,
                    Intent(this, MainActivity::class.java),
                    PendingIntent.FLAG_IMMUTABLE
                )
            val notification: Notification =
                Notification.Builder(this, channelId)
                    .setContentText("定位中")
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setContentIntent(pendingIntent)
                    .build()


            // API 29 and up also declares the location foreground-service type; both branches use
            // notification id 2.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //启动前台服务
                startForeground(
                    2,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION,
                )
            } else {
                startForeground(2, notification)
            }
        }


        // Fine and coarse permission must both be granted; otherwise no cached fix is read and
        // location stays as it was.
        if (ActivityCompat.checkSelfPermission(
                this.applicationContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                this.applicationContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            // The GPS provider's cached fix wins, and the network provider is asked only when GPS
            // has none. Both go through processLocation alone, so these cached fixes never reach
            // the track.
            var hasLocation = false
            val location = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            location?.run {
                hasLocation = true
                processLocation(this)
            }

            if (!hasLocation) {
                locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    ?.run {
                        processLocation(this)
                    }
            }

        }

        // START_STICKY asks the system to recreate the service after it is killed and to call
        // onStartCommand again with a null intent.
        return START_STICKY
    }

    private fun onLocationSettingsFailure(exception: Exception) {
        if (exception is ResolvableApiException) {
            try {
                // 弹窗让用户开启定位设置
                curActivity?.let {
                    exception.startResolutionForResult(it, REQUEST_CHECK_SETTINGS)
                }
            } catch (sendEx: IntentSender.SendIntentException) {
                // 忽略
            }
        }
    }

    /**
     * Registers this service for updates at least 1000 ms and 2 m apart. API 31 and up prefers the
     * fused provider when the device has it, and falls back to GPS otherwise. Without both
     * permissions nothing is registered and no error is raised.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation() {
        if (ActivityCompat.checkSelfPermission(
                this.applicationContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                this.applicationContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            if (Build.VERSION.SDK_INT >= 31) {
                if (locationManager?.hasProvider(LocationManager.FUSED_PROVIDER) == true) {
                    locationManager?.requestLocationUpdates(
                        LocationManager.FUSED_PROVIDER,
                        1000,
                        2f,
                        this
                    )
                } else {
                    // 系统定位
                    locationManager?.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        1000,
                        2f,
                        this
                    )
                }
            } else {
                locationManager?.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    1000,
                    2f,
                    this
                )
            }


        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener registration made in requestLocation.
        locationManager?.removeUpdates(this)
    }

    private fun processLocation(curLocation: Location) {
        // location holds the same object that sendLocation then changes, so after a non-zero fix
        // it carries the converted coordinates.
        location = curLocation
        sendLocation(curLocation)
    }

    /**
     * Replaces the fix's coordinates in place with the pair from MapUtils.wgs2gcj, then publishes
     * it to App.instance, DogBle (time in seconds) and EventBus. A fix at exactly 0.0 latitude or
     * longitude is published nowhere.
     */
    private fun sendLocation(curLocation: Location) {
        if (curLocation.latitude == 0.0 || curLocation.longitude == 0.0) {
            return
        }
        val wgs2gcj = MapUtils.wgs2gcj(curLocation.latitude, curLocation.longitude)
        curLocation.latitude = wgs2gcj.first
        curLocation.longitude = wgs2gcj.second
        App.instance.locationChanged = LocationChanged(curLocation)
        DogBle.myLocation = MyLocation(
            lat = curLocation.latitude,
            lng = curLocation.longitude,
            accuracy = curLocation.accuracy,
            time = curLocation.time / 1000
        )
        EventBus.getDefault().post(App.instance.locationChanged)
    }

    /**
     * Accuracy above 10 is dropped, so exactly 10.0 passes here, while onDisconnected and the
     * timer reject it.
     */
    private fun processMyLocation(location: Location) {
        if (!queryLocalPhoneTrackSuccess) {
            return
        }

        if (location.accuracy > 10) {// 精确度10
            // 不处理不符合精度的location数据
            return
        }

        val track = DogTrack(
            "phone_imei",
            100,
            location.latitude,
            location.longitude,
            location.altitude.toInt(),
            0,
            0,
            0,
            location.bearing.toInt(),
            location.speed.toInt(),
            location.time / 1000
        )

        // In memory, a point is kept only when MapTool.getDistance to the last kept point is over
        // 2. E.g. a fix 1.5 away is dropped, and the next fix is still compared with the older
        // point.
        if (App.instance.myLocationList.isEmpty())
            App.instance.myLocationList.add(track)
        else {

            val lastPoint =
                App.instance.myLocationList[App.instance.myLocationList.size - 1] as DogTrack
            val distance = MapTool.getDistance(
                track.latitude,
                track.longitude,
                lastPoint.latitude,
                lastPoint.longitude
            )
            if (distance > 2) {
                App.instance.myLocationList.add(track)
            }
        }

        // 记录到数据库
        val lastSavedLocation = ObjectBox.findLastLocation()
        // The database uses the record from ObjectBox.findLastLocation and a threshold of 20, so a
        // fix 15 away from it can join the list above but not the database.
        if (lastSavedLocation == null) {
            saveMyLocation(location)
        } else {
            val distance =
                MapTool.getDistance(
                    lastSavedLocation.lat,
                    lastSavedLocation.lng,
                    location.latitude,
                    location.longitude
                )
            if (distance > 20) {
                // 间距>20 存起来
                saveMyLocation(location)
            }
        }


    }

    /**
     * 保存我的位置
     */
    private fun saveMyLocation(curLocation: Location) {
        // One fix becomes two records: this DogTrack stores time in seconds.
        val track = DogTrack(
            "phone_imei",
            100,
            curLocation.latitude,
            curLocation.longitude,
            curLocation.altitude.toInt(),
            0,
            0,
            0,
            curLocation.bearing.toInt(),
            curLocation.speed.toInt(),
            curLocation.time / 1000
        )
        ObjectBox.putEntity(DogTrack::class.java, track)

        // MyLocation keeps time in milliseconds here, while DogBle.myLocation elsewhere receives
        // seconds.
        val myLocation = MyLocation(
            lat = curLocation.latitude,
            lng = curLocation.longitude,
            accuracy = curLocation.accuracy,
            time = curLocation.time
        )
        ObjectBox.putEntity(
            MyLocation::class.java, myLocation
        )
    }

    override fun onLocationChanged(curLocation: Location) {
        // The phone's own track (before processLocation turns the fix into GCJ-02 in place); as the
        // fused path, a fix at exactly 0.0 latitude or longitude is dropped
        if (curLocation.latitude != 0.0 && curLocation.longitude != 0.0) processMyLocation(curLocation)
        processLocation(curLocation)
    }

    /**
     * Handed to clients by onBind; its calls change this service's state, and bind() calls
     * setActivity, queryLocalPhoneTrackSuccess and startLocation in that order.
     */
    inner class LocationServiceBinder : Binder() {

        fun startLocation() {
            requestLocation()
        }

        fun queryLocalPhoneTrackSuccess() {
            // One-way switch: nothing in this service sets the flag back to false.
            queryLocalPhoneTrackSuccess = true
        }

        fun setActivity(activity: Activity) {
            curActivity = activity
        }
    }
}
