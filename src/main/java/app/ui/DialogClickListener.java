/*
 * Reacts to a dialog button press for one of six screens: kind picks the branch, and the stored
 * fragment is cast to that screen's class, so a kind paired with another fragment throws
 * ClassCastException. Kind 0 and any unlisted kind disable a button and start a coroutine in the
 * fragment's lifecycle scope. Kind 1 writes the account type and account into the previous
 * back-stack entry's SavedStateHandle and goes back, and kinds 2 and 3 navigate to login. Kind 4
 * deletes the shown favourite track from the ObjectBox store, flags that deletion to the previous
 * entry and goes back.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.FavoriteTrack;
import com.jalreza.trdog.ui.app.CacheManagerFragment;
import com.jalreza.trdog.ui.app.RegisterFragment;
import com.jalreza.trdog.ui.dog.SimDetailFragment;
import com.jalreza.trdog.ui.dog.SimInfoFragment;
import com.jalreza.trdog.ui.track.FavoriteTracksPlayBackFragment;
import kotlinx.coroutines.BuildersKt;
import app.databinding.LoginFormBinding;
import app.dialog.MapPreferencesDialogFragment;
import app.dialog.MapPreferencesJob;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import androidx.navigation.NavBackStackEntry;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.navigation.fragment.NavHostFragment;
import androidx.lifecycle.SavedStateHandle;
import com.jalreza.trdog.objectbox.ObjectBox;

/**
 * Dialog button handler shared by several screens; {@code kind} selects the owning screen.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * 0 cache manager, 1 register, 2 SIM detail, 3 SIM info, 4 favourite track playback, any other
     * value map preferences.
     */
    public final int kind;
    public final Fragment fragment;

    public DialogClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                CacheManagerFragment cacheFragment = (CacheManagerFragment) fragment;
                dialog.dismiss();
                cacheFragment.showLoading();
                LoginFormBinding binding = cacheFragment.binding;
                // binding is late-initialised; if it is unset this throws
                // UninitializedPropertyAccessException, and the throw null after it is never
                // reached.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((AppCompatButton) binding.primaryButton).setEnabled(false);
                // The coroutine runs in the fragment's lifecycleScope, starts at once and is
                // cancelled when the fragment's lifecycle is destroyed; the primary button is
                // disabled just before, so this screen cannot start a second run from it
                // meanwhile.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(cacheFragment), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new CacheManagerCoroutine(cacheFragment));
                return;
            }
            case 1: {
                RegisterFragment registerFragment = (RegisterFragment) fragment;
                dialog.dismiss();
                // hand the chosen account back to the previous screen
                NavBackStackEntry previousEntry = NavHostFragment.findNavController(registerFragment).getPreviousBackStackEntry();
                // There is no previous entry when the register screen is the start destination;
                // the values are then dropped, but the screen still closes.
                if (previousEntry != null) {
                    SavedStateHandle handle = previousEntry.getSavedStateHandle();
                    if (handle != null) {
                        handle.set("ACCOUNT_TYPE", registerFragment.accountType);
                    }
                }
                // The account goes into the same previous entry under its own key, so the earlier
                // screen can read both ACCOUNT_TYPE and ACCOUNT from one handle.
                NavBackStackEntry previousEntry2 = NavHostFragment.findNavController(registerFragment).getPreviousBackStackEntry();
                if (previousEntry2 != null) {
                    SavedStateHandle handle = previousEntry2.getSavedStateHandle();
                    if (handle != null) {
                        handle.set("ACCOUNT", registerFragment.account);
                    }
                }
                // getActivity is null once the fragment is detached, and then the register screen
                // is not closed.
                FragmentActivity activity = registerFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 2: {
                SimDetailFragment simDetailFragment = (SimDetailFragment) fragment;
                dialog.dismiss();
                try {
                    // findNavController throws IllegalStateException when there is no
                    // NavController, and navigate throws IllegalArgumentException when the action
                    // is unknown from the current destination; either way the dialog is simply
                    // left dismissed.
                    NavHostFragment.findNavController(simDetailFragment).navigate(R.id.action_sim_detail_to_login, null);
                } catch (IllegalStateException | IllegalArgumentException e) {
                    // navigation failures are ignored
                }
                return;
            }
            case 3: {
                SimInfoFragment simInfoFragment = (SimInfoFragment) fragment;
                dialog.dismiss();
                try {
                    // Same handling as the SIM detail branch, with the SIM info screen's own
                    // action to login.
                    NavHostFragment.findNavController(simInfoFragment).navigate(R.id.action_sim_to_login, null);
                } catch (IllegalStateException | IllegalArgumentException e) {
                    // navigation failures are ignored
                }
                return;
            }
            case 4: {
                FavoriteTracksPlayBackFragment playBackFragment = (FavoriteTracksPlayBackFragment) fragment;
                FavoriteTrack track = playBackFragment.favoriteTrack;
                // Without a loaded track the press changes nothing: no deletion, no flag and no
                // back navigation.
                if (track != null) {
                    long id = track.getId();
                    BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
                    // boxStore is late-initialised in the ObjectBox holder; an unset store throws
                    // UninitializedPropertyAccessException before any row is removed.
                    if (boxStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                        throw null;
                    }
                    Box box = boxStore.boxFor(FavoriteTrack.class);
                    box.remove(id);
                    // The row is removed before the flag is set and back is pressed, so the screen
                    // below sees DELETE_FAVORITE_TRACK as true only after the track is gone.
                    NavBackStackEntry previousEntry = NavHostFragment.findNavController(playBackFragment).getPreviousBackStackEntry();
                    if (previousEntry != null) {
                        SavedStateHandle handle = previousEntry.getSavedStateHandle();
                        if (handle != null) {
                            handle.set("DELETE_FAVORITE_TRACK", Boolean.TRUE);
                        }
                    }
                    FragmentActivity activity = playBackFragment.getActivity();
                    if (activity != null) {
                        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                        if (dispatcher != null) {
                            dispatcher.onBackPressed();
                        }
                    }
                }
                return;
            }
            default: {
                MapPreferencesDialogFragment preferencesFragment = (MapPreferencesDialogFragment) fragment;
                View cleanCacheBg = preferencesFragment.cleanCacheBg;
                // The clean-cache view must be set before this button can act; it is disabled
                // before MapPreferencesJob with mode 0 is launched in the dialog's lifecycle
                // scope.
                if (cleanCacheBg == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cleanCacheBg");
                    throw null;
                }
                cleanCacheBg.setEnabled(false);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(preferencesFragment), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new MapPreferencesJob(preferencesFragment, 0));
                return;
            }
        }
    }
}
