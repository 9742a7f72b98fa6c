/*
 * Observes LiveData and turns each value into UI work for one of four screens, chosen by type,
 * with target as that screen's fragment. Kinds 0 to 2 receive a LoadState: Loading shows the
 * spinner, Error hides it and toasts the error code, Success hides it, shows a message and goes
 * back, each screen passing different results to the destination below it. Kind 3 receives a list
 * and hands it to a coroutine in the fragment's view lifecycle scope. Type values above 3 do
 * nothing.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.NoWhenBranchMatchedException;
/* Used only by the default kind, which nothing builds (kept as text only):
import app.observers.ViewContainerObserver;
*/
import com.jalreza.trdog.expansion.ViewBindingDelegate;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.entity.eventbus.LoginSuccess;
import com.jalreza.trdog.ui.app.AccountManagerFragment;
import com.jalreza.trdog.ui.app.LoginFragment;
import com.jalreza.trdog.ui.app.ResetPasswordFragment;
import com.jalreza.trdog.ui.dog.BarkingListFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import com.jalreza.trdog.expansion.ExpansionKt;

public final class LoadStateObserver implements Observer {
    /**
     * Must agree with target's class, since every case casts target without checking.
     */
    public final int type;
    public final Object target;

    public LoadStateObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
            switch (this.type) {
            case 0:
                AccountManagerFragment accountManagerFragment = ((AccountManagerFragment) this.target);
                LoadState loadState2 = (LoadState) o;
                // Loading is the only state that leaves the spinner showing.
                if (loadState2 instanceof LoadState.Loading) {
                    accountManagerFragment.showLoading();
                    return;
                } else if (loadState2 instanceof LoadState.Success) {
                    accountManagerFragment.hideLoading();
                    ExpansionKt.showToast(accountManagerFragment, R.string.account_has_been_logged_out);
                    // Going back needs the activity; if the fragment is already detached only the
                    // toast appears.
                    FragmentActivity activity = accountManagerFragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                        return;
                    }
                    return;
                } else if (loadState2 instanceof LoadState.Error) {
                    accountManagerFragment.hideLoading();
                    Context context = accountManagerFragment.getContext();
                    if (context != null) {
                        ExpansionKt.showErrorToast(context, loadState2.getCode());
                        return;
                    }
                    return;
                } else {
                    // LoadState is matched as a closed set, so a value of any other subclass fails
                    // here.
                    throw new NoWhenBranchMatchedException();
                }
            case 1:
                LoginFragment loginFragment = ((LoginFragment) this.target);
                LoadState it2 = (LoadState) o;

                if (it2 instanceof LoadState.Loading)  {
                    // 处理加载状态
                     loginFragment.showLoading();
                    } else if (it2 instanceof LoadState.Success) {
                        // 处理成功状态
                        loginFragment.hideLoading();
                        ExpansionKt.showToast(loginFragment, R.string.login_successful);
                        // The flag is written into the previous entry's SavedStateHandle before
                        // going back, so the destination the user returns to can read
                        // LOGIN_SUCCESS; after the pop, the previous entry would be a different
                        // one.
                        NavBackStackEntry net = NavHostFragment.findNavController(loginFragment).getPreviousBackStackEntry();
                        if (net != null) {
                            SavedStateHandle savedState = net.getSavedStateHandle();
                            if (savedState != null) {
                                savedState.set("LOGIN_SUCCESS", Boolean.TRUE);
                            }
                        }
                        // Screens that are not directly below this one learn of the login through
                        // the default EventBus.
                        EventBus.getDefault().post(new LoginSuccess());
                        FragmentActivity activity1 = loginFragment.getActivity();
                        if (activity1 != null) {
                            activity1.onBackPressed();
                            return;
                        }

                    } else if (it2 instanceof LoadState.Error) {
                        // The spinner is hidden even when no Context is left to show the error
                        // toast.
                        loginFragment.hideLoading();
                        // 处理错误状态
                        Context it3 = loginFragment.getContext();
                        if (it3 != null) {
                            ExpansionKt.showErrorToast(it3, it2.getCode());
                        }
                    } else {
                        throw new NoWhenBranchMatchedException();
                }
                return;
            case 2:
                ResetPasswordFragment resetPasswordFragment = (ResetPasswordFragment) this.target;
                LoadState it = (LoadState) o;

                if (it instanceof LoadState.Loading) {
                    resetPasswordFragment.showLoading();

                } else if (it instanceof LoadState.Success) {
                    resetPasswordFragment.hideLoading();
                    Bundle bundle = resetPasswordFragment.getArguments();
                    // A non-null ACCOUNT argument marks the reset flow; without it the same screen
                    // reports a password change. Both checks read the arguments afresh.
                    if ((bundle != null ? bundle.getString("ACCOUNT") : null) != null) {
                        ExpansionKt.showToast(resetPasswordFragment, R.string.password_reset_complete);
                    } else {
                        ExpansionKt.showToast(resetPasswordFragment, R.string.password_change_complete);
                    }
                    Bundle bundle2 = resetPasswordFragment.getArguments();
                    if ((bundle2 != null ? bundle2.getString("ACCOUNT") : null) != null) {
                        // Two entries are popped before the values are written, so they go to the
                        // entry behind the destination on top after those pops, not behind this
                        // screen.
                        NavHostFragment.findNavController(resetPasswordFragment).popBackStack();
                        NavHostFragment.findNavController(resetPasswordFragment).popBackStack();
                        NavBackStackEntry net2 = NavHostFragment.findNavController(resetPasswordFragment).getPreviousBackStackEntry();
                        if (net2 != null) {
                            SavedStateHandle savedState = net2.getSavedStateHandle();
                            if (savedState != null) {
                                Bundle bundle3 = resetPasswordFragment.getArguments();
                                // A missing ACCOUNT_TYPE argument stores null under that key.
                                savedState.set("ACCOUNT_TYPE", bundle3 != null ? bundle3.getString("ACCOUNT_TYPE") : null);
                            }
                        }
                        NavBackStackEntry net3 = NavHostFragment.findNavController(resetPasswordFragment).getPreviousBackStackEntry();
                        if (net3 != null) {
                            SavedStateHandle savedState2 = net3.getSavedStateHandle();
                            if (savedState2 != null) {
                                Bundle bundle4 = resetPasswordFragment.getArguments();
                                savedState2.set("ACCOUNT", bundle4 != null ? bundle4.getString("ACCOUNT") : null);
                            }
                        }
                        NavBackStackEntry net4 = NavHostFragment.findNavController(resetPasswordFragment).getPreviousBackStackEntry();
                        if (net4 != null) {
                            SavedStateHandle savedState3 = net4.getSavedStateHandle();
                            if (savedState3 != null) {
                                // The password comes from the fragment's field, not from its
                                // arguments.
                                String str2 = resetPasswordFragment.password;
                                savedState3.set("PASSWORD", str2);
                            }
                        }
                    }
                    // Both flows end with the back press, and in the reset flow only after all
                    // three values are stored.
                    FragmentActivity activity2 = resetPasswordFragment.getActivity();
                    if (activity2 != null) {
                        activity2.onBackPressed();
                        return;
                    }
                } else if (it instanceof LoadState.Error) {
                    resetPasswordFragment.hideLoading();
                    // Only shown when the fragment still has a Context.
                    Context it2Context = resetPasswordFragment.getContext();
                    if (it2Context != null) {
                        ExpansionKt.showErrorToast(it2Context, it.getCode());
                    }
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return;
            case 3: {
                // getViewLifecycleOwner throws if the fragment has no view, so lists must only
                // arrive while it has one; the launched coroutine is cancelled when that view is
                // destroyed.
                Fragment barkingFragment = (BarkingListFragment) this.target;
                List list = (List) o;
                LifecycleOwner viewLifecycleOwner = barkingFragment.getViewLifecycleOwner();
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new androidx.lifecycle.r(list, barkingFragment, null, 6));
                return;
            }
            /* The view binding delegate's own view-lifecycle observer (ViewBindingDelegate in expansion does this
               itself); nothing builds this kind, kept as text only:
            default:
                ViewBindingDelegate viewContainer = (ViewBindingDelegate) this.target;
                LifecycleOwner owner = (LifecycleOwner) o;
                // A null owner is ignored. Each non-null owner gets a fresh ViewContainerObserver
                // for the ViewContainer.
                if (owner != null) {
                    owner.getLifecycle().addObserver(new ViewContainerObserver(viewContainer));
                    return;
                }
                return;
            */
        }
    }
}
