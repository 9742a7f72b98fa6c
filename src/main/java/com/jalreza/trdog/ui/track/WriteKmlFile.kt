/*
 * Writes the fragment's trackMap to a KML file named with the current time in the cache directory
 * and returns that file. For each dog it writes a Start placemark at the first track point, one
 * unnamed placemark per stay from stayMap, an End placemark at the last point, and a Line
 * placemark through every point in order. All coordinates are written as
 * longitude,latitude,altitude, the order KML expects.
 */
package com.jalreza.trdog.ui.track

import android.util.Xml
import com.jalreza.trdog.utils.ConvertUtils
import java.io.File
import java.io.FileOutputStream

internal fun AMapTrackPlayBackFragment.`writeKmlFile`(): File {
  // 创建xml文件
  val file = File(context?.cacheDir, "TRDOG_${ConvertUtils.millis2Str(System.currentTimeMillis(),
      "yyyyMMddHHmmss")}.kml")
  val serializer = Xml.newSerializer()
  val outputStream = FileOutputStream(file)
  // The finally block closes the stream whether or not writing succeeds.
  try {
  serializer.setOutput(outputStream, "UTF-8")
  serializer.startDocument("UTF-8", true)
  serializer.startTag("xmlns=http://www.opengis.net/kml/2.2", "kml")
  serializer.startTag("", "Document")
  trackMap.forEach {
    val dog = it.key
    val tracks = it.value
    // 增加一个点标记
    serializer.startTag("", "Placemark")
    // 增加名称
    serializer.startTag("", "name")
    serializer.text("Start")
    serializer.endTag("", "name")
    // 增加坐标
    serializer.startTag("", "Point")
    serializer.startTag("", "coordinates")
    // Each dog's track list must be non-empty, because indexing the first point of an empty list
    // throws.
    val firstPoint = tracks[0]
    val startMark = "${firstPoint.longitude},${firstPoint.latitude},${firstPoint.altitude}"
    serializer.text(startMark)
    serializer.endTag("", "coordinates")
    serializer.endTag("", "Point")
    serializer.endTag("", "Placemark")
    // 驻留点
    val stays = stayMap[dog]
    // A dog with no stayMap entry gets no stay placemarks.
    stays?.forEach { s ->
      serializer.startTag("", "Placemark")
      // 增加坐标
      serializer.startTag("", "Point")
      serializer.startTag("", "coordinates")
      val stayMark = "${s.lng},${s.lat},${s.altitude}"
      serializer.text(stayMark)
      serializer.endTag("", "coordinates")
      serializer.endTag("", "Point")
      serializer.endTag("", "Placemark")
    }
    // 增加一个点标记
    serializer.startTag("", "Placemark")
    // 增加名称
    serializer.startTag("", "name")
    serializer.text("End")
    serializer.endTag("", "name")
    // 增加坐标
    serializer.startTag("", "Point")
    serializer.startTag("", "coordinates")
    val lastPoint = tracks[tracks.size - 1]
    val endMark = "${lastPoint.longitude},${lastPoint.latitude},${lastPoint.altitude}"
    serializer.text(endMark)
    serializer.endTag("", "coordinates")
    serializer.endTag("", "Point")
    serializer.endTag("", "Placemark")
    // 写入线标记
    serializer.startTag("", "Placemark")
    // 写入一个线名称
    serializer.startTag("", "name")
    serializer.text("Line")
    serializer.endTag("", "name")
    // 设置样式
    serializer.startTag("", "Style")
    // 设置线的样式
    serializer.startTag("", "LineStyle")

    // 设置线的颜色
    serializer.startTag("", "color")
    // KML colours are aabbggrr, so the #RRGGBB colour is reordered and given full alpha: #1A2B3C
    // becomes FF3C2B1A. The colour needs at least six hex digits after the # is removed.
    val rgb = dog.color.replace("#", "")
    val r = rgb.substring(0, 2)
    val g = rgb.substring(2, 4)
    val b = rgb.substring(4, 6)
    val argb = "FF$b$g$r"
    serializer.text(argb)
    serializer.endTag("", "color")
    // 设置线的宽度
    serializer.startTag("", "width")
    serializer.text("3")
    serializer.endTag("", "width")

    serializer.endTag("", "LineStyle")
    serializer.endTag("", "Style")
    // 设置线的点
    serializer.startTag("", "LineString")
    // 设置线的坐标
    serializer.startTag("", "coordinates")
    val coordinates = StringBuilder()
    // Points are separated by spaces, which leaves one space at the end of the list.
    tracks.forEach { item ->
      coordinates.append("${item.longitude},${item.latitude},${item.altitude} ")
    }
    serializer.text(coordinates.toString())
    serializer.endTag("", "coordinates")
    serializer.endTag("", "LineString")
    // 完成线标记
    serializer.endTag("", "Placemark")

  }
  serializer.endTag("", "Document")
  serializer.endTag("xmlns=http://www.opengis.net/kml/2.2", "kml")
  serializer.endDocument()
  // Flushing before the stream is closed makes sure all buffered XML reaches the file.
  serializer.flush()
  } finally {
  outputStream.close()
  }
  return file
}
