/*
 * Shows the downloading screen by inflating its view binding, which is held only from onCreateView
 * until onDestroyView clears it.
 */
package com.jalreza.trdog.ui.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalreza.trdog.databinding.FragmentDownloadingBinding

//离线地图
class DownloadingFragment : Fragment() {

    private var _binding: FragmentDownloadingBinding? = null
    /**
     * Throws if read outside that window, because _binding is null before inflation and again
     * after onDestroyView.
     */
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentDownloadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


}
