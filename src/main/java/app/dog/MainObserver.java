/*
 * Observes values for MainActivity and turns them into dialogs, with the kind at construction
 * choosing how the value is read. Kind 0 reads a list of SIM infos and builds expiry and
 * account-closure reminders. Kind 1 reads a load state and prompts a re-login on error code 5042.
 * Kind 2 reads a list of SIM combos and builds package purchase, expired and expiring notices,
 * each timed per IMEI through DataStoreUtils. Any other kind reads a Version and offers an update.
 * A dialog appears only when there is text to show, and its buttons lead through ClickListener,
 * DialogClickListener2 or DialogDismissListener.
 */
package app.dog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.entity.SimCombo;
import com.jalreza.trdog.entity.SimInfo;
import com.jalreza.trdog.entity.SimPackage;
import com.jalreza.trdog.entity.Version;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import androidx.appcompat.app.AlertDialog;
import com.jalreza.trdog.utils.DataStoreUtils;
import app.ui.DialogClickListener2;
import app.ui.DialogDismissListener;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class MainObserver implements Observer {
    public final int kind;
    public final MainActivity activity;

    public MainObserver(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                // All reminders are gathered into one StringBuilder, so a single dialog covers
                // every card in the list.
                Iterable simInfos = (List) obj;
                int mode = MainActivity.MODE_DEFAULT;
                simInfos.getClass();
                StringBuilder reminders = new StringBuilder();
                // Both settings are stored as strings; the threshold defaults to 60 days and the
                // switch to 0, and a non-numeric stored value makes parseInt throw
                // NumberFormatException.
                int reminderDays = Integer.parseInt((String) DataStoreUtils.getSyncData("SIM_CARD_EXPIRATION_REMINDER_DAYS", "60"));
                int showDaysSwitch = Integer.parseInt((String) DataStoreUtils.getSyncData("SWITCH_SHOW_SIM_CARD_DAYS", "0"));
                for (SimInfo simInfo : (Iterable<SimInfo>) simInfos) {
                    // Type 1 gets the handheld label and every other type uses the dog name; a
                    // null dog name throws at the getClass() check.
                    String name = simInfo.getType() == 1 ? mainActivity.getString(R.string.handheld) : simInfo.getDogName();
                    name.getClass();
                    // Only the card types "SPRUCE" and "SHOWMAC" can produce reminders; any other
                    // card type is skipped silently.
                    if (Intrinsics.areEqual(simInfo.getCardType(), "SPRUCE")) {
                        // For SPRUCE cards, statuses 5, 6 and 7 give fixed lines (expired, pending
                        // closure, closed), and statuses 1 and 3 give a days-left line.
                        if (simInfo.getStatus() == 5) {
                            reminders.append("【" + name + "】的上网卡已到期;\n");
                        } else if (simInfo.getStatus() == 6) {
                            reminders.append("【" + name + "】的上网卡预销户;\n");
                        } else if (simInfo.getStatus() == 7) {
                            reminders.append("【" + name + "】的上网卡已销户;\n");
                        } else if (simInfo.getStatus() == 1 || simInfo.getStatus() == 3) {
                            // Switch values 0 and 1 apply the same test, so any other switch value
                            // suppresses the days-left line. Example: with a threshold of 60, an
                            // exDay of 59 appends a line and an exDay of 60 does not.
                            if ((showDaysSwitch == 0 && simInfo.getExDay() < reminderDays) || (showDaysSwitch == 1 && simInfo.getExDay() < reminderDays)) {
                                reminders.append("【" + name + "】的上网卡还有" + simInfo.getExDay() + "天到期;\n");
                            }
                        }
                    } else if (Intrinsics.areEqual(simInfo.getCardType(), "SHOWMAC")) {
                        // For SHOWMAC cards, only status 1 (days left) and status 7 (closed)
                        // produce a line; other statuses say nothing.
                        if (simInfo.getStatus() == 1) {
                            if ((showDaysSwitch == 0 && simInfo.getExDay() < reminderDays) || (showDaysSwitch == 1 && simInfo.getExDay() < reminderDays)) {
                                reminders.append("【" + name + "】的上网卡还有" + simInfo.getExDay() + "天到期;\n");
                            }
                        } else if (simInfo.getStatus() == 7) {
                            reminders.append("【" + name + "】的上网卡已销户;\n");
                        }
                    }
                }
                // The dialog appears only when at least one line was added, with a closing
                // question asking whether to go and look. Its Yes button opens SimInfoActivity
                // through ClickListener kind 5.
                if (reminders.length() > 0) {
                    StringBuilder reminderMessage = new StringBuilder();
                    reminderMessage.append((Object) reminders);
                    reminderMessage.append("\n\n");
                    reminderMessage.append("是否前往查看?");
                    String reminderText = reminderMessage.toString();
                    View reminderView = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_sim_info, null);
                    ((TextView) reminderView.findViewById(R.id.tv_sim_info)).setText(reminderText);
                    AlertDialog.Builder reminderDialog = new AlertDialog.Builder(mainActivity);
                    reminderDialog.setTitle(R.string.hint);
                    reminderDialog.setView(reminderView);
                    reminderDialog.setPositiveButton(mainActivity.getString(R.string.yes), new ClickListener(mainActivity, 5));
                    reminderDialog.setNegativeButton(mainActivity.getString(R.string.no), null);
                    reminderDialog.show();
                    break;
                }
                break;
            case 1:
                LoadState loadState = (LoadState) obj;
                int loadMode = MainActivity.MODE_DEFAULT;
                loadState.getClass();
                // Loading and Success do nothing, and errors with other codes are silent. A
                // LoadState of any other subtype throws NoWhenBranchMatchedException.
                if (loadState instanceof LoadState.Loading) {
                    break;
                } else if (!(loadState instanceof LoadState.Success)) {
                    if (loadState instanceof LoadState.Error) {
                        if (loadState.getCode() == 5042) {
                            AlertDialog.Builder loginDialog = new AlertDialog.Builder(mainActivity);
                            loginDialog.setTitle(R.string.hint);
                            loginDialog.setMessage(R.string.the_account_login_status_has_expired_do_you_want_to_log_in_again);
                            loginDialog.setNegativeButton(R.string.no, new DialogDismissListener(14));
                            loginDialog.setPositiveButton(R.string.yes, new ClickListener(mainActivity, 6));
                            loginDialog.show();
                            break;
                        }
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                break;
            case 2:
                // Combos are sorted by SIM status into three groups: 0 means purchasable, 3 means
                // expired and 2 means expiring. Combos with any other status produce no notice.
                Iterable<SimCombo> simCombos = (List) obj;
                int comboMode = MainActivity.MODE_DEFAULT;
                simCombos.getClass();
                ArrayList purchasable = new ArrayList();
                ArrayList expired = new ArrayList();
                ArrayList expiring = new ArrayList();
                for (SimCombo simCombo : simCombos) {
                    int simStatus = simCombo.getSimStatus();
                    if (simStatus == 0) {
                        purchasable.add(simCombo);
                    } else if (simStatus != 2) {
                        if (simStatus == 3) {
                            expired.add(simCombo);
                        }
                    } else {
                        expiring.add(simCombo);
                    }
                }
                StringBuilder notices = new StringBuilder();
                // Purchasable notices are not throttled, so each one is added again every time
                // this observer fires.
                for (Object purchasableItem : purchasable) {
                    SimCombo purchasableCombo = (SimCombo) purchasableItem;
                    String purchasableName = purchasableCombo.getType() == 1 ? mainActivity.getString(R.string.handheld) : purchasableCombo.getDogName();
                    purchasableName.getClass();
                    String purchaseFormat = mainActivity.getString(R.string.can_purchase_internet_packages);
                    purchaseFormat.getClass();
                    notices.append(String.format(purchaseFormat, Arrays.copyOf(new Object[]{purchasableName}, 1)));
                    notices.append("\n");
                }
                for (Object expiredItem : expired) {
                    SimCombo expiredCombo = (SimCombo) expiredItem;
                    // Combos that already have an unactivated package waiting get no expired
                    // notice; the expiring loop below skips them the same way.
                    if (expiredCombo.getUnactivedPackage() == null) {
                        String expiredName = expiredCombo.getType() == 1 ? mainActivity.getString(R.string.handheld) : expiredCombo.getDogName();
                        expiredName.getClass();
                        long currentTimeMillis = System.currentTimeMillis();
                        SimPackage activedPackage = expiredCombo.getActivedPackage();
                        // Days are truncated. Example: an end date 2.5 days ago gives 216,000,000
                        // ms, which is 2 days. A missing active package counts its end as 0L, so
                        // the day count runs into the thousands and fails the 60-day test. A
                        // future end date gives 0.
                        long sinceEnd = currentTimeMillis - (activedPackage != null ? activedPackage.getServiceEndDate() : 0L);
                        int daysExpired = sinceEnd > 0 ? (int) (sinceEnd / 86400000) : 0;
                        // Together with the bands below, only 1 to 59 days can produce a notice; 0
                        // days (expired less than a day ago) never does.
                        if (daysExpired < 60) {
                            // The stored time defaults to 0L, so the first notice for an IMEI
                            // always passes the interval test. Example: 15 days expired and last
                            // shown 2 days ago means 172,800,000 ms is not above 259,200,000, so
                            // no notice appears yet.
                            long lastShown = ((Number) DataStoreUtils.getSyncData("SHOW_SIM_HAS_EXPIRED-" + expiredCombo.getImei(), 0L)).longValue();
                            // Repeat the notice daily, every three days or weekly, the longer the package has expired
                            if ((1 <= daysExpired && daysExpired < 11 && System.currentTimeMillis() - lastShown > 86400000L)
                                    || (11 <= daysExpired && daysExpired < 31 && System.currentTimeMillis() - lastShown > 259200000L)
                                    || (31 <= daysExpired && daysExpired < 61 && System.currentTimeMillis() - lastShown > 604800000L)) {
                                String expiredFormat = mainActivity.getString(R.string.internet_package_has_expired);
                                expiredFormat.getClass();
                                notices.append(String.format(expiredFormat, Arrays.copyOf(new Object[]{expiredName}, 1)));
                                notices.append("\n");
                                String expiredKey = "SHOW_SIM_HAS_EXPIRED-" + expiredCombo.getImei();
                                // The timestamp is saved as soon as the notice text is built,
                                // before the user sees or answers the dialog.
                                DataStoreUtils.putSyncData(expiredKey, System.currentTimeMillis());
                            }
                        }
                    }
                }
                for (Object expiringItem : expiring) {
                    SimCombo expiringCombo = (SimCombo) expiringItem;
                    if (expiringCombo.getUnactivedPackage() == null) {
                        String expiringName = expiringCombo.getType() == 1 ? mainActivity.getString(R.string.handheld) : expiringCombo.getDogName();
                        expiringName.getClass();
                        SimPackage expiringPackage = expiringCombo.getActivedPackage();
                        // A missing active package makes untilEnd negative, so daysLeft is 0 and
                        // no band accepts it.
                        long untilEnd = (expiringPackage != null ? expiringPackage.getServiceEndDate() : 0L) - System.currentTimeMillis();
                        int daysLeft = untilEnd > 0 ? (int) (untilEnd / 86400000) : 0;
                        if (daysLeft < 60) {
                            long lastReminded = ((Number) DataStoreUtils.getSyncData("SHOW_SIM_EXPIRED_DAY-" + expiringCombo.getImei(), 0L)).longValue();
                            // Repeat the notice daily, every three days or weekly, the further away the end date is
                            if ((1 <= daysLeft && daysLeft < 11 && System.currentTimeMillis() - lastReminded > 86400000L)
                                    || (11 <= daysLeft && daysLeft < 31 && System.currentTimeMillis() - lastReminded > 259200000L)
                                    || (31 <= daysLeft && daysLeft < 61 && System.currentTimeMillis() - lastReminded > 604800000L)) {
                                String expiringFormat = mainActivity.getString(R.string.internet_package_expires_in_days);
                                expiringFormat.getClass();
                                notices.append(String.format(expiringFormat, Arrays.copyOf(new Object[]{expiringName, Integer.valueOf(daysLeft)}, 2)));
                                notices.append("\n");
                                String expiringKey = "SHOW_SIM_EXPIRED_DAY-" + expiringCombo.getImei();
                                DataStoreUtils.putSyncData(expiringKey, System.currentTimeMillis());
                            }
                        }
                    }
                }
                // The OK button opens CurrentPackageInfoActivity through ClickListener kind 8.
                if (notices.length() > 0) {
                    StringBuilder append = notices.append("\n\n");
                    append.append(mainActivity.getString(R.string.do_you_want_to_check_it_out));
                    String noticeText = append.toString();
                    View packageView = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_sim_info, null);
                    ((TextView) packageView.findViewById(R.id.tv_sim_info)).setText(noticeText);
                    AlertDialog.Builder packageDialog = new AlertDialog.Builder(mainActivity);
                    packageDialog.setTitle(R.string.hint);
                    packageDialog.setView(packageView);
                    packageDialog.setPositiveButton(mainActivity.getString(R.string.ok), new ClickListener(mainActivity, 8));
                    String cancelText = mainActivity.getString(R.string.cancel);
                    DialogDismissListener dialogDismissListener = new DialogDismissListener(15);
                    packageDialog.setNegativeButton(cancelText, dialogDismissListener);
                    packageDialog.show();
                    break;
                }
                break;
            default:
                Version version = (Version) obj;
                int versionMode = MainActivity.MODE_DEFAULT;
                version.getClass();
                // The update prompt needs two things. The version string must parse to an int
                // above 130, and a non-numeric string throws. More than 604,800,000 ms (seven
                // days) must also have passed since LAST_CANCEL_UPDATE_TIME, which defaults to 0L,
                // so the wait only applies once a time is stored.
                if (Integer.parseInt(version.getChina()) > 130 && System.currentTimeMillis() - ((Number) DataStoreUtils.getSyncData("LAST_CANCEL_UPDATE_TIME", 0L)).longValue() > 604800000) {
                    StringBuilder releaseNotes = new StringBuilder();
                    String versionInfo = version.getVersionInfo();
                    if (versionInfo != null) {
                        try {
                            // Backslashes are stripped before parsing, and each array element
                            // becomes one line. A JSONException is swallowed, so a notes string
                            // that does not parse leads to the plain prompt.
                            JSONArray noteArray = new JSONArray(versionInfo.replace("\\", ""));
                            int length = noteArray.length();
                            for (int index = 0; index < length; index++) {
                                releaseNotes.append(noteArray.get(index) + "\n");
                            }
                        } catch (JSONException e) {
                        }
                    }
                    // The release notes follow after a blank line only when at least one was
                    // collected.
                    String updateMessage = releaseNotes.length() > 0 ? mainActivity.getString(R.string.new_version_available_do_you_want_to_update) + "\n\n" + releaseNotes : mainActivity.getString(R.string.new_version_available_do_you_want_to_update);
                    updateMessage.getClass();
                    AlertDialog.Builder updateDialog = new AlertDialog.Builder(mainActivity);
                    updateDialog.setMessage(updateMessage);
                    updateDialog.setNegativeButton(R.string.cancel, new DialogDismissListener(13));
                    updateDialog.setPositiveButton(R.string.ok, new DialogClickListener2(version, mainActivity));
                    updateDialog.show();
                    break;
                }
        }
    }
}
