/*
 * Reacts to tab selection for several screens; action decides how target is cast and handled.
 * Kinds 0 to 2 switch a login, register or send-code form between phone entry on the first tab and
 * email entry on any other tab. Kind 4 switches an order list and loads a page when that tab's
 * list is empty. Kind 5 stops an order screen's timer and refreshes it. Every other kind loads a
 * package list for the chosen tab. The form kinds throw UninitializedPropertyAccessException if
 * the fragment's binding is null when a tab is selected. Unselect and reselect events do nothing.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.app.LoginFragment;
import com.jalreza.trdog.ui.app.RegisterFragment;
import com.jalreza.trdog.ui.app.SendCodeFragment;
import com.jalreza.trdog.ui.order.OrderListFragment;
import com.jalreza.trdog.ui.sim.OrderManagementFragment;
import com.jalreza.trdog.ui.sim.PackageInfoFragment;
import app.databinding.FragmentLoginBinding;
import app.databinding.LoginFormBinding;
import app.databinding.ItemBinding;
import kotlin.jvm.internal.Intrinsics;
/* Used only by kind 3, which nothing builds (kept as text only):
import pager.PagerView;
*/
import kotlin.reflect.KProperty;
import com.google.android.material.tabs.TabLayout;
/* The tab listener type and its tab (TabLayout's own, above):
import tabs.Tab;
*/
import com.jalreza.trdog.utils.DataStoreUtils;
import com.jalreza.trdog.expansion.ExpansionKt;

public final class TabSelectedHandler implements TabLayout.OnTabSelectedListener {
    /**
     * Must match the type of target: 0 LoginFragment, 1 RegisterFragment, 2 SendCodeFragment, 4
     * OrderListFragment, 5 OrderManagementFragment, and any other value PackageInfoFragment. A
     * mismatch throws ClassCastException on the first selection, not at construction.
     */
    public final int action;
    public final Object target;

    /**
     * Nothing is checked here; action and target are only used when a tab event arrives.
     */
    public TabSelectedHandler(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        switch (this.action) {
            case 0:
                // The binding is read afresh before each step below, and each read has its own
                // null check that throws with the property name.
                LoginFragment loginFragment = (LoginFragment) this.target;
                FragmentLoginBinding fragmentLoginBinding = loginFragment.binding;
                if (fragmentLoginBinding != null) {
                    // The field is cleared before the mode changes, so text typed for one mode
                    // never carries into the other.
                    fragmentLoginBinding.input.setText("");
                    // A null tab is handled like any tab other than the first, so it selects email
                    // mode.
                    if (tab == null || tab.getPosition() != 0) {
                        // tabPosition records the mode for the fragment: 1 for email and 0 for
                        // phone.
                        loginFragment.tabPosition = 1;
                        FragmentLoginBinding fragmentLoginBinding2 = loginFragment.binding;
                        if (fragmentLoginBinding2 != null) {
                            // The country code is hidden in email mode and shown again in phone
                            // mode below.
                            fragmentLoginBinding2.countryCode.setVisibility(View.GONE);
                            FragmentLoginBinding fragmentLoginBinding3 = loginFragment.binding;
                            if (fragmentLoginBinding3 != null) {
                                // The input type and the hint change together, so the keyboard
                                // setting and the placeholder always describe the same mode.
                                fragmentLoginBinding3.input.setInputType(32);
                                FragmentLoginBinding fragmentLoginBinding4 = loginFragment.binding;
                                if (fragmentLoginBinding4 != null) {
                                    fragmentLoginBinding4.input.setHint(loginFragment.getString(R.string.please_input_your_email));
                                    FragmentLoginBinding fragmentLoginBinding5 = loginFragment.binding;
                                    if (fragmentLoginBinding5 != null) {
                                        CharSequence text = fragmentLoginBinding5.input.getText();
                                        // The field was just cleared, so this normally holds, and
                                        // the stored login email is refilled each time the email
                                        // tab is chosen. Text that is somehow present would be
                                        // left alone.
                                        if (text.length() == 0) {
                                            FragmentLoginBinding fragmentLoginBinding6 = loginFragment.binding;
                                            if (fragmentLoginBinding6 != null) {
                                                // Reads "LOGIN_EMAIL" with an empty-string fallback,
                                                // so with nothing stored the field stays empty.
                                                fragmentLoginBinding6.input.setText((CharSequence) DataStoreUtils.getSyncData("LOGIN_EMAIL", ""));
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        // Phone mode refills nothing, so the field stays empty after switching
                        // back to the first tab.
                        loginFragment.tabPosition = 0;
                        FragmentLoginBinding fragmentLoginBinding7 = loginFragment.binding;
                        if (fragmentLoginBinding7 != null) {
                            fragmentLoginBinding7.countryCode.setVisibility(View.VISIBLE);
                            FragmentLoginBinding fragmentLoginBinding8 = loginFragment.binding;
                            if (fragmentLoginBinding8 != null) {
                                // Same pairing as in email mode: the input type and the phone hint
                                // are set one after the other.
                                fragmentLoginBinding8.input.setInputType(3);
                                FragmentLoginBinding fragmentLoginBinding9 = loginFragment.binding;
                                if (fragmentLoginBinding9 != null) {
                                    fragmentLoginBinding9.input.setHint(loginFragment.getString(R.string.please_enter_phone_number));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    // Reached when the binding is null on entry; nothing has changed yet at that
                    // point.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            case 1:
                // Same switch as kind 0 for the register form, through titleText and hintView, but
                // with no stored-email refill.
                RegisterFragment registerFragment = (RegisterFragment) this.target;
                LoginFormBinding loginFormBinding = registerFragment.binding;
                // titleText and hintView are cast to EditText and TextView when used; other view
                // types there would throw ClassCastException.
                if (loginFormBinding != null) {
                    ((EditText) loginFormBinding.titleText).setText("");
                    // As in kind 0, a null tab or any position other than 0 selects email mode.
                    if (tab == null || tab.getPosition() != 0) {
                        // tabPosition is set before any view changes, so it is already updated if
                        // a later binding check throws.
                        registerFragment.tabPosition = 1;
                        LoginFormBinding loginFormBinding2 = registerFragment.binding;
                        if (loginFormBinding2 != null) {
                            ((TextView) loginFormBinding2.hintView).setVisibility(View.GONE);
                            LoginFormBinding loginFormBinding3 = registerFragment.binding;
                            if (loginFormBinding3 != null) {
                                ((EditText) loginFormBinding3.titleText).setInputType(32);
                                LoginFormBinding loginFormBinding4 = registerFragment.binding;
                                if (loginFormBinding4 != null) {
                                    ((EditText) loginFormBinding4.titleText).setHint(registerFragment.getString(R.string.please_input_your_email));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        // Phone mode on the first tab shows the hint view again and restores the
                        // phone input type and hint.
                        registerFragment.tabPosition = 0;
                        LoginFormBinding loginFormBinding5 = registerFragment.binding;
                        if (loginFormBinding5 != null) {
                            ((TextView) loginFormBinding5.hintView).setVisibility(View.VISIBLE);
                            LoginFormBinding loginFormBinding6 = registerFragment.binding;
                            if (loginFormBinding6 != null) {
                                ((EditText) loginFormBinding6.titleText).setInputType(3);
                                LoginFormBinding loginFormBinding7 = registerFragment.binding;
                                if (loginFormBinding7 != null) {
                                    ((EditText) loginFormBinding7.titleText).setHint(registerFragment.getString(R.string.please_enter_phone_number));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            case 2:
                // Same switch as kind 1 for the send-code form; here the mode is stored in
                // selectedTab and the code view is countryCodeView.
                SendCodeFragment sendCodeFragment = (SendCodeFragment) this.target;
                ItemBinding itemBinding = sendCodeFragment.binding;
                if (itemBinding != null) {
                    ((EditText) itemBinding.inputField).setText("");
                    // A null tab again falls into email mode.
                    if (tab == null || tab.getPosition() != 0) {
                        // selectedTab is written first, so it reflects the new mode even if a
                        // later binding read throws.
                        sendCodeFragment.selectedTab = 1;
                        ItemBinding itemBinding2 = sendCodeFragment.binding;
                        if (itemBinding2 != null) {
                            itemBinding2.countryCodeView.setVisibility(View.GONE);
                            ItemBinding itemBinding3 = sendCodeFragment.binding;
                            if (itemBinding3 != null) {
                                ((EditText) itemBinding3.inputField).setInputType(32);
                                ItemBinding itemBinding4 = sendCodeFragment.binding;
                                if (itemBinding4 != null) {
                                    ((EditText) itemBinding4.inputField).setHint(sendCodeFragment.getString(R.string.please_input_your_email));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        // Phone mode stores 0 and shows countryCodeView again.
                        sendCodeFragment.selectedTab = 0;
                        ItemBinding itemBinding5 = sendCodeFragment.binding;
                        if (itemBinding5 != null) {
                            itemBinding5.countryCodeView.setVisibility(View.VISIBLE);
                            ItemBinding itemBinding6 = sendCodeFragment.binding;
                            if (itemBinding6 != null) {
                                ((EditText) itemBinding6.inputField).setInputType(3);
                                ItemBinding itemBinding7 = sendCodeFragment.binding;
                                if (itemBinding7 != null) {
                                    ((EditText) itemBinding7.inputField).setHint(sendCodeFragment.getString(R.string.please_enter_phone_number));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            /* The tab layout's own pager listener (library code R8 merged in); nothing in the app builds kind 3, kept as text only:
            case 3:
                ((PagerView) this.target).setCurrentItem(tab.position);
                return;
            */
            case 4:
                // The list shown follows the tab before any load starts.
                OrderListFragment orderListFragment = (OrderListFragment) this.target;
                // A null tab falls back to position 0, the all-orders tab.
                orderListFragment.currentTab = tab != null ? tab.getPosition() : 0;
                // updateListForTab runs first, and at most one page load follows it.
                orderListFragment.updateListForTab();

                int i = orderListFragment.currentTab;
                // Position 0 checks allOrders, 1 pendingOrders and 2 completedOrders. A page is
                // requested only when that list is empty, so returning to a filled tab loads
                // nothing, and any position above 2 loads nothing.
                if (i == 0) {
                    if (orderListFragment.allOrders.isEmpty()) {
                        orderListFragment.loadNextPage();
                    }
                }else if (i == 1) {
                    if (orderListFragment.pendingOrders.isEmpty()) {
                        orderListFragment.loadNextPage();
                    }
                }else if (i == 2){
                    if (orderListFragment.completedOrders.isEmpty()) {
                        orderListFragment.loadNextPage();
                    }
                }
                return;
            case 5:
                OrderManagementFragment orderManagementFragment = (OrderManagementFragment) this.target;
                // Logs the new position, or null when no tab was passed.
                ExpansionKt.myLog(new Object[]{"onTabSelected..." + (tab != null ? Integer.valueOf(tab.getPosition()) : null)});
                KProperty[] delegatedProperties = OrderManagementFragment.delegatedProperties;
                // The timer is stopped before selectedTab changes, so refresh begins with the old
                // tab's timer already stopped.
                orderManagementFragment.stopTimer();
                // A null tab stores -1 before refresh runs.
                orderManagementFragment.selectedTab = tab != null ? tab.getPosition() : -1;
                orderManagementFragment.refresh();
                return;
            default:
                // Every action number other than 0, 1, 2, 4 and 5 lands here.
                PackageInfoFragment packageInfoFragment = (PackageInfoFragment) this.target;
                ExpansionKt.myLog(new Object[]{"onTabSelected..." + (tab != null ? Integer.valueOf(tab.getPosition()) : null)});
                // Positions map in reverse to the first loadPackageList argument: tab 0 passes 2,
                // tab 1 passes 1 and tab 2 passes 0. Each call passes the fragment's imei.
                Integer valueOf = tab != null ? Integer.valueOf(tab.getPosition()) : null;
                if (valueOf != null && valueOf.intValue() == 0) {
                    packageInfoFragment.getViewModel().loadPackageList(2, packageInfoFragment.imei);
                    return;
                } else if (valueOf != null && valueOf.intValue() == 1) {
                    packageInfoFragment.getViewModel().loadPackageList(1, packageInfoFragment.imei);
                    return;
                } else if (valueOf != null && valueOf.intValue() == 2) {
                    packageInfoFragment.getViewModel().loadPackageList(0, packageInfoFragment.imei);
                    return;
                } else {
                    // A null tab or a position above 2 loads nothing.
                    return;
                }
        }
    }

    /**
     * Leaving a tab has no effect; all state changes happen when the new tab is selected.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * TabLayout reports a tap on the current tab here, not in onTabSelected, so such a tap neither
     * clears a form nor reloads a list.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
