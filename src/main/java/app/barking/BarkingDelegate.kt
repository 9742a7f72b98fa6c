/*
 * Creates and binds one kind of row in a multi-type RecyclerView list of BarkingEntity items. The
 * kind is the viewType given to the constructor, and onCreate, onBind and isFullSpanItem all
 * switch on it rather than on the itemType they receive. onCreate inflates the matching view
 * binding and wraps it in a holder, and onBind casts the holder back to that same class, so both
 * must agree for a given viewType. Sound rows shape themselves into grouped cards by reading
 * neighbouring entries of the adapter's items list, and the shared adapter reference also supplies
 * itemCount and the context for resources.
 */
package app.barking

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalreza.trdog.expansion.dp2px
import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.ItemBarkingHeaderLayoutBinding
import com.jalreza.trdog.databinding.ItemBarkingLayoutBinding
import com.jalreza.trdog.databinding.ItemCustomBarkingLayoutBinding
import com.jalreza.trdog.entity.BarkingEntity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * Binds the rows of the barking list: viewType 0 is a built-in sound,
 * 1 a custom recording and any other value a section header.
 */
class BarkingDelegate(val adapter: BaseMultiItemAdapter<BarkingEntity>,val viewType:Int) : BaseMultiItemAdapter.OnMultiItemAdapterListener<BarkingEntity, RecyclerView.ViewHolder> {


    // Section headers span the full width.
    override fun isFullSpanItem(itemType: Int): Boolean {
        // The result depends only on the constructor viewType, so a header delegate reports full
        // span and a sound-row delegate does not, whatever itemType is passed.
        return when(viewType){
            0, 1->false
            else->{true}
        }
    }


    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {

    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {

    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {

    }

    fun g(holder: RecyclerView.ViewHolder) {

    }

    override fun onBind(holder: RecyclerView.ViewHolder, position: Int, item: BarkingEntity?) {
        // Each branch casts the holder to the class onCreate built for the same viewType, and a
        // mismatch would throw ClassCastException.
        when (viewType) {
            0 -> {
                val holder:DogStatusHolder = holder as DogStatusHolder
                val item:BarkingEntity? = item as BarkingEntity?
                val binding: ItemBarkingLayoutBinding = holder.binding
                // Reads the entry at position - 1 and, when that is not a header, also the one at
                // position + 1, so a built-in row needs a non-null item on both sides or the !!
                // and the index access throw.
                val itemNext = adapter.items[position - 1] as BarkingEntity?
                if (itemNext!!.isSection) {
                    val layoutParams =
                        binding.layout.layoutParams as RecyclerView.LayoutParams
                    // Ten dp of top margin separates the first row of a group from the header
                    // above it; the layoutParams are assigned back so the view lays out again with
                    // the new margin.
                    layoutParams.topMargin =
                        adapter.context.dp2px(10)
                    binding.layout.layoutParams = layoutParams
                    binding.layout.setBackgroundResource(R.drawable.ic_radius_top_25_white_bg)
                    binding.bottomLine.visibility = View.VISIBLE
                } else {
                    // This branch is reached only when the row above is not a header; if the row
                    // below is one, this is the last row of its group.
                    val itemNext = adapter.items[position + 1] as BarkingEntity?
                    if (itemNext!!.isSection) {
                        val layoutParams =
                            binding.layout.layoutParams as RecyclerView.LayoutParams
                        // The other branches reset the margin to zero because holders are
                        // recycled, and a view that once opened a group would otherwise keep its
                        // 10 dp gap.
                        layoutParams.topMargin =
                            adapter.context.dp2px(0)
                        binding.layout.layoutParams = layoutParams
                        binding.layout.setBackgroundResource(R.drawable.ic_radius_bottom_25_white_bg)
                        // The divider is hidden on the row that closes a group and shown on the
                        // rows that open or continue one.
                        binding.bottomLine.visibility = View.GONE
                    } else {

                        val layoutParams =
                            binding.layout.layoutParams as RecyclerView.LayoutParams
                        layoutParams.topMargin =
                            adapter.context.dp2px(0)
                        binding.layout.layoutParams = layoutParams
                        binding.layout.setBackgroundResource(R.drawable.ic_radius_0_white_bg)
                        binding.bottomLine.visibility = View.VISIBLE
                    }
                }
                // Only the text after the last slash is matched: for "sounds/DogBark3.mp3"
                // lastIndexOf gives 6, so substring(7) is "DogBark3.mp3". A name with no slash
                // gives -1 + 1 = 0 and is matched whole, and a null path or an unknown name shows
                // empty text.
                binding.nameTextView.setText(
                    when (val path =item?.assetsFile?.substring(item.assetsFile?.lastIndexOf("/")?.plus(1) ?: 0)) {
                        "move_indicate.mp3" -> adapter.context
                            .getString(R.string.ding_barking)

                        "DogBark3.mp3" -> adapter.context
                            .getString(R.string.dog_barking)

                        "Stary_indicate.mp3" -> adapter.context
                            .getString(R.string.dong_barking)

                        else -> {
                            ""
                        }
                    }
                )
                // The check icon follows isSelected; null counts as unselected.
                binding.selectedImageView.setImageResource(if ((item?.isSelected == true)) R.drawable.ic_checked else R.drawable.ic_uncheck)
            }

            1 ->{
                val holder:DogSortHolder = holder as DogSortHolder
                val item:BarkingEntity? = item as BarkingEntity?
                val binding: ItemCustomBarkingLayoutBinding = holder.binding
                // Custom rows look only upward, so they need an entry at position - 1, which the
                // section header ahead of them supplies.
                val itemPrevious = adapter.items[position-1] as BarkingEntity?
                if(itemPrevious!!.isSection){
                    val layoutParams =
                        binding.layout.layoutParams as RecyclerView.LayoutParams
                    layoutParams.topMargin =
                        adapter.context.dp2px(10)
                    binding.layout.layoutParams = layoutParams
                    binding.layout.setBackgroundResource(R.drawable.ic_radius_top_25_white_bg)
                    binding.bottomLine.visibility = View.VISIBLE
                }else{
                    // Only the adapter's final row gets the rounded bottom, so custom rows form
                    // the closing group of the list.
                    if (position== adapter.itemCount - 1) {
                        val layoutParams =
                            binding.layout.layoutParams as RecyclerView.LayoutParams
                        layoutParams.topMargin =
                            adapter.context.dp2px(0)
                        binding.layout.layoutParams = layoutParams
                        binding.layout.setBackgroundResource(R.drawable.ic_radius_bottom_25_white_bg)
                        binding.bottomLine.visibility = View.GONE
                    }else{

                        val layoutParams =
                            binding.layout.layoutParams as RecyclerView.LayoutParams
                        layoutParams.topMargin =
                            adapter.context.dp2px(0)
                        binding.layout.layoutParams = layoutParams
                        binding.layout.setBackgroundResource(R.drawable.ic_radius_0_white_bg)
                        binding.bottomLine.visibility = View.VISIBLE
                    }
                }
                binding.nameTextView.text = item?.name

                // A null duration or creation time shows empty text.
                binding.durationTextView.text = ""
                binding.createTimeTextView.text = ""
                // For 125000 ms this gives 125 s, then minutes 2 and seconds 5, shown as "02:05".
                // Minutes wrap at 60, so 3725000 ms also shows "02:05". The English locale keeps
                // the digits Western.
                item?.duration?.toLong()?.let {
                    val second = it / 1000 % 60
                    val minutes = it / 1000 / 60 % 60
                    binding.durationTextView
                        .text = String.format(Locale.ENGLISH,"%02d:%02d", minutes, second)
                }
                // Formats with the device's default locale and time zone, so the same timestamp
                // reads differently across devices.
                item?.createTime?.toLong()?.let { ts ->
                    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    val calendar = Calendar.getInstance()
                    calendar.setTimeInMillis(ts)
                    val create=formatter.format(calendar.time)
                    binding.createTimeTextView.text = create
                }
                binding.selectedImageView.setImageResource(if ((item?.isSelected == true)) R.drawable.ic_checked else R.drawable.ic_uncheck)
            }

            else -> {
                val holder:DogCardHolder = holder as DogCardHolder
                val item:BarkingEntity? = item as BarkingEntity?
                val binding: ItemBarkingHeaderLayoutBinding = holder.binding
                // Section type 0 is the built-in section, 1 the custom one with import/record actions.
                binding.sectionNameTextView.setText(when(item?.sectionType){
                    // A null or any non-zero sectionType gets the custom label.
                    0->adapter.context.getString(R.string.system)
                    else->{
                        adapter.context.getString(R.string.custom)
                    }
                })
                // The import and record actions appear only for sectionType exactly 1, so any
                // other non-zero value shows the custom label without them.
                binding.actionImport.visibility = when(item?.sectionType){
                   1->View.VISIBLE
                    else->{
                        View.GONE
                    }
                }
                binding.actionRecord.visibility = when(item?.sectionType){
                    1->View.VISIBLE
                    else->{
                        View.GONE
                    }
                }


            }
        }
    }

    /**
     * The holder class chosen here is the one onBind casts to for the same viewType.
     */
    override fun onCreate(context: Context, viewGroup: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // attachToRoot is false because RecyclerView adds the item view to the parent
                // itself; the parent is passed only so the root's layout params are built for it.
                DogStatusHolder(ItemBarkingLayoutBinding.inflate(LayoutInflater.from(context),viewGroup,false))
            }
            1-> {
                DogSortHolder(ItemCustomBarkingLayoutBinding.inflate(LayoutInflater.from(context),viewGroup,false))
            }
            else -> {
                DogCardHolder(ItemBarkingHeaderLayoutBinding.inflate(LayoutInflater.from(context),viewGroup,false))
            }
        }
    }




    private fun onAttachHolder(holder: RecyclerView.ViewHolder) {

    }

    private fun onSaveHolder(holder: RecyclerView.ViewHolder) {

    }

    private fun onDetachHolder(holder: RecyclerView.ViewHolder) {

    }

    private fun onRecycleHolder(holder: RecyclerView.ViewHolder) {

    }

    private fun onStartHolder(holder: RecyclerView.ViewHolder) {

    }

    private fun onStopHolder(holder: RecyclerView.ViewHolder) {

    }

    private fun onPauseHolder(holder: RecyclerView.ViewHolder) {

    }

    private fun onResumeHolder(holder: RecyclerView.ViewHolder) {

    }

    private fun onDestroyHolder(holder: RecyclerView.ViewHolder) {

    }


}
