package app.map.listener

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCollarInfoPagerBinding

/**
 * Holds one dog card of DogInfoAdapter.
 */
class DogViewHolder(val binding: ItemCollarInfoPagerBinding) : RecyclerView.ViewHolder(binding.root)
