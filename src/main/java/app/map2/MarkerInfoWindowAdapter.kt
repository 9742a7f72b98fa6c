/*
 * Builds the inner view of an AMap marker info window, choosing the layout and fields from the
 * type of the object attached to the marker. Dog objects fill a dedicated layout with name, time,
 * altitude, distance, phone altitude, optional speed, moved distance and a status line. TagEntity
 * objects and all other markers share a generic layout, filled from the tag or from the marker's
 * title and snippet. The shared textPaint measures label text so the phone altitude view can be
 * placed beside the wider of two labels. Each call inflates a fresh view, and nothing is kept
 * between calls.
 */
package app.map2

import android.content.Context
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.TagEntity
import app.map.MapImageUtils
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.utils.DataStoreUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MarkerInfoWindowAdapter(val context: Context) : AMap.InfoWindowAdapter {
    /**
     * Measures label text at 14sp, converted to pixels for the current display density, so the
     * altitude and distance labels can be compared before the view has been laid out.
     */
    private val textPaint: TextPaint = TextPaint().also {
        it.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14F, context.resources.displayMetrics)
    }

    /**
     * Returning null makes the map keep its default window frame and ask getInfoContents for the
     * inner view.
     */
    override fun getInfoWindow(marker: Marker?): View? = null
    override fun getInfoContents(marker: Marker?): View? {
        // The attached object picks the branch. A null marker or an object of another type falls
        // to the last branch.
        val animObject = marker?.`object`
        val context = context
        return if (animObject is Dog) {
            val infoView = View.inflate(context, R.layout.dog_info_window_layout, null).apply {
                findViewById<TextView>(R.id.dogNameView).text = animObject.name
                // Read synchronously with a default of "1". Any other stored value hides the speed
                // view further down.
                val showSpeed: String = DataStoreUtils.getSyncData("SWITCH_SHOW_SPEED", "1")

                with(findViewById<TextView>(R.id.timeView)) {
                    // The time is multiplied by 1000, so it is treated as seconds and turned into
                    // milliseconds. For example, 1700000000 becomes 1700000000000.
                    text = MapImageUtils.formatDate(animObject.time * 1000, "MM-dd HH:mm:ss")
                }

                // Each run block sets its label and yields a width for the comparison below. An
                // altitude of -1 is shown as "?" and yields the view's current width. Any other
                // value yields the width textPaint measures for the formatted text.
                val dogAltitudeViewWidth = run {
                    if (animObject.altitude == -1) {
                        findViewById<TextView>(R.id.dogAltitudeView).let {
                            it.text = "?"
                            it.width
                        }
                    } else {
                        // When offline is 0, " ?" is appended. Every other offline value shows the
                        // plain formatted altitude.
                        val altitudeText = if (animObject.offline == 0) {
                            MapTool.formatDistance(animObject.altitude.toFloat()) + " ?"
                        } else {
                            MapTool.formatDistance(animObject.altitude.toFloat())
                        }
                        findViewById<TextView>(R.id.dogAltitudeView).text = altitudeText
                        textPaint.measureText(altitudeText).toInt()
                    }
                }

                val distanceViewWidth = run {
                    // Here -1F marks an unknown distance. When offline is 0, the suffix "?" is
                    // added without a space.
                    if (animObject.distance == -1F) {
                        findViewById<TextView>(R.id.distanceView).let {
                            it.text = "?"
                            it.width
                        }
                    } else {
                        val distanceText = if (animObject.offline == 0) {
                            MapTool.formatDistance(animObject.distance) + "?"
                        } else {
                            MapTool.formatDistance(animObject.distance)
                        }
                        findViewById<TextView>(R.id.distanceView).text = distanceText
                        textPaint.measureText(distanceText).toInt()
                    }
                }

                myLog("dogAltitudeViewWidth=$dogAltitudeViewWidth distanceViewWidth=$distanceViewWidth")
                // Anchor the phone altitude view to whichever of the two views is wider
                if (dogAltitudeViewWidth >= distanceViewWidth) {
                    findViewById<View>(R.id.phoneAltitudeView).let {
                        // The cast requires the view's parent to be a ConstraintLayout. Assigning
                        // layoutParams back applies the changed constraint.
                        val clpParams = it.layoutParams as ConstraintLayout.LayoutParams
                        clpParams.leftToRight = R.id.dogAltitudeView
                        it.layoutParams = clpParams
                    }
                } else {
                    findViewById<View>(R.id.phoneAltitudeView).let {
                        val clpParams = it.layoutParams as ConstraintLayout.LayoutParams
                        clpParams.leftToRight = R.id.distanceView
                        it.layoutParams = clpParams
                    }
                }

                // As with the other fields, -1 means the phone altitude is unknown.
                if (animObject.phoneAltitude == -1) {
                    val altitudeText = "?"
                    findViewById<TextView>(R.id.phoneAltitudeView).text = altitudeText
                } else {
                    val altitudeText = MapTool.formatDistance(animObject.phoneAltitude.toFloat())
                    findViewById<TextView>(R.id.phoneAltitudeView).text = altitudeText
                }

                if (showSpeed == "1") {
                    findViewById<TextView>(R.id.speedView).let {
                        it.visibility = View.VISIBLE
                        // A speed of -1 shows "?". Otherwise the integer speed is followed by
                        // "km/h", with "?" appended when offline is 0.
                        if (animObject.speed == -1) {
                            it.text = "?"
                        } else {
                            val speed = if (animObject.offline == 0) {
                                "${animObject.speed}" + "km/h?"
                            } else {
                                "${animObject.speed}" + "km/h"
                            }
                            it.text = speed
                        }
                    }
                } else {
                    findViewById<View>(R.id.speedView).let {
                        it.visibility = View.GONE
                    }
                }

                // Unlike the other fields, an unknown moved distance clears the text instead of
                // showing "?".
                if (animObject.movingDistance == -1F) {
                    with(findViewById<TextView>(R.id.movingDistanceView)) {
                        text = ""
                    }
                } else {
                    val movedDistance = MapTool.formatDistance(animObject.movingDistance)
                    with(findViewById<TextView>(R.id.movingDistanceView)) {
                        // The moved_distance string is used as a format pattern that receives the
                        // formatted distance.
                        text = String.format(context.getString(R.string.moved_distance), movedDistance)
                    }
                }

                // Offline 0 hides the stay image and shows positioning or offline, depending on
                // isConnectedHandheld. For other values, a stayTime of 0 shows moving when offline
                // is 1 and offline otherwise. A nonzero stayTime shows the image and the formatted
                // duration.
                if (animObject.offline == 0) {
                    findViewById<View>(R.id.stayImage).visibility = View.GONE
                    findViewById<TextView>(R.id.stayTimeText).text =
                        if (animObject.isConnectedHandheld) context.getString(R.string.positioning) else context.getString(
                            R.string.offline
                        )
                } else {
                    if (animObject.stayTime == 0L) {
                        findViewById<View>(R.id.stayImage).visibility = View.GONE
                        if (animObject.offline == 1) {
                            findViewById<TextView>(R.id.stayTimeText).text = context.getString(R.string.moving)
                        } else {
                            findViewById<TextView>(R.id.stayTimeText).text = context.getString(R.string.offline)
                        }
                    } else {
                        findViewById<View>(R.id.stayImage).visibility = View.VISIBLE
                        val stayTime = MapImageUtils.formatStayDuration(context, animObject.stayTime)
                        findViewById<TextView>(R.id.stayTimeText).text = stayTime
                    }
                }
            }
            infoView
        } else if (animObject is TagEntity) {
            View.inflate(context, R.layout.info_window_layout, null).apply {
                val tagEntity: TagEntity = animObject

                with(findViewById<TextView>(R.id.title)) {
                    // Joins showName and the marker snippet, separated by three U+2000 space
                    // characters.
                    text = String.format(
                        Locale.getDefault(), "%s\u2000\u2000\u2000%s", tagEntity.showName, marker?.snippet
                    )
                }

                with(findViewById<TextView>(R.id.snippet)) {
                    visibility = View.VISIBLE
                    // createTime is used as epoch milliseconds and formatted in the default locale
                    // and time zone, with a new formatter on each call.
                    val time = tagEntity.createTime
                    val sdf =
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = time
                    text = sdf.format(calendar.time)
                }

                // The navi view is shown for tags, while plain markers with a snippet hide it.
                with(findViewById<View>(R.id.navi)) {
                    visibility = View.VISIBLE
                }
            }
        } else {
            // Plain markers fill the title and snippet only when the marker is non-null. Otherwise
            // the inflated layout is returned unfilled.
            View.inflate(context, R.layout.info_window_layout, null).apply {
                if (marker != null) {
                    with(findViewById<TextView>(R.id.title)) {
                        text = marker.title
                    }
                    // The snippet section runs only for a non-empty snippet. Otherwise the
                    // layout's own visibility for snippet, navi and stayLayout is left as
                    // inflated.
                    if (marker.snippet != null && !marker.snippet.isNullOrEmpty()) {
                        with(findViewById<TextView>(R.id.snippet)) {
                            visibility = View.VISIBLE
                            // Text before "$" is the snippet, text after it is the stay time
                            text = if (marker.snippet?.contains("$") == true) {
                                // Splitting "Home$2h" yields "Home" here and "2h" below as the
                                // stay time. Parts after a second "$" are ignored.
                                marker.snippet?.split("$")?.get(0)
                            } else {
                                marker.snippet
                            }
                        }
                        with(findViewById<View>(R.id.navi)) {
                            visibility = View.GONE
                        }

                        if (marker.snippet?.contains("$") == true) {
                            val stayMsg = marker.snippet?.split("$")
                            with(findViewById<View>(R.id.stayLayout)) {
                                visibility = View.VISIBLE
                            }
                            with(findViewById<TextView>(R.id.stayTimeText)) {
                                // A snippet ending in "$" yields an empty string at index 1, so
                                // the stay text is blank.
                                text = stayMsg?.get(1)
                            }
                        } else {
                            with(findViewById<View>(R.id.stayLayout)) {
                                visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }
}
