/*
 * Shows one card per dog in a RecyclerView: onCreateViewHolder looks up each child view of
 * item_collar_info_pager by id and wraps them in an ItemCollarInfoPagerBinding, and
 * onBindViewHolder fills that card from dogs[position]. Binding reads adapter-wide state that
 * callers set on the adapter: the phone position, rotationOffset, bottomInset, selected and
 * showSpeed. It reads them only while binding, so a change shows on a card once that card is bound
 * again. Taps, long taps and touches go to three MapFragmentHandler slots with the holder's
 * current adapter position. A card's icon comes from a fixed order of status checks, ending in a
 * tinted drawable or a circle-cropped local image loaded by Glide.
 */
package app.map.listener

import android.graphics.Color
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ble3.DogBle
import app.databinding.ItemCollarInfoPagerBinding
import app.map.MapImageUtils
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jalreza.trdog.expansion.dp2px
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.utils.MathUtils
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.Position
import java.io.File
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation

class DogInfoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Empty until the map hands over its dog list (the pager asks for the count when the adapter is set).
     */
    @JvmField var dogs: List<Dog> = emptyList()

    /**
     * Read while binding: true makes speedView visible with the dog's speed, false sets it to
     * GONE.
     */
    var showSpeed: Boolean = false

    /**
     * Recycled holders are bound again for other dogs, so every view is set on each branch, and
     * pending Glide loads are cleared before a new icon is chosen.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates DogViewHolder, so this cast holds for holders made by
        // this adapter.
        holder as DogViewHolder
        val context = holder.itemView.context
        val binding = holder.binding
        // Returning true consumes the long press, so the plain click listener below does not also
        // fire for it.
        binding.root.setOnLongClickListener {
            // adapterPosition is read when the press happens, not when the card was bound, so the
            // handler gets the item's current index. This can be RecyclerView.NO_POSITION if the
            // item was removed.
            onItemListener?.onCollarLongClick(holder.adapterPosition)
            return@setOnLongClickListener true
        }
        binding.root.setOnClickListener {
            onItemListener?.onClose(holder.adapterPosition)
        }

        val bleStateView = binding.bleStateView
        // Every touch event on these three views reaches onStay first. Returning false leaves the
        // event unconsumed, so the matching click listener below still runs.
        bleStateView.setOnTouchListener { view, event ->
            onStayListener?.onStay(view, event)
            return@setOnTouchListener false
        }
        val actionClose = binding.actionClose
        actionClose.setOnTouchListener { view, event ->
            onStayListener?.onStay(view, event)
            return@setOnTouchListener false
        }
        val actionNavi = binding.actionNavi
        actionNavi.setOnTouchListener { view, event ->
            onStayListener?.onStay(view, event)
            return@setOnTouchListener false
        }
        // All three buttons call the same onTrack method and pass the clicked view, which lets the
        // handler tell which button was used.
        bleStateView.setOnClickListener {
            onTrackListener?.onTrack(it, holder.adapterPosition)
        }
        actionClose.setOnClickListener {
            onTrackListener?.onTrack(it, holder.adapterPosition)
        }
        actionNavi.setOnClickListener {
            onTrackListener?.onTrack(it, holder.adapterPosition)
        }
        val space = binding.space
        // The spacer is 15dp plus bottomInset in pixels. If 15dp is 30px and bottomInset is 10,
        // it is 40px.
        val lp = space.layoutParams
        (lp as ViewGroup.LayoutParams).height =
            context.dp2px(15) + bottomInset
        space.layoutParams = lp

        // One flag for the whole adapter, so every card's BLE state view gets the same selected
        // state.
        bleStateView.isSelected = selected
        // Throws IndexOutOfBoundsException if dogs shrank without the adapter being notified.
        val dog = dogs[position]
        var distance = 0f
        // With no phone position the bearing stays 0, so the arrow's rotation is just
        // rotationOffset.
        if (this.position != null) {
            val phonePosition = this.position!!
            // Only the dog's coordinates go through this conversion. The phone position is used as
            // stored, and the pair's first value is used as latitude and its second as longitude.
            val dogLatLng = MapImageUtils.wgs84ToGcj02(dog.latitude, dog.longitude)
            distance = MathUtils.calculateAngle(
                phonePosition.lat,
                phonePosition.lng,
                dogLatLng.first,
                dogLatLng.second
            ).toFloat()
        }
        // Only one wrap is applied, for values above 360. For example, a bearing of 350 plus an
        // offset of 30 gives 380, and the arrow is rotated to 20.
        distance += rotationOffset
        actionNavi.rotation = if (distance > 360) distance - 360 else distance

        binding.dogNameView.text = dog.name
        val sortTextView = binding.sortTextView
        sortTextView.text = dog.sort.toString()
        // dog.color must be non-null and parseable: the !! throws NullPointerException if it is
        // null, and parseColor throws IllegalArgumentException on a bad string. The same colour
        // tints the icons, the image border and the track image below.
        sortTextView.setTextColor(Color.parseColor(dog.color!!))
        val dogImageView = binding.dogImageView
        // Cancels any image load still running for the view's previous dog, so a late Glide result
        // cannot overwrite the icon chosen below.
        Glide.with(context).clear(dogImageView)
        // The checks go in order and the first match wins. The handheld, shutdown and gpsDataType
        // states come before the local photo, so a dog in one of them never shows its photo.
        if (dog.isConnectedHandheld && dog.offline == 0) {
            val mapNoGps = AppCompatResources.getDrawable(context, R.drawable.map_no_gps)
            // If the drawable is null, the image view is not set here and keeps whatever it
            // still showed after the pending image request was cleared.
            mapNoGps?.let {
                val tintColor = Color.parseColor(dog.color)
                mapNoGps.setTint(tintColor)
                dogImageView.setImageDrawable(mapNoGps)
            }
        } else if (dog.shutdown == 1 && dog.offline == 0) {
            dogImageView.setImageResource(R.drawable.map_stutdown)
        } else if (dog.gpsDataType == 1) {
            if (dog.offline == 0) {
                dogImageView.setImageResource(R.drawable.map_hibernate_offline)
            } else {
                dogImageView.setImageResource(R.drawable.map_hibernate)
            }
        } else if (dog.gpsDataType == 2) {
            if (dog.offline == 0) {
                dogImageView.setImageResource(R.drawable.map_antitheft_shutdown_offline)
            } else {
                dogImageView.setImageResource(R.drawable.map_antitheft_shutdown)
            }
        } else {
            // With no local photo, a shared dog of type 1 gets the people icon. A dog with offline
            // == 0 gets the plain dog icon. Otherwise status picks the pose.
            if (dog.localImage.isEmpty()) {
                if (dog.isShare && dog.type == 1) {
                    val playerIcon = AppCompatResources.getDrawable(context, R.drawable.people)
                    playerIcon?.let {
                        val tintColor = Color.parseColor(dog.color)
                        playerIcon.setTint(tintColor)
                        dogImageView.setImageDrawable(playerIcon)
                    }
                } else if (dog.offline == 0) {
                    val dogIcon = AppCompatResources.getDrawable(context, R.drawable.dog)
                    dogIcon?.let {
                        val tintColor = Color.parseColor(dog.color)
                        dogIcon.setTint(tintColor)
                        dogImageView.setImageDrawable(dogIcon)
                    }
                } else {
                    // Example: offline 1, status 2 and no pending acknowledgement show
                    // dog_run_right. While DogBle.pendingAck holds the dog, every pose shows
                    // dog_barking_right instead.
                    if (dog.status == 0) {
                        val stayIcon = AppCompatResources.getDrawable(
                            context,
                            if (DogBle.pendingAck.containsKey(dog)) R.drawable.dog_barking_right else R.drawable.dog_still_right
                        )
                        stayIcon?.let {
                            val tintColor = Color.parseColor(dog.color)
                            stayIcon.setTint(tintColor)
                            dogImageView.setImageDrawable(stayIcon)
                        }
                    } else if (dog.status == 2) {
                        val runIcon = AppCompatResources.getDrawable(
                            context,
                            if (DogBle.pendingAck.containsKey(dog)) R.drawable.dog_barking_right else R.drawable.dog_run_right
                        )
                        runIcon?.let {
                            val tintColor = Color.parseColor(dog.color)
                            runIcon.setTint(tintColor)
                            dogImageView.setImageDrawable(runIcon)
                        }
                    } else if (dog.status == 1 && dog.sensor == 1) {
                        val addIcon = AppCompatResources.getDrawable(
                            context,
                            if (DogBle.pendingAck.containsKey(dog)) R.drawable.dog_barking_right else R.drawable.dog_walk_right
                        )
                        addIcon?.let {
                            val tintColor = Color.parseColor(dog.color)
                            addIcon.setTint(tintColor)
                            dogImageView.setImageDrawable(addIcon)
                        }
                    } else {
                        val stayIcon = AppCompatResources.getDrawable(
                            context,
                            if (DogBle.pendingAck.containsKey(dog)) R.drawable.dog_barking_right else R.drawable.dog_still_right
                        )
                        stayIcon?.let {
                            val tintColor = Color.parseColor(dog.color)
                            stayIcon.setTint(tintColor)
                            dogImageView.setImageDrawable(stayIcon)
                        }
                    }
                }
            } else {
                // The photo is read from the "image" folder under the app's files directory and
                // cropped to a circle with a 2-unit border in the dog's colour.
                val glideOptions = RequestOptions.bitmapTransform(
                    CropCircleWithBorderTransformation(
                        2,
                        Color.parseColor(dog.color)
                    )
                )
                Glide.with(context)
                    .load(File(context.filesDir.absolutePath + File.separator + "image" + File.separator + dog.localImage))
                    .apply(glideOptions)
                    .into(dogImageView)
            }
        }

        // dog.time is multiplied by 1000 before formatting.
        binding.timeView.text = MapImageUtils.formatDate(dog.time * 1000, "MM-dd HH:mm:ss")

        val dogAltitudeView = binding.dogAltitudeView
        // A value of -1 shows "?" in place of a figure. altitude, distance, phoneAltitude and
        // speed all use this rule, while movingDistance hides its view instead.
        if (dog.altitude == -1) {
            dogAltitudeView.text = "?"
        } else {
            // When offline is 0, altitude, distance and speed get a "?" suffix after the formatted
            // value. phone altitude never does.
            dogAltitudeView.text =
                if (dog.offline == 0) MapTool.formatDistance(dog.altitude.toFloat()) + " ?" else MapTool.formatDistance(dog.altitude.toFloat())
        }
        val distanceView = binding.distanceView
        if (dog.distance == -1f) {
            distanceView.text = "?"
        } else {
            distanceView.text =
                if (dog.offline == 0) MapTool.formatDistance(dog.distance) + "?" else MapTool.formatDistance(
                    dog.distance
                )
        }
        val phoneAltitudeView = binding.phoneAltitudeView
        if (dog.phoneAltitude == -1) {
            phoneAltitudeView.text = "?"
        } else {
            phoneAltitudeView.text = MapTool.formatDistance(dog.phoneAltitude.toFloat())
        }
        val speedView = binding.speedView
        if (showSpeed) {
            speedView.visibility = View.VISIBLE
            if (dog.speed == -1) {
                speedView.text = "?"
            } else {
                speedView.text =
                    if (dog.offline == 0) (dog.speed.toString() + "km/h?") else (dog.speed.toString() + "km/h")
            }
        } else {
            speedView.visibility = View.GONE
        }

        val movingDistanceView = binding.movingDistanceView
        // -1 hides the line entirely. Any other value is formatted into the moved_distance string.
        if (dog.movingDistance == -1f) {
            movingDistanceView.visibility = View.GONE
        } else {
            movingDistanceView.visibility = View.VISIBLE
            movingDistanceView.text =
                String.format(
                    context.getString(R.string.moved_distance),
                    MapTool.formatDistance(dog.movingDistance)
                )
        }
        val stayTimeText = binding.stayTimeText
        // With offline 0 the stay icon is removed and the text depends only on whether a handheld
        // is connected.
        if (dog.offline == 0) {
            stayTimeText.setCompoundDrawables(null, null, null, null)
            stayTimeText.text =
                if (dog.isConnectedHandheld) stayTimeText.context.getString(R.string.positioning) else stayTimeText.context.getString(
                    R.string.offline
                )
        } else {
            if (dog.stayTime != 0L) {
                // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are
                // set to its intrinsic size first.
                val trackDrawable =
                    stayTimeText.context.getDrawable(R.drawable.map_stay_new)
                trackDrawable?.setBounds(
                    0,
                    0,
                    trackDrawable.intrinsicWidth,
                    trackDrawable.intrinsicHeight
                )
                stayTimeText.setCompoundDrawables(trackDrawable, null, null, null)
                stayTimeText.text =
                    MapImageUtils.formatStayDuration(stayTimeText.context, dog.stayTime)
            } else {
                // With no stay time, offline 1 reads as moving and any other offline value reads
                // as offline.
                stayTimeText.setCompoundDrawables(null, null, null, null)
                stayTimeText.text =
                    if (dog.offline == 1) stayTimeText.context.getString(R.string.moving) else stayTimeText.context.getString(
                        R.string.offline
                    )
            }
        }
        val trackImageView = binding.trackImageView
        // Tinted on every bind, because a recycled view may still carry the previous dog's tint.
        trackImageView.setImageTintList(ColorStateList.valueOf(Color.parseColor(dog.color)))
        trackImageView.visibility = if (dog.isShowTack) View.VISIBLE else View.GONE
    }

    /**
     * Extra bottom spacing in pixels, added to the 15dp spacer when each card is bound.
     */
    @JvmField
    var bottomInset: Int = 0

    /**
     * Degrees added to the computed bearing before the arrow is rotated.
     */
    var rotationOffset: Float = 0f

    @JvmField
    var selected: Boolean = false

    /**
     * Builds the binding by hand. Each lookup first records its id in missingId, so if one fails,
     * the exception names the view that was not found.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_collar_info_pager, parent, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.actionClose
        run {
            // A null lookup leaves run through return@run and falls through to the throw below.
            // Because run is inline, the return inside it returns from onCreateViewHolder itself
            // when every view is found.
            val actionClose = ViewBindings.findChildViewById<ImageView>(view, R.id.actionClose) ?: return@run
            missingId = R.id.actionNavi
            val actionNavi = ViewBindings.findChildViewById<ImageView>(view, R.id.actionNavi) ?: return@run
            missingId = R.id.bleStateView
            val bleStateView = ViewBindings.findChildViewById<ImageView>(view, R.id.bleStateView) ?: return@run
            missingId = R.id.distanceView
            val distanceView = ViewBindings.findChildViewById<TextView>(view, R.id.distanceView) ?: return@run
            missingId = R.id.dogAltitudeView
            val dogAltitudeView = ViewBindings.findChildViewById<TextView>(view, R.id.dogAltitudeView) ?: return@run
            missingId = R.id.dogImageView
            val dogImageView =
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.dogImageView) ?: return@run
            missingId = R.id.dogNameView
            val dogNameView = ViewBindings.findChildViewById<TextView>(view, R.id.dogNameView) ?: return@run
            missingId = R.id.movingDistanceView
            val movingDistanceView =
                ViewBindings.findChildViewById<TextView>(view, R.id.movingDistanceView) ?: return@run
            missingId = R.id.phoneAltitudeView
            val phoneAltitudeView =
                ViewBindings.findChildViewById<TextView>(view, R.id.phoneAltitudeView) ?: return@run
            // The inflated root must be a ConstraintLayout or this cast throws ClassCastException.
            // The root is passed twice to the binding constructor, as its first and eleventh
            // arguments.
            val layout = view as ConstraintLayout
            missingId = R.id.sortTextView
            val sortTextView = ViewBindings.findChildViewById<TextView>(view, R.id.sortTextView) ?: return@run
            missingId = R.id.space
            val space = ViewBindings.findChildViewById<Space>(view, R.id.space) ?: return@run
            missingId = R.id.speedView
            val speedView = ViewBindings.findChildViewById<TextView>(view, R.id.speedView) ?: return@run
            missingId = R.id.stayTimeText
            val stayTimeText = ViewBindings.findChildViewById<TextView>(view, R.id.stayTimeText) ?: return@run
            missingId = R.id.timeView
            val timeView = ViewBindings.findChildViewById<TextView>(view, R.id.timeView) ?: return@run
            missingId = R.id.trackImageView
            val trackImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.trackImageView) ?: return@run
            return DogViewHolder(
                ItemCollarInfoPagerBinding(
                    layout, actionClose, actionNavi, bleStateView,
                    distanceView, dogAltitudeView, dogImageView, dogNameView, movingDistanceView, phoneAltitudeView,
                    layout, sortTextView, space, speedView, stayTimeText,
                    timeView, trackImageView
                )
            )
        }
        // Reached only when a lookup returned null. getResourceName turns the recorded id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Must stay in step with dogs, which onBindViewHolder indexes directly.
     */
    override fun getItemCount() = dogs.size

    /**
     * The phone's own position, used as the start point of each card's bearing. Null disables the
     * bearing.
     */
    var position: Position? = null

    /**
     * Receives long presses through onCollarLongClick and card taps through onClose.
     */
    @JvmField
    var onItemListener: MapFragmentHandler? = null
    /**
     * Receives every raw touch event on the BLE state, close and navigate views.
     */
    @JvmField
    var onStayListener: MapFragmentHandler? = null
    /**
     * Receives clicks on the BLE state, close and navigate views together with the clicked view.
     */
    @JvmField
    var onTrackListener: MapFragmentHandler? = null

    @JvmField
    var enabled = false
}
