/*
 * Screen for picking an hour range, whose back button returns through the host activity. Its range
 * slider labels each thumb as a whole hour, padded to two digits: 7.0 shows "07:00" and 13.6 is
 * truncated to "13:00".
 */
package com.jalreza.trdog.ui.track

import android.os.Bundle
import android.view.View
import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.FragmentSelectTimeBinding
import com.jalreza.trdog.expansion.viewBinding
import com.jalreza.trdog.ui.base.BaseFragment

// 这是一个名为 SelectTimeFragment 的 Fragment 类，继承自 BaseFragment
class SelectTimeFragment :
    BaseFragment(R.layout.fragment_select_time),
    View.OnClickListener {

    // 获取 FragmentSelectTimeBinding 的视图绑定
    private val binding by viewBinding(FragmentSelectTimeBinding::bind)

    // 当 Fragment 的视图被创建时，此方法将被调用
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置后退按钮的点击事件监听器
        binding.actionBack.setOnClickListener(this)
        // 设置范围选择器的标签格式化器，以显示格式化后的时间
        binding.rangeSlider.setLabelFormatter { value: Float ->
            if (value < 10) {
                "0${value.toInt()}:00"
            } else {
                "${value.toInt()}:00"
            }
        }
    }

    // 当点击视图时，此方法将被调用
    override fun onClick(v: View?) {
        // 获取被点击的视图的 ID
        val viewId = v?.id
        // 如果被点击的视图是后退按钮，则执行返回操作
        if (viewId == R.id.actionBack) {
            // Hands the action to the host activity's back handling, as if the system back key had
            // been pressed.
            requireActivity().onBackPressed()
        }
    }
}
