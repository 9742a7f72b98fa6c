/*
 * Holds one tracked dog device (its identity, position, status readings and capability flags) as
 * an ObjectBox entity that can also be passed between Android components as a Parcelable.
 * writeToParcel writes the constructor properties in a fixed order, and Creator reads them back in
 * that same order to call the primary constructor. The properties declared in the class body are
 * never written, so a copy rebuilt from a parcel has them at their defaults. Equality and hashing
 * depend only on imei, and id defaults to the imei hash.
 */
package com.jalreza.trdog.entity

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.annotation.Entity
import kotlin.KotlinVersion as VersionNumber

/**
 * 狗
 */
@Entity
data class Dog(

    /** IMEI */
    var imei: String,

    /** 昵称 */
    var name: String,

    /** 狗类型（图片种类） */
    var type: Int,

    /** 版本 */
    val version: Int = 0,

    /** 版本号 */
    val versionCode: String? = "0",

    /** 序号 */
    var sort: Int,

    /** 编号 */
    var number: Int,

    /** 颜色 */
    var color: String,

    /** 图片 */
    var localImage: String,

    /** 纬度 */
    var latitude: Double = 0.0,

    /** 经度 */
    var longitude: Double = 0.0,

    /** 海拔 */
    var altitude: Int = -1,

    /** 删除状态 */
    var delete: Boolean = false,

    /** 是否显示 */
    var isShow: Boolean = false,

    /** 是否被分享 */
    var isShare: Boolean = false,

    /** 距离，默认-1 */
    var distance: Float = -1f,

    /** 电量 */
    var power: Int = 0,

    /** 时间 */
    var time: Long = 0,

    /** 离线状态 */
    var offline: Int = 0,

    /** 角度 */
    var angle: Int = 0,

    /** 速度 */
    var speed: Int = -1,

    /** 定位数据来源 */
    var gpsDataType: Int = 0,

    /** 网络类型 */
    var netWorkType: String? = "000",

    /** 是否支持重启 "1":支持 */
    var reStart: String? = "0",

    /** 是否支持关机 "1":支持 */
    var powerOff: String? = "0",

    /** 闪光 "1":支持 */
    var flashing: String? = "0",

    /** 振动 "1":支持 */
    var vibration: String? = "0",

    /** 响声 "1":支持 */
    var beep: String? = "0",

    /** 电击 "1":支持 */
    var eleShock: String? = "0",

    /** 录音 "1":支持 */
    var recording: String? = "0",

    /** 音频 "1":支持 */
    var listening: String? = "0",

    /** 指示灯 "1":支持 */
    var flashingControl: String? = "0",

    /** 设备类型 */
    var deviceType: String? = "-1",

    /** 服务器连接状态，-1为初始状态 */
    var connectedServer: Int = -1,

    /** 数据来源 */
    var dataType: Int = -1,

    /** 上一次连接手持机的时间 */
    var lastConnectedHandheldTime: Long = 0,

    /** 定位间隔，默认2500 */
    var positioningInterval: Int = 2500,

    /** 振动报警 */
    var vibrationAlert: Int = 0,

    /** 声音报警 */
    var soundAlert: Int = 0,

    /** 远程关机 */
    var shutdown: Int = 0,

    /**
     * 默认使用IMEI的哈希值
     * */
    var id: Long = imei.hashCode().toLong()
) : Parcelable {

    /** 鸣叫状态 */
    var barking: Int = 0

    /** 导入状态 */
    var importState: Int = 0

    /** 是否连接手持机 */
    var isConnectedHandheld: Boolean = false

    /** 是否被选中 */
    var isSelected: Boolean = false// 默认不被选中

    /** 是否在定位界面 */
    var isShowTack: Boolean = false

    /** 传感器 */
    var sensor: Int = 0

    /** 状态 */
    var status: Int = 0

    /** 停留时间 */
    var stayTime: Long = 0

    /** 行走里程 */
    var totalDistance: Float = 0f

    /** 行动距离，默认-1 */
    var movingDistance: Float = -1f

    /** 手机高度 */
    var phoneAltitude: Int = -1

    /** 获取设备版本 */
    val deviceVersion: VersionNumber
        get() {
            // Null versionCode yields 0.0.0. A one-character value such as "3" becomes 3.0.0. Any
            // other value is split on "." and its first three parts are parsed, so "1.2.3" becomes
            // 1.2.3 and further parts are ignored. KotlinVersion rejects components outside
            // 0..255.
            return versionCode?.let {
                return when (it.length) {
                    // This return leaves the getter directly with the parsed version, so the elvis
                    // fallback below applies only when versionCode is null.
                    1 -> VersionNumber(Integer.parseInt(versionCode), 0, 0)
                    else -> {
                        // Splitting "2.10.4" gives ["2", "10", "4"], which become major 2, minor
                        // 10, patch 4.
                        val list = it.split(".")
                        VersionNumber(
                            Integer.parseInt(list[0]),
                            Integer.parseInt(list[1]),
                            Integer.parseInt(list[2])
                        )
                    }
                }
            } ?: VersionNumber(0, 0, 0)
        }

    /**
     * The write order must match the argument order read in Creator.createFromParcel exactly,
     * because parcels carry no field names. Adding, removing or reordering a line here needs the
     * same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imei)
        parcel.writeString(name)
        parcel.writeInt(type)
        parcel.writeInt(version)
        parcel.writeString(versionCode)
        parcel.writeInt(sort)
        parcel.writeInt(number)
        parcel.writeString(color)
        parcel.writeString(localImage)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeInt(altitude)
        // Booleans are stored as 1 or 0 ints, and the reader treats any nonzero value as true.
        parcel.writeInt(if (delete) 1 else 0)
        parcel.writeInt(if (isShow) 1 else 0)
        parcel.writeInt(if (isShare) 1 else 0)
        parcel.writeFloat(distance)
        parcel.writeInt(power)
        parcel.writeLong(time)
        parcel.writeInt(offline)
        parcel.writeInt(angle)
        parcel.writeInt(speed)
        parcel.writeInt(gpsDataType)
        parcel.writeString(netWorkType)
        parcel.writeString(reStart)
        parcel.writeString(powerOff)
        parcel.writeString(flashing)
        parcel.writeString(vibration)
        parcel.writeString(beep)
        parcel.writeString(eleShock)
        parcel.writeString(recording)
        parcel.writeString(listening)
        parcel.writeString(flashingControl)
        parcel.writeString(deviceType)
        parcel.writeInt(connectedServer)
        parcel.writeInt(dataType)
        parcel.writeLong(lastConnectedHandheldTime)
        parcel.writeInt(positioningInterval)
        parcel.writeInt(vibrationAlert)
        parcel.writeInt(soundAlert)
        parcel.writeInt(shutdown)
        // id is written last and passed back explicitly, so a restored Dog keeps its stored id
        // instead of recomputing it from imei.
        parcel.writeLong(id)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /** 只用了IMEI作为判断 */
    override fun equals(other: Any?): Boolean {
        // Null and non-Dog arguments are unequal. Two Dogs with the same imei compare equal even
        // when every other field differs, so sets and map keys treat them as one device.
        other ?: return false
        if (other is Dog) {
            return other.imei == this.imei
        }
        return false
    }

    /**
     * Uses the same single field as equals, which keeps equal Dogs in the same hash bucket.
     */
    override fun hashCode(): Int {
        return imei.hashCode()
    }

    /**
     * Lists only the constructor properties; body properties such as barking or isSelected are
     * omitted.
     */
    override fun toString(): String {
        return "Dog(imei=$imei, name=$name, type=$type, version=$version, versionCode=$versionCode, sort=$sort, number=$number, color=$color, localImage=$localImage, latitude=$latitude, longitude=$longitude, altitude=$altitude, delete=$delete, isShow=$isShow, isShare=$isShare, distance=$distance, power=$power, time=$time, offline=$offline, angle=$angle, speed=$speed, gpsDataType=$gpsDataType, netWorkType=$netWorkType, reStart=$reStart, powerOff=$powerOff, flashing=$flashing, vibration=$vibration, beep=$beep, eleShock=$eleShock, recording=$recording, listening=$listening, flashingControl=$flashingControl, deviceType=$deviceType, connectedServer=$connectedServer, dataType=$dataType, lastConnectedHandheldTime=$lastConnectedHandheldTime, positioningInterval=$positioningInterval, vibrationAlert=$vibrationAlert, soundAlert=$soundAlert, shutdown=$shutdown, id=$id)"
    }

    class Creator : Parcelable.Creator<Dog> {
        override fun createFromParcel(parcel: Parcel): Dog {
            // Arguments follow the constructor's positional order. imei, name, color and
            // localImage are non-null, so a null read for any of them throws a
            // NullPointerException.
            return Dog(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Dog?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Dog> = Creator()
    }

    // 字段没数据不支持
    /** 支持设备重启 */
    fun supportRestart(): Boolean {
        // Kotlin's equals on a nullable String returns false for null, so only the exact string
        // "1" counts as supported; "0", null or " 1" all give false.
        return reStart.equals("1")
    }

    /** 支持设备关机 */
    fun supportPowerOff(): Boolean {
        // Same exact "1" rule as supportRestart.
        return powerOff.equals("1")
    }

    /** 支持闪光 */
    fun supportFlashing(): Boolean {
        // Same exact "1" rule; the default "0" means unsupported.
        return flashing.equals("1")
    }

    /** 支持振动 */
    fun supportVibration(): Boolean {
        // Same exact "1" rule.
        return vibration.equals("1")
    }

    /** 支持响声 */
    fun supportBeep(): Boolean {
        // Same exact "1" rule.
        return beep.equals("1")
    }

    /** 支持电击 */
    fun supportEleShock(): Boolean {
        // Same exact "1" rule.
        return eleShock.equals("1")
    }

    /** 支持录音 */
    fun supportRecording(): Boolean {
        // Same exact "1" rule.
        return recording.equals("1")
    }

    /** 支持音频 */
    fun supportListening(): Boolean {
        // Same exact "1" rule.
        return listening.equals("1")
    }

    /** 支持指示灯 */
    fun supportFlashingControl(): Boolean {
        // Same exact "1" rule.
        return flashingControl.equals("1")
    }

    /** 支持发送控制命令 */
    fun supportSentControlCmd(): Boolean {
        // True when offline equals 1 or isConnectedHandheld is set. The capability flags are not
        // consulted, and isConnectedHandheld is a body property, so it reads false on a copy
        // rebuilt from a parcel.
        return (this.offline == 1 || this.isConnectedHandheld == true)
    }
}
