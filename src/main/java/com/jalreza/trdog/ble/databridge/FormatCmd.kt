/*
 * Parses the data a paired Bluetooth device sends, either as hex text or as raw bytes, into dog
 * lists, GPS points, track-import batches and control requests. It stores them through ObjectBox
 * and reports them to the single onFormatData listener. format(String) buffers hex chunks until a
 * frame between the 717973 start marker and the 717965 end marker is complete, and
 * format(ByteArray) splits byte chunks on carriage return and line feed. Both hand each frame to
 * formatData, which checks the length field and dispatches on the action byte to parseDogList or
 * parseGps. Those helpers share the dogs list, the per-frame dogTracks batch, the last point per
 * IMEI and the stay maps, and they also update BleHelper.dogList and BleHelper.trackMap.
 */
package com.jalreza.trdog.ble.databridge

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.jalreza.trdog.App
import com.jalreza.trdog.ble.BleHelper
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.DogTrack
import com.jalreza.trdog.entity.Dog_
import com.jalreza.trdog.entity.colors
import com.jalreza.trdog.entity.eventbus.EmptyDogList
import com.jalreza.trdog.expansion.decodeHex
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.expansion.timer
import com.jalreza.trdog.expansion.toHex
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.utils.ConvertUtils
import com.jalreza.trdog.utils.DataStoreUtils
import com.jalreza.trdog.utils.GCJ2WGSUtils
import com.jalreza.trdog.utils.LogUtils
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.EventBus

/**
 * @Description: 解析设备发送的蓝牙数据
 */
object FormatCmd : BleHelper.BleInfoCallback {
    /**
     * Registers the object as a BleHelper callback the first time FormatCmd is accessed, because a
     * Kotlin object's init block runs on first use.
     */
    init {
        BleHelper.addBleInfoCallbacks(this)
    }

    //数组
    private var datas = arrayListOf<Byte>()

    //\r
    private var isR = false

    //\n
    private var isN = false

    //猎犬数据
    private var dogs = CopyOnWriteArrayList<Dog>()

    //轨迹数据
    private var dogTracks = mutableListOf<DogTrack>()

    //最后一个数据点  用来去重
    private var lastTrackMap = mutableMapOf<String, DogTrack>()

    //最后保存的数据点
    private var lastHandheldTrack: DogTrack? = null

    //接收手柄id
    private var handheldImei: String? = null

    //储存停留点
    private var stayMap = hashMapOf<String, DogTrack>()

    private var newLocationMap = hashMapOf<String, DogTrack>()

    private var stayNotify = hashMapOf<String, Long>()

    //计数器
    private var stayCountMap = hashMapOf<String, Int>()

    //停留点
    private var saveStayPointMap = hashMapOf<String, DogTrack>()

    //轮询停留开始时间
    private var stayStartTimeMap = hashMapOf<String, Long>()

    //轮询停留时间
    private var stayTimeMap = hashMapOf<String, Long>()

    /**
     * Holds the timer started after a Pass#0 reply, so that a later Pass#0 can cancel it before
     * starting another.
     */
    private var timer: Timer? = null

    //是否是接收gps
    private var isReceiveGps = false

    //停留提醒计数
    private var lastNotifyCount = 0

    //16进制格式字符串
    private var hexData = StringBuilder()

    /**
     * Assigns new empty maps instead of clearing the old ones, so a map already passed to
     * onDogStayTime keeps its old entries. Stays then start over from the next stationary point
     * parseGps receives.
     */
    fun resetStayCount() {
        saveStayPointMap = hashMapOf()
        stayStartTimeMap = hashMapOf()
        stayTimeMap = hashMapOf()
        lastNotifyCount = 0
    }

    /**
     * Listener for parse results; only the methods that have no body must be implemented.
     */
    interface OnFormatData {
        /**
         * 猎犬列表
         */
        fun onDogListData(dogs: CopyOnWriteArrayList<Dog>) {}

        /**
         * 手柄与猎犬的gps数据
         */
        fun onDogGpsData(dogTracks: List<DogTrack>) {}

        /**
         * 收到gps数据
         */
        fun onDogGpsData(dogTrack: DogTrack) {}

        /**
         * 密码错误
         */
        fun onPasswordInCorrect() {}

        /**
         * 密码正确
         */
        fun onPasswordCorrect() {}

        /**
         * 猎犬列表已经收到
         */
        fun onDogListReceive() {}

        /**
         * 删除猎犬
         */
        fun onDogRemove(dog: Dog?) {}

        /**
         * 上报gps数据
         */
        fun onReceiveGps() {}

        /**
         * 修改猎犬名称
         */
        fun onDogNameChange() {}

        /**
         * 导入轨迹
         */
        fun onImportingTracks(imei: String) {}

        /**
         * 导入轨迹结束
         */
        fun onImportComplete(imei: String) {}

        /**
         * 开始导入
         */
        fun onImportingStart() {}

        /**
         * 猎犬或者手柄离线
         */
        fun onDogOffline(number: Int) {}

        fun onDogStay(map: HashMap<String, Long>) {}

        /**
         * Receives the payload of a 2A frame read as one hex integer. It has no default body, so
         * every listener must implement it, as with the four methods after it and
         * onReceiveRecordAudio.
         */
        fun onDelayConnectBle(delayTime: Int)

        /**
         * Called on a 0E frame whose payload is 00, after the reply has been written.
         */
        fun onStartRequestGps()

        /**
         * Called on a 0E frame whose payload is 01, after the reply has been written.
         */
        fun onStopRequestGps()

        /**
         * Called on a 0D frame, which gets no other handling.
         */
        fun onReplyRequestGps()

        /**
         * Called on a 29 frame whose payload is 00, after the reply has been written.
         */
        fun onDisconnectBle()

        /**
         * Receives stayTimeMap itself after every 04 or 24 frame, mapping IMEI to seconds spent
         * stationary. parseGps later changes that same map in place.
         */
        fun onDogStayTime(map: HashMap<String, Long>) {}

        /**
         * 原始数据
         */
        fun onRawData(data: String) {}

        /**
         * 录音
         */
        fun onReceiveRecordAudio(id:Int,number: Int,date:Long)

        /**
         * 设备不支持
         */
        fun onDeviceNotSupported(){}
    }

    /**
     * Single listener for every parse result; when it is null, frames are still parsed, replied to
     * and stored.
     */
    var onFormatData: OnFormatData? = null

    /**
     * 根据特点字符是否包含，来判断是不是一个完整的发的数据
     */
    fun format(hex: String) {
        // Checked on each incoming chunk before buffering, so the import start is announced even
        // when the chunk holds only part of a frame.
        if(hex.contains("7179730a")){
            onFormatData?.onImportingStart()
            LogUtils.saveLog("开始导入>>>>>>")
        }
        // The starts of both dog-list actions are announced early; formatData calls
        // onDogListReceive again once the full frame is parsed.
        if(hex.contains("71797302") || hex.contains("71797322")){
            onFormatData?.onDogListReceive()
        }
        hexData.append(hex)
        // Nothing is parsed until an end marker has arrived, and until then the buffer keeps
        // growing.
        if (hexData.contains("717965")) {
            if (hexData.endsWith("717965")) {
                // If the buffer ends with the end marker but holds no start marker, it is left as
                // it is and waits for more data.
                if (hexData.contains("717973")) {
                    // Cutting from the last start marker drops stray bytes before it, e.g.
                    // AB7179730B01FF717965 yields 7179730B01FF717965.
                    val result = hexData
                        .substring(hexData.lastIndexOf("717973"), hexData.length)
                        .toString()
                    // The buffer is emptied before parsing, so it is empty whether formatData
                    // succeeds or throws.
                    hexData.clear()
                    // Exceptions from a malformed frame, such as a non-hex length or a substring
                    // past the end, are printed and swallowed so later frames still parse.
                    try {
                        formatData(result.trim())
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            } else {
                // The end marker is in the middle of the buffer: the head runs up to and including
                // the first end marker, and the tail is whatever follows it.
                val after717965 = hexData.subSequence(0, hexData.indexOf("717965") + 6)
                val strAfter717965 = hexData
                    .subSequence(hexData.indexOf("717965") + 6, hexData.length).toString()
                if (after717965.contains("717973")) {
                    hexData.clear()
                    try {
                        val result = after717965.subSequence(
                            after717965.lastIndexOf("717973"),
                            after717965.length
                        ).toString()
                        formatData(result.trim())
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    // The tail goes back through format, so complete frames in it are parsed and
                    // an incomplete one stays buffered, e.g. a tail of 717973BB remains in
                    // hexData.
                    format(strAfter717965)
                } else {
                    // A head without a start marker is discarded, and only the tail is kept.
                    hexData.clear()
                    format(strAfter717965)
                }
            }
        }

    }

    /**
     * Ends a frame once both a carriage return and a line feed have been seen since the last
     * frame, in either order and at any positions.
     */
    fun format(byteArray: ByteArray) {
        byteArray.forEachIndexed { index, byte ->
            if (byte == '\r'.code.toByte()) {
                isR = true
            }
            if (byte == '\n'.code.toByte()) {
                isN = true
            }
            // The terminator bytes stay in datas; the trim before formatData removes them.
            datas.add(byte)
            if (isR && isN) {
                val oneFullCmd = datas.toByteArray()
                ("接收到完整数据2:" + oneFullCmd.toHex()).myLog()
                // Kotlin's String(ByteArray) decodes the bytes as UTF-8, so text replies such as
                // Pass#0 reach formatData as plain strings.
                val cmd = String(datas.toByteArray())
                try {
                    formatData(cmd.trim())
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // clean resets both flags along with the buffer, so the next frame needs its own
                // carriage return and line feed.
                clean()
                // Bytes after the terminator go to a recursive call, and the return stops this
                // loop so they are not added twice. Bytes after the last terminator stay in datas
                // for the next chunk.
                if (index != byteArray.size - 1) {
                    val dataLater = byteArray.copyOfRange(index + 1, byteArray.size)
                    format(dataLater)
                    //剩余数据已交给递归处理
                    return
                }
            }
        }
    }

    fun formatData(data: String) {
        LogUtils.saveLog("bluetooth 接收:$data")
        //密码错误
        if(data.contains("Pass#1")){
            // A password rejection and an unsupported-device reply each end processing of the
            // string here.
            onFormatData?.onPasswordInCorrect()
            return
        }
        //设备不支持
        if(data.contains("Auth1")){
            onFormatData?.onDeviceNotSupported()
            return
        }
        // Pass#0 has no return, so the same string is still checked as a framed packet below.
        if (data.contains("Pass#0")) {
            BleHelper.write("Puback0_v1.0")
            onFormatData?.onPasswordCorrect()
            // Cancelling first keeps only one acknowledgement timer held when Pass#0 arrives
            // again.
            timer?.cancel()
            // The acknowledgement is written once right away and then again through the timer
            // helper, which is given 500 as its argument.
            timer = timer(500) {
                BleHelper.write("Puback0_v1.0")
            }
        }
        //数据以717973开头，以717965结尾的即可视为合法数据
        if (data.startsWith("717973") && data.endsWith("717965")) {
            // Uppercasing lets the action comparisons, such as 0A and 2A, match lower-case input;
            // the markers are all digits and are not affected.
            val hex = data.uppercase()
            //得到指令
            val action = hex.substring(6, 8)
            //计算包长
            val byteSize = if (
                    action == "02" ||
                    action == "04" ||
                    action == "0A" ||
                    action == "24" ||
                    action == "22"
                ) {
                // Actions 02, 04, 0A, 24 and 22 carry a two-byte length at chars 8..12, and all
                // other actions carry a one-byte length at chars 8..10.
                hex.subSequence(8, 12).toString().toInt(16)
            } else {
                hex.subSequence(8, 10).toString().toInt(16)
            }


            //计算实际包长，十六进制字符数是字节数的2倍
            val realByteSize =
                if (
                    action == "02" ||
                    action == "04" ||
                    action == "0A" ||
                    action == "24" ||
                    action == "22"
                ) {
                // The payload is everything between the length field and the 6-char end marker.
                hex.subSequence(12, hex.length - 6).length
            } else {
                hex.subSequence(10, hex.length - 6).length
            }
            // The declared length in bytes must equal half the payload's hex length, or the frame
            // is dropped with no callback. For example, 7179730B020103717965 has byteSize 2 and
            // realByteSize 4, so it passes.
            if (byteSize * 2 != realByteSize) {
                return
            }
            when (action) {
                //猎犬列表
                "02",
                "22",
                -> {
                    //先隐藏所有手柄与猎犬
                    ObjectBox.getHandheldAndDogs().forEach {
                        // Every stored handheld and dog is hidden first; the handheld entry and
                        // parseDogList show again only those named in this list.
                        it.show = false
                        ObjectBox.putEntity(Dog::class.java, it)
                    }
                    onFormatData?.onDogListReceive()
                    // The handheld id is the 8 bytes after the length field. It is cached in
                    // handheldImei so GPS frames can resolve number 0xff.
                    val handheldMac = hex.subSequence(12, 28).toString()
                    handheldImei = handheldMac
                    val handheld = Dog(
                        handheldMac,
                        handheldMac,
                        1,
                        0,
                        0,
                        colors[0],
                        "",
                        show = true
                    )

                    ObjectBox.putEntity(Dog::class.java, handheld)
                    // Only action 22 has a version byte right after the handheld id, which moves
                    // the count and the entries one byte later.
                    if (action != "02") {
                        BleHelper.deviceVersion =
                            hex.subSequence(28, 30).toString().toInt(16)
                    }
                    val showDogNumber =
                        if (action == "02") {
                            hex.subSequence(28, 30).toString().toInt(16)
                        } else {
                            hex.subSequence(30, 32).toString().toInt(16)
                        }
                    val dogsList =
                        if (action == "02") {
                            hex.subSequence(30, hex.length - 6)
                        } else {
                            hex.subSequence(32, hex.length - 6)
                        }
                    // dogs is rebuilt from this frame, and this same list instance is passed to
                    // onDogListData.
                    dogs.clear()
                    // A count of zero posts EmptyDogList on EventBus and still reports the now
                    // empty list.
                    if (showDogNumber == 0) {
                        EventBus.getDefault().post(EmptyDogList())
                        onFormatData?.onDogListData(dogs)
                    } else {
                        if (action == "02") {
                            // In action 02 each entry is a fixed 28 hex chars. A payload length
                            // not divisible by 28 is read as having a trailing version byte;
                            // otherwise the version is set to 0.
                            BleHelper.deviceVersion =
                                if (dogsList.length % 28 != 0) {
                                    dogsList.subSequence(
                                        dogsList.length - 2,
                                        dogsList.length
                                    ).toString().toInt(16)
                                } else {
                                    0
                                }
                        }
                        if (action == "02") {
                            if (showDogNumber > 1) {
                                // With 3 dogs, for example, the entries are chars 0..28, 28..56
                                // and 56..84 of dogsList.
                                repeat(showDogNumber) {
                                    parseDogList(
                                        dogsList.subSequence(
                                            it * 28,
                                            (it + 1) * 28
                                        ).toString(), action
                                    )
                                }
                            } else {
                                parseDogList(dogsList.toString(), action)
                            }
                        } else {
                            if (showDogNumber > 1) {
                                // Action 22 entries vary in length. A leading byte counts each
                                // entry's bytes, so a length of 0C takes 24 hex chars and moves
                                // start on by 26 to the next length byte.
                                var start = 0
                                repeat(showDogNumber) {
                                    val imeiLength = dogsList.subSequence(
                                        start,
                                        start + 2
                                    ).toString().toInt(16)
                                    val str = dogsList.subSequence(
                                        start + 2,
                                        start + imeiLength * 2 + 2
                                    ).toString()
                                    start += str.length + 2
                                    parseDogList(str, action)
                                }
                            } else {
                                // A single 22 entry only drops its length byte and uses the rest
                                // of the payload.
                                parseDogList(dogsList.subSequence(2, dogsList.length).toString(), action)
                            }
                        }

                        onFormatData?.onDogListData(dogs)
                    }
                }
                //gps 指令
                "04",
                "24",
                -> {
                    //保存gps点
                    onFormatData?.onReceiveGps()
                    // dogTracks is cleared here so the batch sent to onDogGpsData below holds the
                    // dog points parsed from this frame.
                    dogTracks.clear()
                    // The reply is written before parsing, so it goes out even when the frame
                    // yields no points.
                    if(action == "04") {
                        WriteCmd.replyGps()
                    }else{
                        WriteCmd.replyGpsNew()
                    }
                    // The byte at chars 12..14 gives the number of position entries that follow.
                    val dogNumber =
                        hex.subSequence(12, 14).toString().toInt(16)
                    if(dogNumber > 1){
                        val bodyStart = hex.subSequence(14, hex.length - 6).toString()
                        var gpsStart: Int
                        var gpsEnd: Int
                        // Each entry is one number byte plus 15 position bytes for 04, or plus 19
                        // bytes for 24, which carries the extra satellite and RF fields parseGps
                        // reads.
                        if(action== "04"){
                            gpsStart = 0
                            gpsEnd = 32
                        }else{
                            gpsStart = 0
                            gpsEnd = 40
                        }
                        repeat(dogNumber){
                            val gps = bodyStart.subSequence(gpsStart,gpsEnd).toString()
                            val gpsDogNumber = gps.subSequence(0,2).toString().toInt(16)
                            // In import mode numbers are resolved against importDogList, otherwise
                            // against BleHelper.dogList; findLast makes the later entry win when
                            // numbers repeat.
                            val dogImei: String? = if (BleHelper.isImportTrack) {
                                //手工导入轨迹
                                BleHelper.importDogList.findLast { it.number == gpsDogNumber }?.imei
                            } else {
                                // 0xff is the handheld. If no list frame has set handheldImei yet,
                                // the shown handheld from ObjectBox is used and cached.
                                if (gpsDogNumber == 0xff) {
                                    handheldImei ?: ObjectBox.showHandheld?.imei.also{
                                        handheldImei = it
                                    }
                                } else {
                                    BleHelper.dogList.findLast { it.number == gpsDogNumber }?.imei
                                }
                            }
                            // An entry whose number resolves to no IMEI is skipped, but the
                            // offsets still advance, so the next entry stays aligned.
                            dogImei?.run {
                                val body = gps.substring(2, gps.length)
                                parseGps(this, gpsDogNumber, body,action)
                            }
                            gpsStart = gpsEnd
                            gpsEnd += if(action=="04") 32 else 40
                        }
                    }else{
                        val body = hex.subSequence(14, hex.length - 6).toString()
                        val dogNumber = body.subSequence(0,2).toString().toInt(16)
                        val dogImei: String? = if (BleHelper.isImportTrack) {
                            //手工导入轨迹
                            BleHelper.importDogList.findLast { it.number == dogNumber }?.imei
                        } else {
                            // This single-entry path resolves 0xff only from handheldImei, and the
                            // entry is skipped while that is still null.
                            if (dogNumber == 0xff) {
                                handheldImei
                            } else {
                                BleHelper.dogList.findLast { it.number == dogNumber }?.imei
                            }
                        }
                        dogImei?.run {
                            val gps = body.substring(2, body.length)
                            parseGps(this, dogNumber, gps,action)
                        }

                    }

                    // Stay times are reported before the batch, after parseGps has updated
                    // stayTimeMap for every entry.
                    onFormatData?.onDogStayTime(stayTimeMap)
                    onFormatData?.onDogGpsData(dogTracks)

                }
                "05"->{
                    // A password change needs only the acknowledgement.
                    WriteCmd.replyChangePassword()
                }
                "06","26" -> {
                    if(action == "06") {
                        WriteCmd.replyAddDog()
                    }else{
                        WriteCmd.replyAddDogNew()
                    }
                    // 06 and 26 carry one dog entry after a one-byte length, in the layout
                    // parseDogList reads; 06 names are decoded as GBK and 26 names as UTF-8.
                    parseDogList(hex.subSequence(10, hex.length - 6).toString(), action)
                    onFormatData?.onDogListData(dogs)
                }
                "07" -> {
                    WriteCmd.replyDeleteDog()
                    // The payload of 07 is the IMEI of the removed dog.
                    val dogId = hex.subSequence(10, hex.length - 6).toString()
                    // Only the first dog in dogs with that IMEI is removed.
                    val localDog = dogs.withIndex().find { it.value.imei == dogId }
                    localDog?.run {
                        dogs.removeAt(index)
                    }
                    val dog =
                        ObjectBox.getUniqueEntity(Dog::class.java, Dog_.imei, dogId)?.apply {
                            // The stored dog is flagged as deleted and kept in ObjectBox rather
                            // than removed. onDogRemove gets null when no record exists.
                            delete = true
                            ObjectBox.putEntity(Dog::class.java, this)
                        }
                    onFormatData?.onDogRemove(dog)
                }
                "08" -> {
                    //写入狗名成功也有指令返回
                    onFormatData?.onDogNameChange()
                    // 08 carries no name, so the IMEI and name that BleHelper holds from the write
                    // are applied to the stored dog.
                    BleHelper.curImei?.let {curImei->
                        ObjectBox.getUniqueEntity(Dog::class.java, Dog_.imei, curImei)
                            ?.run {
                                BleHelper.curDogName?.let {
                                    name = it
                                    ObjectBox.putEntity(Dog::class.java, this)
                                }
                            }
                    }
                }
                "0A" -> {
                    //导入轨迹点
                    WriteCmd.replyImportTrack()

                    val body = hex.subSequence(12, hex.length - 6)
                    // A payload that contains the sequence 656E64 ends the import for the IMEI in
                    // its first 8 bytes, and no points are read.
                    if (body.contains("656E64")) {
                        val endImei = hex.subSequence(12, 28).toString()
                        onFormatData?.onImportComplete(endImei)
                        LogUtils.saveLog("导入完成:$endImei")
                        return
                    }
                    val dogImei = hex.subSequence(12, 28).toString()
                    onFormatData?.onImportingTracks(dogImei)
                    LogUtils.saveLog("开始导入:$dogImei")
                    // Points for an IMEI missing from the lookup list are discarded, because
                    // parseGps needs the number.
                    val dogNumber =
                        if (BleHelper.isImportTrack) {
                            //手工导入轨迹
                            BleHelper.importDogList.findLast { it.imei == dogImei }?.number
                        } else {
                            //实时轨迹
                            BleHelper.dogList.findLast { it.imei == dogImei }?.number
                        }
                    if (dogNumber != null) {
                        val byteDogList = hex.subSequence(28, hex.length - 6).toString()
                        // The byte after the IMEI counts the points, each a 30-char block with no
                        // number byte; for 3 points, dotList holds chars 0..90.
                        val pointCount = hex.subSequence(28, 30).toString().toInt(16)
                        val dotList = byteDogList.subSequence(2, byteDogList.length).toString()
                        if (pointCount > 1) {
                            repeat(pointCount) {
                                val dot = dotList.subSequence(it * 30, (it + 1) * 30).toString()
                                parseGps(dogImei, dogNumber, dot, action)
                            }
                        } else {
                            parseGps(dogImei, dogNumber, dotList, action)
                        }

                    }
                }
                "0B" -> {
                    WriteCmd.replyDogOffline()
                    //猎犬或手柄离线
                    val dogNumber =
                        hex.subSequence(10, 12).toString().toInt(16)
                    // For example, payload 0205FF reports numbers 5 and 255 in turn, and a count
                    // of 1 reads the single number at chars 12..14.
                    if (dogNumber > 1) {
                        val bodyStart = hex.subSequence(12, hex.length - 6)
                        repeat(dogNumber) {
                            val dogNumber =
                                bodyStart.subSequence(it * 2, (it + 1) * 2).toString().toInt(16)
                            onFormatData?.onDogOffline(dogNumber)
                        }
                    } else {
                        val dogNumber = hex.subSequence(12, 14).toString().toInt(16)
                        onFormatData?.onDogOffline(dogNumber)
                    }
                }
                "0C" -> {
                    //录音
                    WriteCmd.replyRecordAudio()
                    onFormatData?.onRawData(hex)
                    // Payload layout: a number byte, then a 4-byte value passed as
                    // onReceiveRecordAudio's id, then the rest read as a long timestamp.
                    val dogNumber =
                        hex.subSequence(10, 12).toString().toInt(16)
                    val isVerify =
                        hex.subSequence(12, 20).toString().toInt(16)
                    val date =
                        hex.subSequence(20, hex.length - 6).toString().toLong(16)
                    onFormatData?.onReceiveRecordAudio(isVerify,dogNumber,date)

                }
                "0E" -> {
                    // Only 00 and 01 are acted on; any other value gets no reply and no callback.
                    val is_on = hex.subSequence(10, hex.length - 6).toString()
                    if (is_on == "00") {
                        //回复收到指令
                        WriteCmd.replyRequestGps("00")
                        //告诉界面去请求gps
                        onFormatData?.onStartRequestGps()
                    } else if (is_on == "01") {
                        WriteCmd.replyRequestGps("01")
                        onFormatData?.onStopRequestGps()
                    }
                }
                "0D" -> {
                    //设备回复请求gps的指令
                    onFormatData?.onReplyRequestGps()
                }
                "0F"->{
                    val domain = hex.subSequence(10, hex.length - 6).toString()

                    // A blank payload leaves the domain unchanged. Otherwise the hex is decoded as
                    // US-ASCII, set on App.instance and persisted under BASE_DOMAIN.
                    if(domain.isNotBlank()) {
                        App.instance.requestNewDomain =
                            domain.decodeHex().toString(Charsets.US_ASCII)
                        DataStoreUtils.putSyncData("BASE_DOMAIN", App.instance.requestNewDomain)
                    }
                }
                "29" -> {
                    //断开蓝牙
                    val cmd = hex.subSequence(10, hex.length - 6).toString()
                    // Only payload 00 triggers the reply and the disconnect callback.
                    if (cmd == "00") {
                        WriteCmd.replyDisConnectBle()
                        onFormatData?.onDisconnectBle()
                    }
                }
                "2A" -> {
                    //延迟连接
                    WriteCmd.replyInitBle()
                    // The whole payload is one hex integer, e.g. 0A gives 10, and the reply has
                    // already been written before this parse.
                    val time =
                        hex.subSequence(10, hex.length - 6)
                            .toString()
                            .toInt(16)
                    onFormatData?.onDelayConnectBle(time)
                }
            }
        }
    }

    /**
     * 解析狗当前坐标实时数据
     */
    private fun parseGps(imei: String, number: Int, body: String,pro:String) {
        //纬度
        var latitude = body.subSequence(0, 6).toString().toInt(16) / 180000.0
        //经度
        var longitude = body.subSequence(6, 12).toString().toInt(16) / 90000.0
        //高两位为纬度、经度的符号位，其余为海拔
        val stateHex =
            body.subSequence(12, 16 /* exclusive */).toString().toInt(16).toString(2).let {
                // Left-pads the binary string to 16 digits so bit positions are fixed; for
                // example, 0x8064 becomes 1000000001100100.
                var s = it
                while (s.length < 16) {
                    s = "0$s"
                }
                s
            }
        // A top bit of 1 keeps latitude positive and a second bit of 1 keeps longitude positive,
        // so 1000000001100100 negates the longitude.
        if (stateHex.subSequence(0, 1) != "1") {
            latitude = -latitude
        }
        if (stateHex.subSequence(1, 2) != "1") {
            longitude = -longitude
        }

        //海拔
        val hdop = ("00" + stateHex.subSequence(2, stateHex.length)).toInt(2)
        //电源 4位 + 状态 2位 + 传感器 2位
        var dop =
            (body.subSequence(16, 18 /* exclusive */).toString().toInt(16)).toString(2).let {
                // The low 14 bits of the word above, 100 in that example, become hdop, which is
                // stored as altitude. This byte is padded to 8 bits, e.g. 0xA6 gives 10100110:
                // power 10, status 1, sensor 2.
                var s = it
                while (s.length < 8) {
                    s = "0$s"
                }
                s
            }
        //电源
        val power = dop.subSequence(0, 4).toString().toInt(2)
        //状态
        val status = ("000000" + dop.subSequence(4, 6)).toInt(2)
        //传感器
        val sensor = ("000000" + dop.subSequence(6, 8)).toInt(2)
        //角度 10位 + 速度 6位
        val angleHex =
            body.subSequence(18, 22 /* exclusive */).toString().toInt(16).toString(2).let {
                // For example, 0x5A0A gives 0101101000001010: angle 360 from the first 10 bits and
                // 10 knots from the last 6, which becomes (10 × 1.852).toInt() = 18 km/h.
                var s = it
                while (s.length < 16) {
                    s = "0$s"
                }
                s
            }
        //角度
        val angle = angleHex.subSequence(0, 10).toString().toInt(2)
        //速度 节转换为公里每小时
        val speed = (("0000000000" + angleHex.subSequence(10, 16)).toInt(2) * 1.852).toInt()
        //时间  4个字节
        val time = body.subSequence(22, 30 /* exclusive */).toString().toLong(16)

        // The time at chars 22..30 is compared with System.currentTimeMillis()/1000 below.
        // Satellites and precision stay 0, rf 0 and rfa 255 unless the action is 24.
        var satellites = 0
        var precision = 0
        //RF信号
        var rf : Byte = 0x00
        //RF距离
        var rfa : Int = 255
        //新协议附带RF信号数据
        if(pro == "24"){
            dop =
                (body.subSequence(30, 32 /* exclusive */).toString().toInt(16)).toString(2).let {
                    var s = it
                    while (s.length < 8) {
                        s = "0$s"
                    }
                    s
                }
            // For example, 0x4B = 01001011 gives 9 satellites from the top 5 bits and precision 3
            // from the low 3 bits.
            satellites = dop.subSequence(0, 5).toString().toInt(2)
            precision = ("00000" + dop.subSequence(5, dop.length)).toInt(2)
            // toByte keeps the low 8 bits as a signed value, e.g. C4 → 196 → -60, so rf ranges
            // from -128 to 127.
            rf =
                (body.subSequence(32, 34 /* exclusive */).toString().toInt(16)).toByte()
            // The distance byte is kept as 0..255; 255, the default, disables the adjustment
            // below.
            rfa =
                (body.subSequence(34, 36 /* exclusive */).toString().toInt(16)).toString().toInt()

            // RF compensation runs only when the stored SWITCH_RF_CALCULATE setting is 1.
            if(DataStoreUtils.getSyncData("SWITCH_RF_CALCULATE","0") == "1"){
                //开启轨迹补偿
                BleHelper.curPosition?.run {
                    //当前位置与gps位置 时间差
                    val gps_rf_dx = Math.abs(time - this.time)
                    // Applies only when the phone fix is within 5 of the point's time, its
                    // accuracy is known and at most 10, rf lies between the RF_SIGNAL_X threshold
                    // (default -60) and 0, and rfa is not 255.
                    if(gps_rf_dx <= 5L && accuracy != -1f && accuracy <= 10  && DataStoreUtils.getSyncData("RF_SIGNAL_X", -60) <= rf && rf < 1 && rfa != 255){
                        // The phone position is converted with GCJ2WGSUtils, and the point is
                        // replaced by the spot rfa metres from the phone along the heading toward
                        // the reported fix.
                        val wgsPosition = LatLng(GCJ2WGSUtils.WGSLat(lat, lng), GCJ2WGSUtils.WGSLon(lat, lng))
                        val computeHeading = SphericalUtil.computeHeading(wgsPosition, LatLng(latitude, longitude ))
                        val computeOffset = SphericalUtil.computeOffset(wgsPosition, rfa.toDouble(), computeHeading)
                        latitude = computeOffset.latitude
                        longitude = computeOffset.longitude
                    }
                }
            }
        }

        // An IMEI with no earlier point compares against 0.
        val lastTime = lastTrackMap[imei]?.time ?: 0L
        // Outside import mode, a point must be newer than the last accepted point for its IMEI and
        // within 86400 seconds of now, in either direction.
        val isNewPoint =
            if (BleHelper.isImportTrack) {
                //导入轨迹时全部保留
                true
            } else {
                //手柄只保留指定时间以内的点
                time > lastTime && (time < System.currentTimeMillis() / 1000 + (24 * 60 * 60 * 1) && //往前推一天
                        time > System.currentTimeMillis() / 1000 - (24 * 60 * 60 * 1))
            }

        // A point with zero latitude or zero longitude is dropped with no callback, as is a stale
        // point; only accepted points update lastTrackMap.
        if (latitude != 0.0 && longitude != 0.0 && isNewPoint) {
            //静止时速度记为0
            val realSpeed = if (status != 0 && (status != 1 || sensor != 0)) speed else 0
            val dogTrack = DogTrack(
                imei,
                number, latitude, longitude, hdop, power, status, sensor, angle, realSpeed,
                time, 0L, false, BleHelper.isImportTrack, satellites, precision, rf
            )
            //记录最后一个点
            lastTrackMap[imei] = dogTrack
            // Handheld points go to ObjectBox but are never added to dogTracks or passed to
            // onDogGpsData.
            if (number == 0xff) {
                //手持器
                if (lastHandheldTrack != null && !BleHelper.isImportTrack) {
                    // Live handheld points are saved only when MapTool.getDistance puts them more
                    // than 5 from the last saved one. The first point, and every point during
                    // import, is saved directly.
                    lastHandheldTrack?.let {
                        //判断是否大于5m
                        if (MapTool.getDistance(
                                it.latitude,
                                it.longitude,
                                dogTrack.latitude,
                                dogTrack.longitude
                            ) > 5
                        ) {
                            ObjectBox.putEntity(DogTrack::class.java, dogTrack)
                            lastHandheldTrack = dogTrack
                        }
                    }
                } else {
                    ObjectBox.putEntity(DogTrack::class.java, dogTrack)
                    lastHandheldTrack = dogTrack
                }
            } else {
                // Every accepted dog point is reported on its own and batched, whether the dog is
                // moving or staying.
                dogTracks.add(dogTrack)
                onFormatData?.onDogGpsData(dogTrack)
                if (BleHelper.isImportTrack) {
                    ObjectBox.putEntity(DogTrack::class.java, dogTrack)
                } else {
                    // A moving point is stored and appended to its trackMap list when that list
                    // exists, and it ends any stay recorded for that dog.
                    if(status != 0 && (status != 1 || sensor != 0)) {
                        "运动状态，存数据库".myLog()
                        ObjectBox.putEntity(DogTrack::class.java, dogTrack)
                        BleHelper.trackMap[imei]?.add(dogTrack)
                        saveStayPointMap.remove(dogTrack.imei)
                        stayStartTimeMap.remove(dogTrack.imei)
                        stayTimeMap.remove(dogTrack.imei)
                        // lastNotifyCount resets only once no dog remains in stayTimeMap.
                        if (stayTimeMap.isEmpty()) {
                            lastNotifyCount = 0
                        }
                    }else{
                        //猎犬处于停留状态
                        val default = DataStoreUtils.getSyncData("STAY_TIME_X", 30)//单位秒
                        // STAY_TIME_X, 30 by default, is counted as seconds already spent
                        // stationary at the first stationary point.
                        val nextStayTime = default + 0
                        // Example: a first stationary point at time 1000 records 30; a later one
                        // at 1120 gives 30 + 1120 - 1000 = 150.
                        if (stayStartTimeMap.containsKey(dogTrack.imei)) {
                            //已存在，更新停留时间
                            val newStayTime = nextStayTime + dogTrack.time - ( stayStartTimeMap[dogTrack.imei] ?: dogTrack.time)
                            // Later stationary points are not stored themselves; only the stayTime
                            // of the first stay point is rewritten.
                            val track = saveStayPointMap[dogTrack.imei]
                            if(track != null) {
                                track.stayTime = newStayTime.toLong()
                                (track).let {
                                    ObjectBox.putEntity(DogTrack::class.java, it)
                                }
                            }
                            stayTimeMap[dogTrack.imei] = newStayTime.toLong()
                        } else {
                            //第一次进入，储存map，记录时间戳
                            stayStartTimeMap[dogTrack.imei] = dogTrack.time
                            stayTimeMap[dogTrack.imei] = nextStayTime.toLong()
                            // The first stationary point is the one saved, and its stayTime is set
                            // before it is written.
                            saveStayPointMap[dogTrack.imei] = dogTrack.also {
                                it.stayTime = nextStayTime.toLong()
                            }
                            dogTrack.let {
                                ObjectBox.putEntity(DogTrack::class.java, it)
                            }
                            BleHelper.trackMap[imei]?.add(dogTrack)
                        }

                    }
                }

            }
            // In live mode the point's values are copied onto the first BleHelper.dogList entry
            // with this IMEI.
            if (!BleHelper.isImportTrack) {
                //实时轨迹
                //更新当前狗的最后坐标与状态等信息
                BleHelper.dogList.forEachIndexed { index, it ->
                    if (it.imei == imei) {
                        BleHelper.dogList[index].time = time
                        BleHelper.dogList[index].offline = 1
                        BleHelper.dogList[index].angle = angle
                        BleHelper.dogList[index].status = status
                        BleHelper.dogList[index].power = power
                        BleHelper.dogList[index].sensor = sensor
                        BleHelper.dogList[index].speed = realSpeed
                        BleHelper.dogList[index].altitude = hdop
                        BleHelper.dogList[index].latitude = latitude
                        BleHelper.dogList[index].longitude = longitude
                        // distance stays -1 when no phone position is known; otherwise it is
                        // measured to the phone position converted with GCJ2WGSUtils.
                        var distance = -1f
                        if (BleHelper.curPosition != null) {
                            distance = MapTool.getDistance(
                                latitude,
                                longitude,
                                GCJ2WGSUtils.WGSLat(
                                    BleHelper.curPosition?.lat ?: 0.0,
                                    BleHelper.curPosition?.lng ?: 0.0
                                ),
                                GCJ2WGSUtils.WGSLon(
                                    BleHelper.curPosition?.lat ?: 0.0,
                                    BleHelper.curPosition?.lng ?: 0.0
                                )
                            )
                        }
                        BleHelper.dogList[index].distance = distance
                        val tracks = BleHelper.trackMap[imei]
                        //拿到最后一次清除轨迹的时间
                        val lastResetTime = DataStoreUtils.getSyncData("RESET_TRACK_TIME", 0L)
                        // For example, track times 5, 12 and 20 with a reset time of 10 sum only
                        // the 12→20 segment.
                        if((tracks ?: mutableListOf()).size > 1){
                            var movingDistance = 0F
                            tracks?.let { list ->
                                list.withIndex().forEach { (index, it) ->
                                    if (index > 0 && it.time > lastResetTime && list[index - 1].time > lastResetTime) {
                                        movingDistance += MapTool.getDistance(
                                            list[index - 1].latitude,
                                            list[index - 1].longitude,
                                            it.latitude,
                                            it.longitude
                                        )
                                    }
                                }
                            }
                            // Set only when the track has two or more points; otherwise the
                            // previous value stays.
                            BleHelper.dogList[index].movingDistance = movingDistance

                        }



                        // Because forEachIndexed is inline, this return leaves parseGps itself, so
                        // only the first matching entry is updated.
                        return
                    }
                }
            }
        }
    }

    /**
     * 解析猎犬列表
     */
    private fun parseDogList(hex: String, pro: CharSequence) {
        isReceiveGps = false
        // Entry layout: an 8-byte IMEI, a sort byte, a number byte, then the name as hex up to the
        // end, e.g. 16+2+2+8 chars for a 28-char 02 entry.
        val imei = hex.subSequence(0, 16).toString()
        val dogSort = hex.subSequence(16, 18).toString().toInt(16)
        val dogNum = hex.subSequence(18, 20).toString().toInt(16)
        val dogName = hex.subSequence(20, hex.length).toString()

        // Names from 02 and 06 entries are decoded as GBK, and names from all other actions as
        // UTF-8.
        val name = ConvertUtils.toStringHex2(
            dogName,
            if (pro == "02" || pro == "06") "GBK" else "UTF-8"
        )
        "dogImei=$imei|dogSort=$dogSort|dogNum=$dogNum|dogName=$name".myLog()

        // An existing record with this IMEI is updated in place and un-deleted; a new record is
        // built as shown and not deleted.
        var dog = ObjectBox.getUniqueEntity(Dog::class.java, Dog_.imei, imei)
        if (dog == null) {
            dog =
                Dog(imei, name, 2, dogSort, dogNum, colors[dogSort - 1], "", delete = false, show = true)
        } else {
            dog?.run {
                this.name = name
                show = true

                // The colour is reassigned from colors by sort only when the sort changed, so an
                // existing colour otherwise stays.
                if (sort != dogSort) {
                    color = colors[dogSort - 1]
                }
                sort = dogSort
                number = dogNum
                delete = false
            }
        }
        //两个集合中如果存在dog则更新里程
        if (BleHelper.dogList.contains(dog)) {
            // The moving distance is taken from the matching BleHelper.dogList entry, so
            // refreshing the list does not reset it.
            val index = BleHelper.dogList.indexOf(dog)
            if(index != -1) {
                dog.movingDistance = BleHelper.dogList[index].movingDistance
            }
        }
        // dogs is matched by Dog equality; a match is updated in place and keeps its instance, and
        // anything else is appended.
        if (dogs.contains(dog)) {
            val index = dogs.indexOf(dog)
            dogs[index].name = name
            dogs[index].show = true

            dogs[index].sort = dogSort
            dogs[index].number = dogNum
            dogs[index].delete = false
        } else {
            dogs.add(dog!!)
        }
        // The dog is persisted whether it is new or updated, with show set and delete cleared.
        ObjectBox.putEntity(Dog::class.java, dog)
    }

    /**
     * Resets the byte-frame buffer and both terminator flags together.
     */
    private fun clean() {
        datas.clear()
        isR = false
        isN = false
    }


}
