/*
 * Checks a code the user types against a code passed in the fragment arguments under
 * "RANDOM_CODE". That argument is stored encrypted and is decrypted with ConvertUtils.decryptMsg.
 * When the input view reports a complete code that matches, the fragment navigates to the
 * reset-password destination and passes on the same arguments bundle. A mismatch shows a toast
 * instead.
 */
package com.jalreza.trdog.ui.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.FragmentVerifyCodeBinding
import com.jalreza.trdog.expansion.showToast
import com.jalreza.trdog.ui.base.BaseFragment
import com.jalreza.trdog.utils.ConvertUtils
import com.wynsbin.vciv.VerificationCodeInputView

class VerifyCodeFragment : BaseFragment(R.layout.fragment_verify_code) {

    private lateinit var binding: FragmentVerifyCodeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Overriding onCreateView with the binding's root replaces the default inflation of the
        // layout id given to BaseFragment. The binding must exist before onViewCreated uses it.
        binding = FragmentVerifyCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        binding.vcivCode.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onComplete(code: String?) {
                // If the arguments or "RANDOM_CODE" are missing, the block is skipped and nothing
                // happens, not even a toast.
                arguments?.getString("RANDOM_CODE")?.apply {
                    val rightCode = ConvertUtils.decryptMsg("YOUR_16BYTE_KEY_", this)
                    // Kotlin == tolerates a null code without throwing. A match requires exact
                    // string equality with the decrypted value.
                    if (rightCode == code) {
                        try {
                            // Forwarding arguments hands RANDOM_CODE and any other caller-supplied
                            // values to the reset-password screen. If navigation throws, the
                            // exception is caught and the user stays on this screen.
                            findNavController().navigate(
                                R.id.action_verify_code_to_reset_password,
                                arguments
                            )
                        } catch (e: IllegalStateException) {

                        } catch (e: IllegalArgumentException) {

                        }
                    } else {
                        showToast(this@VerifyCodeFragment, "验证码错误")
                    }

                }
            }

            // Partial input triggers nothing; only onComplete checks the code.
            override fun onInput() {
            }
        })
    }

}
