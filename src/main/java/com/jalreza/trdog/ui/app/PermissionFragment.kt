/*
 * Shows whether location, Bluetooth, album and camera permissions are held, and sends the user to
 * the system app-details settings page to change them. The view binding is inflated in
 * onCreateView and then used by onViewCreated and onResume, so those must run after it. Status
 * labels are recomputed in onResume rather than once, so returning from the settings page that
 * onClick opens shows the new grant state.
 */
package com.jalreza.trdog.ui.app

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.FragmentPermissionBinding
import com.jalreza.trdog.ui.base.BaseFragment

import pub.devrel.easypermissions.EasyPermissions

class PermissionFragment : BaseFragment(R.layout.fragment_permission), View.OnClickListener {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: FragmentPermissionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        // All four rows share onClick, which does not tell them apart and opens the same settings
        // page for each.
        binding.locationPermissionView.setOnClickListener(this)
        binding.blePermissionView.setOnClickListener(this)
        binding.albumPermissionView.setOnClickListener(this)
        binding.cameraPermissionView.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        val hasCoarse = EasyPermissions.hasPermissions(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
        // Location counts as granted only when both coarse and fine are held; coarse alone still
        // shows the not-granted label.
        if (hasCoarse && EasyPermissions.hasPermissions(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            binding.locationPermissionStatus.text = "已获取"
        } else {
            binding.locationPermissionStatus.text = "去获取"
        }
        // From Android 12 (API 31) Bluetooth access is checked through the CONNECT and SCAN
        // permissions; older versions check the BLUETOOTH and BLUETOOTH_ADMIN pair instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) && EasyPermissions.hasPermissions(requireContext(), Manifest.permission.BLUETOOTH_SCAN)) {
                binding.blePermissionStatus.text = "已获取"
            } else {
                binding.blePermissionStatus.text = "去获取"
            }
        } else {
            if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.BLUETOOTH) && EasyPermissions.hasPermissions(requireContext(), Manifest.permission.BLUETOOTH_ADMIN)) {
                binding.blePermissionStatus.text = "已获取"
            } else {
                binding.blePermissionStatus.text = "去获取"
            }
        }
        binding.albumPermissionStatus.text = "已获取"
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
            binding.cameraPermissionStatus.text = "已获取"
        } else {
            binding.cameraPermissionStatus.text = "去获取"
        }
    }

    override fun onClick(v: View?) {
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Builds a package: URI from this app's package name so the settings screen opens on
            // this app's own page.
            intent.data = Uri.fromParts("package", context?.packageName, null)
            startActivity(intent)
        } catch (e: Exception) {
            // The app settings screen may not be available; ignore
        }
    }
}
