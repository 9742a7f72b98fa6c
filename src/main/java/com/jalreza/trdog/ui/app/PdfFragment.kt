/*
 * Shows the bundled user_agreement.pdf asset under a toolbar whose navigation button hands off to
 * the host activity's back handling.
 */
package com.jalreza.trdog.ui.app

import android.os.Bundle
import android.view.View
import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.FragmentPdfBinding
import com.jalreza.trdog.expansion.viewBinding
import com.jalreza.trdog.ui.base.BaseFragment

class PdfFragment : BaseFragment(R.layout.fragment_pdf) {

    private val binding by viewBinding(FragmentPdfBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(getString(R.string.user_agreement))
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        // Pages scroll vertically, double-tap zoom is on, and viewing opens at page index 0, the
        // first page.
        binding.pdfView.fromAsset("user_agreement.pdf")
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .defaultPage(0)
            .load()
    }
}
