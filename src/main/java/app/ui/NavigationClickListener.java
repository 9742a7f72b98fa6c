/*
 * Handles a click on a back, close or similar control for many screens; kind picks a branch that
 * casts target to that screen's type, so a mismatched pair throws ClassCastException. Most
 * branches leave the screen through the host activity: some call Activity.onBackPressed directly,
 * others call the activity's OnBackPressedDispatcher themselves. Kind 21 instead opens the
 * keyboard for a verification-code input view, and kind 26 navigates up in the navigation graph
 * rather than pressing back. Each branch that goes through the activity does nothing when
 * getActivity returns null, as it does for a detached fragment.
 */
package app.ui;

import android.view.View;

import com.jalreza.trdog.ui.app.AboutFragment;
import com.jalreza.trdog.ui.app.AboutMapFragment;
import com.jalreza.trdog.ui.app.AccountManagerFragment;
import com.jalreza.trdog.ui.app.BluetoothHelpFragment;
import com.jalreza.trdog.ui.app.DeleteAccountConfirmFragment;
import com.jalreza.trdog.ui.app.DeleteAccountFragment;
import com.jalreza.trdog.ui.app.FeaturesFragment;
import com.jalreza.trdog.ui.app.HelpFragment;
import com.jalreza.trdog.ui.app.LoginFragment;
import com.jalreza.trdog.ui.app.PdfFragment;
import com.jalreza.trdog.ui.app.PermissionFragment;
import com.jalreza.trdog.ui.app.RecordListFragment;
import com.jalreza.trdog.ui.app.RegionPickFragment;
import com.jalreza.trdog.ui.app.ResetPasswordFragment;
import com.jalreza.trdog.ui.app.SendCodeFragment;
import com.jalreza.trdog.ui.app.VerifyCodeFragment;
import com.jalreza.trdog.ui.app.WebViewFragment;
import com.jalreza.trdog.ui.bluetooth.BluetoothFragment;
/* Only case 19 used it; nothing builds that kind now (kept as text only):
import com.jalreza.trdog.ui.control.ControlFragment;
*/
import com.jalreza.trdog.ui.control.TrainAudioFragment;
import com.jalreza.trdog.ui.dog.AMapFindHandheldFragment;
import com.jalreza.trdog.ui.dog.BarkingListFragment;
import com.jalreza.trdog.ui.dog.ColorPickerFragment;
import com.jalreza.trdog.ui.dog.CustomBarkingFragment;
import com.jalreza.trdog.ui.dog.DogDetailFragment;
import com.jalreza.trdog.ui.dog.DogFeaturesFragment;
import com.jalreza.trdog.ui.dog.DogFragment;
import com.jalreza.trdog.ui.dog.SimInfoFragment;
import com.wynsbin.vciv.VerificationCodeInputView;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Back / close button handler shared by many screens; {@code kind} selects the target type.
 */
public final class NavigationClickListener implements View.OnClickListener {

    /**
     * Chooses the branch and so the class target is cast to; nothing checks at construction that
     * kind and target agree, so a mismatch only fails on click with ClassCastException.
     */
    public final int kind;
    /**
     * Typed Object because kind 21 holds a VerificationCodeInputView, a view rather than a
     * fragment.
     */
    public final Object target;

    /**
     * Takes kind first and target second, the reverse of the DialogClickListener constructor.
     */
    public NavigationClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind is fixed at construction, so a listener instance always runs the same branch; for
        // example, new NavigationClickListener(26, dogDetail) navigates up on every click.
        switch (kind) {
            case 0: {
                // About screen: calls Activity.onBackPressed directly; in an androidx
                // FragmentActivity that forwards to the OnBackPressedDispatcher, so registered
                // callbacks still get the press.
                FragmentActivity activity = ((AboutFragment) target).getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    // Each branch returns as soon as it has acted or met a null, so control never
                    // falls through into the next case.
                    return;
                }
                return;
            }
            case 1: {
                // AboutMap screen calls the dispatcher itself: an enabled callback registered with
                // it handles the press, otherwise the activity's default back behaviour runs.
                FragmentActivity activity = ((AboutMapFragment) target).getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                // Account manager screen: direct form, ignored when detached.
                FragmentActivity activity = ((AccountManagerFragment) target).getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            }
            case 3: {
                // Bluetooth help screen: dispatcher form.
                FragmentActivity activity = ((BluetoothHelpFragment) target).getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    // With no dispatcher returned the click does nothing; the same test guards
                    // every dispatcher branch.
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            }
            // Kinds 4, 5 and 6 (delete-account confirm, delete account, features) all use the
            // direct Activity.onBackPressed form.
            case 4: {
                FragmentActivity activity = ((DeleteAccountConfirmFragment) target).getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            }
            case 5: {
                // Delete-account screen: with no activity the click is ignored, the same as kind
                // 4.
                FragmentActivity activity = ((DeleteAccountFragment) target).getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            }
            case 6: {
                FragmentActivity activity = ((FeaturesFragment) target).getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            }
            case 7: {
                // Help screen: dispatcher form; the null checks make a click after detachment a
                // no-op.
                FragmentActivity activity = ((HelpFragment) target).getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            }
            // Kinds 8 to 12 (login, PDF, permission, record list, region pick) repeat the
            // dispatcher form unchanged.
            case 8: {
                FragmentActivity activity = ((LoginFragment) target).getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            }
            case 9: {
                // PDF screen: dispatcher form.
                FragmentActivity activity = ((PdfFragment) target).getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            }
            case 10: {
                // Permission screen: dispatcher form.
                FragmentActivity activity = ((PermissionFragment) target).getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            }
            case 11: {
                // Record list screen: dispatcher form.
                FragmentActivity activity = ((RecordListFragment) target).getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            }
            case 12: {
                // Region pick screen: dispatcher form.
                FragmentActivity activity = ((RegionPickFragment) target).getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            }
            // Kinds 13, 15 and 16 (reset password, verify code, web view) use the direct form,
            // like kinds 0, 2 and 4 to 6.
            case 13: {
                FragmentActivity activity = ((ResetPasswordFragment) target).getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            }
            case 14: {
                // Send-code screen: dispatcher form, unlike the verify-code screen in kind 15,
                // which calls the activity directly.
                FragmentActivity activity = ((SendCodeFragment) target).getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            }
            case 15: {
                // Verify-code screen: direct form.
                FragmentActivity activity = ((VerifyCodeFragment) target).getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            }
            case 16: {
                // Web view screen: direct form.
                FragmentActivity activity = ((WebViewFragment) target).getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            }
            case 17: {
                // Bluetooth screen: dispatcher form.
                FragmentActivity activity = ((BluetoothFragment) target).getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            }
            /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
            case 18:
                ((com.google.android.material.datepicker.o_2) target).i0();
                throw null;
            */
            /* The Kotlin ControlFragment sets its own toolbar listener, so nothing builds kind 19; kept as text only:
            case 19: {
                FragmentActivity activity = ((ControlFragment) target).getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            }
            */
            case 20: {
                // Training audio screen: dispatcher form.
                FragmentActivity activity = ((TrainAudioFragment) target).getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            }
            // Not a back action: tapping the code input calls showKeyboard on the view to bring up
            // the soft keyboard, and nothing is navigated.
            case 21:
                ((VerificationCodeInputView) target).showKeyboard();
                return;
            // Kinds 22 to 25 (find handheld on the map, barking list, colour picker, custom
            // barking) use the dispatcher form.
            case 22: {
                FragmentActivity activity = ((AMapFindHandheldFragment) target).getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            }
            case 23: {
                // Barking list screen: dispatcher form.
                FragmentActivity activity = ((BarkingListFragment) target).getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            }
            case 24: {
                // Colour picker screen: dispatcher form.
                FragmentActivity activity = ((ColorPickerFragment) target).getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            }
            case 25: {
                // Custom barking screen: dispatcher form.
                FragmentActivity activity = ((CustomBarkingFragment) target).getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            }
            case 26: {
                // Dog detail navigates up in the navigation graph instead of pressing back, so
                // back-press callbacks are not consulted; navigateUp's boolean result, false when
                // there is nothing to go up to, is ignored, and findNavController throws
                // IllegalStateException outside a NavHostFragment.
                NavHostFragment.findNavController(((DogDetailFragment) target)).navigateUp();
                return;
            }
            case 27: {
                // Dog features screen: dispatcher form.
                FragmentActivity activity = ((DogFeaturesFragment) target).getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            }
            case 28: {
                // Dog screen: dispatcher form.
                FragmentActivity activity = ((DogFragment) target).getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            }
            // Every kind without its own case, negative values included, comes here and needs a
            // SimInfoFragment target; it goes back through the dispatcher.
            default: {
                FragmentActivity activity = ((SimInfoFragment) target).getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                }
            }
        }
    }
}
