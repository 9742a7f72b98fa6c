/*
 * Converts date strings and epoch milliseconds into local calendar days using the device's default
 * time zone. getZeroClockTimestamp subtracts the local time of day to reach the preceding local
 * midnight. dayDifference parses both strings through dateStr2timeStamp before comparing them.
 */
package com.jalreza.trdog.utils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object TimeUtils {

    /**返回零点时间戳*/
    fun getZeroClockTimestamp(time: Long): Long {
        //optimize time for clock of zero
        return (time - (time + TimeZone.getDefault().getOffset(time)) % (24 * 60 * 60 * 1000L))
    }

    /**
     * 计算两个日期相差天数
     * 0 相同 负数 startDateStr 大于 endDateStr 正数 startDateStr 小于 endDateStr
     */
    fun dayDifference(startDateStr: String, endDateStr: String, pattern: String): Int {
        val startTime = dateStr2timeStamp(startDateStr, pattern)
        val endTime = dateStr2timeStamp(endDateStr, pattern)
        val zone = TimeZone.getDefault()
        // Each instant gets its own zone offset, so a daylight-saving switch between the two dates
        // cancels out. The conversion truncates, so 47 hours gives 1.
        val difference = (endTime + zone.getOffset(endTime)) - (startTime + zone.getOffset(startTime))
        //剩余天数
        return TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS).toInt()
    }

    /**时间格式化*/
    fun dateStr2timeStamp(dateStr: String, pattern: String): Long {
        if (dateStr.isEmpty()) return 0L
        return SimpleDateFormat(pattern, Locale.getDefault()).parse(dateStr)?.time ?: 0L
    }
}
