/*
 * Shows a three-column grid of feature tiles inside a Navigation graph and moves to the matching
 * destination when one is tapped. onViewCreated sets up the toolbar and fills a FeaturesAdapter
 * with eight Feature tiles. onItemClick picks a destination by the tapped tile's title, and a few
 * branches first check that ObjectBox.handheldAndDogsIsShow is not empty. While started, the
 * fragment listens on the default EventBus, where Move2Tag and ToMap events make the host activity
 * go back.
 */
package com.jalreza.trdog.ui.app

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.FragmentFeaturesBinding
import com.jalreza.trdog.entity.Feature
import com.jalreza.trdog.entity.eventbus.Move2Tag
import com.jalreza.trdog.entity.eventbus.ToMap
import com.jalreza.trdog.expansion.showToast
import com.jalreza.trdog.expansion.viewBinding
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.ui.base.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeaturesFragment : BaseFragment(R.layout.fragment_features), OnItemClickListener {

    private val binding by viewBinding(FragmentFeaturesBinding::bind)
    private lateinit var adapter: FeaturesAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = getString(R.string.feature)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        adapter = FeaturesAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)
        // Titles added here must equal the strings compared in onItemClick, because dispatch is by
        // title rather than by position.
        val list = arrayListOf<Feature>()
        list.add(
            Feature(
                getString(R.string.device_list),
                ContextCompat.getDrawable(requireContext(), R.drawable.main_fun_devicelist)!!
            )
        )
        list.add(
            Feature(
                getString(R.string.track_history),
                ContextCompat.getDrawable(requireContext(), R.drawable.main_fun_track)!!
            )
        )
        list.add(
            Feature(
                getString(R.string.fence),
                ContextCompat.getDrawable(requireContext(), R.drawable.main_fun_fence)!!
            )
        )
        list.add(
            Feature(
                getString(R.string.tag),
                ContextCompat.getDrawable(requireContext(), R.drawable.main_fun_tag)!!
            )
        )
        list.add(
            Feature(
                getString(R.string.product),
                ContextCompat.getDrawable(requireContext(), R.drawable.main_fun_product)!!
            )
        )
        list.add(
            Feature(
                "SIM卡",
                ContextCompat.getDrawable(requireContext(), R.drawable.main_fun_sim_card)!!
            )
        )
        list.add(
            Feature(
                getString(R.string.recordings),
                ContextCompat.getDrawable(requireContext(), R.drawable.main_fun_audio)!!
            )
        )
        list.add(
            Feature(
                "账号",
                ContextCompat.getDrawable(requireContext(), R.drawable.main_fun_account)!!
            )
        )
        adapter.setNewInstance(list)
    }

    /**
     * Registering in onStart and unregistering in onStop limits delivery to the started period;
     * because both subscribers are sticky, a matching event posted before registration is
     * delivered on the main thread right after register.
     */
    override fun onStart() {
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun move2Tag(move2Tag: Move2Tag) {
        activity?.onBackPressed()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun toMap(toMap: ToMap) {
        // Removing the sticky event first keeps it from being delivered again at the next onStart,
        // which would go back a second time.
        EventBus.getDefault().removeStickyEvent(toMap)
        activity?.onBackPressed()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the Feature from this fragment's own adapter rather than the adapter parameter; a
        // title that matches no branch is ignored.
        when ((this.adapter.data[position] as Feature).title) {
            // This branch and track history stay put while ObjectBox.handheldAndDogsIsShow has
            // size 0 and show the no_dog_hint toast instead; otherwise this branch passes the
            // fragment's own arguments on to the destination.
            getString(R.string.device_list) -> {
                //项圈列表
                if (ObjectBox.handheldAndDogsIsShow.size <= 0)
                    showToast(getString(R.string.no_dog_hint))
                else
                    findNavController().navigate(R.id.action_features_to_dog, arguments)
            }
            getString(R.string.track_history) -> {
                if (ObjectBox.handheldAndDogsIsShow.size <= 0)
                    showToast(getString(R.string.no_dog_hint))
                else {
                    // navigate throws IllegalStateException when no NavController is found and
                    // IllegalArgumentException when the action is unknown from the current
                    // destination, such as after a quick second tap once navigation has already
                    // moved on; both are swallowed so the tap is dropped.
                    try {
                        findNavController().navigate(R.id.action_features_to_amap_track)
                    } catch (e: IllegalStateException) {
                    } catch (e: IllegalArgumentException) {
                    }
                }
            }
            getString(R.string.offline_map) -> {
                //离线地图
                findNavController().navigate(R.id.action_features_to_select_map_type, arguments)
            }
            // Passes this fragment's arguments on, as the device list branch does.
            getString(R.string.fence) -> {
                //电子围栏
                findNavController().navigate(R.id.action_features_to_fence_list, arguments)
            }
            getString(R.string.tag) -> {
                //电子狗标签
                findNavController().navigate(R.id.action_features_to_tag_list)
            }
            getString(R.string.product) -> {
                //产品
                val bundle = Bundle()
                // The web destination gets its page address under the key WEB_URL in a new bundle;
                // this fragment's arguments are not passed on here.
                bundle.putString("WEB_URL", "https://www.product-site.example")
                findNavController().navigate(R.id.action_features_to_web_view, bundle)
            }
            getString(R.string.about) -> {
                //关于
                try {
                    findNavController().navigate(R.id.action_features_map_to_about)
                } catch (e: IllegalStateException) {
                } catch (e: IllegalArgumentException) {
                }
            }
            "SIM卡" -> {
                // This branch and the account branch match literal titles identical to those added
                // in onViewCreated, so changing one without the other leaves the tile doing
                // nothing.
                try {
                    findNavController().navigate(R.id.action_features_to_sim_info)
                } catch (e: IllegalStateException) {
                } catch (e: IllegalArgumentException) {
                }
            }
            getString(R.string.recordings) -> {
                try {
                    findNavController().navigate(R.id.action_features_to_record_list)
                } catch (e: IllegalStateException) {
                } catch (e: IllegalArgumentException) {
                }
            }
            "账号"->{
                try {
                    findNavController().navigate(R.id.action_features_to_account)
                } catch (e: IllegalStateException) {
                } catch (e: IllegalArgumentException) {
                }
            }
        }
    }
}
