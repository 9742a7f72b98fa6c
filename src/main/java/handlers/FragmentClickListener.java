/*
 * A single View.OnClickListener shared by many screens and dialogs. index picks the action and
 * target holds the object it acts on. The cast in each case must match target's real type, or the
 * click throws ClassCastException. Fragment cases go back: most through the activity's
 * OnBackPressedDispatcher, and some by calling the activity's onBackPressed. Dialog cases dismiss
 * the dialog. Case 23 also stops a running track import by resetting shared static state on
 * DogBle, and case 25 flips a selectable icon on the privacy dialog. Indexes 6 to 8 have no case
 * and fall through to the default.
 */
package handlers;

import android.os.Handler;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.ComponentActivity;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.ui.fence.AMapAddFenceFragment;
import com.jalreza.trdog.ui.offline.SelectAMapFragment;
import com.jalreza.trdog.ui.offline.SelectMapTypeFragment;
import com.jalreza.trdog.ui.offline.ShowAMapFragment;
import com.jalreza.trdog.ui.order.OrderDetailFragment;
import com.jalreza.trdog.ui.order.OrderListFragment;
import com.jalreza.trdog.ui.sim.CheckoutFragment;
import com.jalreza.trdog.ui.sim.CountryPickFragment;
import com.jalreza.trdog.ui.sim.CurrentPackageInfoFragment;
import com.jalreza.trdog.ui.sim.OrderDetailFragment2;
import com.jalreza.trdog.ui.sim.OrderManagementFragment;
import com.jalreza.trdog.ui.sim.PackageInfoFragment;
import com.jalreza.trdog.ui.sim.PackageListFragment;
import com.jalreza.trdog.ui.sim.SelectDeviceFragment;
import com.jalreza.trdog.ui.tag.CustomTagFragment;
import com.jalreza.trdog.ui.track.FavoriteTracksListFragment;
import com.jalreza.trdog.ui.track.FavoriteTracksPlayBackFragment;

import java.util.ArrayList;

/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
import textinput.ActionHandler;
import textinput.ClearableInput;
import textinput.PasswordToggle;
*/

import app.ble3.DogBle;

import app.dialog.CollarMenuDialog;
import app.dialog.CopyCoordinateDialog;
import app.dialog.HandleNameNotSetDialog;
import app.dialog.ImportTrackDialogFragment;
import app.dialog.MapDogMarkerTitleDialog;
import app.dialog.PrivacyDialogFragment;
import app.dialog.SetHandleNameDialog;
import app.dialog.TagMenuDialogFragment;
import app.dialog.TileSelectDialog;
import app.dialog.TrackSpeedDialog;

import kotlin.jvm.internal.Intrinsics;


public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Any value without its own case runs the default branch.
     */
    public final int index;
    /**
     * The fragment or dialog that the chosen case casts to and acts on. The listener keeps it
     * referenced for as long as the listener itself is held.
     */
    public final Object target;

    public FragmentClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                AMapAddFenceFragment fragment0 = (AMapAddFenceFragment) this.target; {
                    // getActivity returns null once the fragment is detached, and the click is
                    // then ignored.
                    ComponentActivity activity = fragment0.getActivity();
                    if (activity != null) {
                        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                        if (dispatcher != null) {
                            // The dispatcher gives enabled callbacks the press first and only then
                            // falls back to the activity's own back handling.
                            dispatcher.onBackPressed();
                        }
                    }
                } break;
            case 1:
                // Same null-checked dispatcher path as case 0, for the map selection screen.
                SelectAMapFragment selectAMapFragment = (SelectAMapFragment) this.target; {
                    ComponentActivity activity = selectAMapFragment.getActivity();
                    if (activity != null) {
                        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                        if (dispatcher != null) {
                            dispatcher.onBackPressed();
                        }
                    }
                } break;
            case 2:
                SelectMapTypeFragment selectMapTypeFragment = (SelectMapTypeFragment) this.target; {
                    ComponentActivity activity = selectMapTypeFragment.getActivity();
                    if (activity != null) {
                        // Cases 2, 3, 9 and 12 call onBackPressed on the activity instead of going
                        // to the dispatcher themselves. In ComponentActivity that method hands the
                        // press to the same dispatcher.
                        activity.onBackPressed();
                    }
                } break;
            case 3:
                ShowAMapFragment showAMapFragment = (ShowAMapFragment) this.target; {
                    ComponentActivity activity = showAMapFragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                } break;
            case 4:
                // Cases 4, 5, 10, 11 and 13 to 19 all repeat case 0's null-checked dispatcher path
                // for their own fragment type.
                OrderDetailFragment orderDetailFragment = (OrderDetailFragment) this.target; {
                    ComponentActivity activity = orderDetailFragment.getActivity();
                    if (activity != null) {
                        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                        if (dispatcher != null) {
                            dispatcher.onBackPressed();
                        }
                    }
                } break;
            case 5:
                OrderListFragment orderListFragment = (OrderListFragment) this.target; {
                    ComponentActivity activity = orderListFragment.getActivity();
                    if (activity != null) {
                        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                        if (dispatcher != null) {
                            dispatcher.onBackPressed();
                        }
                    }
                } break;
            /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
            case 6:
                ClearableInput clearableInput = (ClearableInput) this.target; {
                    // Without a field nothing happens, not even onCleared. With a field, onCleared
                    // runs even when getText returned null.
                    if (clearableInput.inputField != null) {
                        Editable text = clearableInput.inputField.getText();
                        if (text != null) {
                            text.clear();
                        }
                        clearableInput.onCleared();
                    }
                } break;
            case 7:
                ActionHandler actionHandler = (ActionHandler) this.target; {
                    actionHandler.refresh();
                } break;
            case 8:
                // Toggles masking on the password field. Without a field the click is ignored and
                // onToggled is not called.
                PasswordToggle passwordToggle = (PasswordToggle) this.target; {
                    if (passwordToggle.passwordField != null) {
                        // The cursor end is read before the transformation method is swapped and
                        // put back afterwards, so the swap leaves the caret where it was.
                        int cursorPosition = passwordToggle.passwordField.getSelectionEnd();
                        // Hidden means a PasswordTransformationMethod is installed. No method, or
                        // any other method, counts as visible, so the toggle then masks the text.
                        boolean isHidden = passwordToggle.passwordField != null &&
                                passwordToggle.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod;
                        if (isHidden) {
                            passwordToggle.passwordField.setTransformationMethod(null);
                        } else {
                            passwordToggle.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }

                        // getSelectionEnd gives -1 when there is no selection, and that value is
                        // not passed to setSelection.
                        if (cursorPosition >= 0) {
                            passwordToggle.passwordField.setSelection(cursorPosition);
                        }

                        // The callback runs only after the selection has been restored.
                        passwordToggle.onToggled();
                    }
                } break;
            */
            case 9:
                // The checkout screen goes back directly through the activity, like cases 2 and 3.
                CheckoutFragment checkoutFragment = (CheckoutFragment) this.target; {
                    ComponentActivity activity = checkoutFragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                } break;
            case 10:
                CountryPickFragment countryPickFragment = (CountryPickFragment) this.target; {
                    ComponentActivity activity = countryPickFragment.getActivity();
                    if (activity != null) {
                        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                        if (dispatcher != null) {
                            dispatcher.onBackPressed();
                        }
                    }
                } break;
            case 11:
                CurrentPackageInfoFragment currentPackageInfoFragment = (CurrentPackageInfoFragment) this.target; {
                    ComponentActivity activity = currentPackageInfoFragment.getActivity();
                    if (activity != null) {
                        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                        if (dispatcher != null) {
                            dispatcher.onBackPressed();
                        }
                    }
                } break;
            case 12:
                OrderDetailFragment2 orderDetailFragment2 = (OrderDetailFragment2) this.target; {
                    ComponentActivity activity = orderDetailFragment2.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                } break;
            case 13:
                OrderManagementFragment orderManagementFragment = (OrderManagementFragment) this.target; {
                    ComponentActivity activity = orderManagementFragment.getActivity();
                    if (activity != null) {
                        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                        if (dispatcher != null) {
                            dispatcher.onBackPressed();
                        }
                    }
                } break;
            case 14:
                PackageInfoFragment packageInfoFragment = (PackageInfoFragment) this.target; {
                    ComponentActivity activity = packageInfoFragment.getActivity();
                    if (activity != null) {
                        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                        if (dispatcher != null) {
                            dispatcher.onBackPressed();
                        }
                    }
                } break;
            case 15:
                PackageListFragment packageListFragment = (PackageListFragment) this.target; {
                    ComponentActivity activity = packageListFragment.getActivity();
                    if (activity != null) {
                        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                        if (dispatcher != null) {
                            dispatcher.onBackPressed();
                        }
                    }
                } break;
            case 16:
                // A device picker started from the SIM screens is closed the same way as the other
                // SIM screens.
                SelectDeviceFragment selectDeviceFragment = (SelectDeviceFragment) this.target; {
                    ComponentActivity activity = selectDeviceFragment.getActivity();
                    if (activity != null) {
                        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                        if (dispatcher != null) {
                            dispatcher.onBackPressed();
                        }
                    }
                } break;
            case 17:
                CustomTagFragment customTagFragment = (CustomTagFragment) this.target; {
                    ComponentActivity activity = customTagFragment.getActivity();
                    if (activity != null) {
                        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                        if (dispatcher != null) {
                            dispatcher.onBackPressed();
                        }
                    }
                } break;
            case 18:
                FavoriteTracksListFragment favoriteTracksListFragment = (FavoriteTracksListFragment) this.target; {
                    ComponentActivity activity = favoriteTracksListFragment.getActivity();
                    if (activity != null) {
                        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                        if (dispatcher != null) {
                            dispatcher.onBackPressed();
                        }
                    }
                } break;
            case 19:
                FavoriteTracksPlayBackFragment favoriteTracksPlayBackFragment = (FavoriteTracksPlayBackFragment) this.target; {
                    ComponentActivity activity = favoriteTracksPlayBackFragment.getActivity();
                    if (activity != null) {
                        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                        if (dispatcher != null) {
                            dispatcher.onBackPressed();
                        }
                    }
                } break;
            case 20:
                // Dialog cases 20 to 22, 24, 26 to 28 and the default only dismiss. No other state
                // changes.
                CollarMenuDialog collarMenuDialog = (CollarMenuDialog) this.target; {
                    collarMenuDialog.dismiss();
                } break;
            case 21:
                CopyCoordinateDialog copyCoordinateDialog = (CopyCoordinateDialog) this.target; {
                    copyCoordinateDialog.dismiss();
                } break;
            case 22:
                HandleNameNotSetDialog handleNameNotSetDialog = (HandleNameNotSetDialog) this.target; {
                    handleNameNotSetDialog.dismiss();
                } break;
            case 23:
                ImportTrackDialogFragment importTrackDialogFragment = (ImportTrackDialogFragment) this.target; {
                    // The dialog is closed first, and the import state is reset after it, whether
                    // or not an import was running.
                    importTrackDialogFragment.dismiss();

                    // Abort the running track import and reset its state
                    DogBle.importedImei = null;
                    // These are static fields on DogBle, so the reset is seen by every screen and
                    // handler that reads them, not just this dialog.
                    DogBle.importBusy = false;
                    DogBle.sendEndCommand();

                    DogBle.importStartTime = 0L;
                    Handler handler = DogBle.handler;
                    // Pending messages with this code are removed from the shared handler, so none
                    // of them runs after the abort.
                    handler.removeMessages(128);

                    // This flag stays true after the abort, while the counters below go back to
                    // zero.
                    DogBle.importStopped = true;
                    DogBle.importSeq = 0L;
                    DogBle.importEndTime = 0L;
                    DogBle.importIndex = 0;
                    DogBle.retryCount = 0;
                    DogBle.importReceiving = false;
                    ArrayList<Dog> dogs = DogBle.importList;
                    // Each dog is reset before the list is cleared, so the Dog objects themselves
                    // carry state 0 as well as being dropped from the list.
                    for (Dog dog : dogs) {
                        dog.setImportState(0);
                    }
                    dogs.clear();
                    // Pending messages with a second code are removed the same way, after the list
                    // has been emptied.
                    handler.removeMessages(137);
                } break;
            case 24:
                MapDogMarkerTitleDialog mapDogMarkerTitleDialog = (MapDogMarkerTitleDialog) this.target; {
                    mapDogMarkerTitleDialog.dismiss();
                } break;
            case 25:
                PrivacyDialogFragment privacyDialogFragment = (PrivacyDialogFragment) this.target; {
                    ImageView imageView;
                    // radioButton is a late-initialised property. Each read is checked and throws
                    // UninitializedPropertyAccessException if it was never set.
                    if (privacyDialogFragment.radioButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("radioButton");
                        throw null;
                    }
                    // The view's selected flag is the only record of the choice. Each click flips
                    // it and swaps the icon to match, so the flag and the picture stay in step.
                    if (privacyDialogFragment.radioButton.isSelected()) {
                        if (privacyDialogFragment.radioButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("radioButton");
                            throw null;
                        }
                        // In both branches the flag is set first and the image second.
                        privacyDialogFragment.radioButton.setSelected(false);
                        imageView = privacyDialogFragment.radioButton;
                        if (imageView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("radioButton");
                            throw null;
                        }
                        imageView.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
                    } else {
                        if (privacyDialogFragment.radioButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("radioButton");
                            throw null;
                        }
                        privacyDialogFragment.radioButton.setSelected(true);
                        imageView = privacyDialogFragment.radioButton;
                        if (imageView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("radioButton");
                            throw null;
                        }
                        imageView.setImageResource(R.drawable.ic_baseline_check_circle_24);
                    }
                } break;
            case 26:
                TileSelectDialog tileSelectDialog = (TileSelectDialog) this.target; {
                    tileSelectDialog.dismiss();
                } break;
            case 27:
                SetHandleNameDialog setHandleNameDialog = (SetHandleNameDialog) this.target; {
                    setHandleNameDialog.dismiss();
                } break;
            case 28:
                TagMenuDialogFragment tagMenuDialogFragment = (TagMenuDialogFragment) this.target; {
                    tagMenuDialogFragment.dismiss();
                } break;
            default:
                // Indexes above 28 or below 0 also land here and are cast to TrackSpeedDialog.
                TrackSpeedDialog trackSpeedDialog = (TrackSpeedDialog) this.target; {
                    trackSpeedDialog.dismiss();
                } break;
        }
    }
}
