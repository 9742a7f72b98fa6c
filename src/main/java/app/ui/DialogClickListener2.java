/*
 * Handles a dialog button click, with the action chosen by kind. target and payload are untyped,
 * and each kind casts them to its own pair of types, so the objects given to the three-argument
 * constructor must match the kind or the click throws ClassCastException. Kinds 0 and 3 dismiss
 * the dialog and start an APK download for a Version, kinds 1 and 2 navigate with a Bundle, and
 * every other kind builds and shows a dialog for naming a track, filled in with today's date.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.map.ApkDownloader;
import app.track.TrackPlaybackClickListener;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.PackageInfo;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.entity.Version;
import com.jalreza.trdog.ui.app.AccountFragment;
import com.jalreza.trdog.ui.map.AMapFragment;
import com.jalreza.trdog.ui.sim.PackageListFragment;
import com.jalreza.trdog.ui.track.AMapTrackPlayBackFragment;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.PropertyReference1Impl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import androidx.navigation.fragment.NavHostFragment;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Role depends on kind: kind 0 holds the AccountFragment, kind 1 the Position, kind 2 the
     * PackageInfo, kind 3 the MainActivity, and other kinds the Context.
     */
    public final Object target;
    /**
     * Kinds 0 and 3 hold the Version, kind 1 the AMapFragment, kind 2 the PackageListFragment, and
     * other kinds the AMapTrackPlayBackFragment.
     */
    public final Object payload;

    /**
     * Always kind 3, with the version as payload and the activity as target, which matches the
     * casts in case 3.
     */
    public DialogClickListener2(Version version, MainActivity mainActivity) {
        this.kind = 3;
        this.payload = version;
        this.target = mainActivity;
    }

    public DialogClickListener2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                AccountFragment accountFragment = (AccountFragment) target;
                Version version = (Version) payload;
                // The dialog is dismissed before the context check, so it closes even when the
                // fragment is detached and nothing is downloaded.
                dialogInterface.dismiss();
                Context context = accountFragment.getContext();
                if (context != null) {
                    String url = version.getUrl();
                    if (url != null) {
                        // parseInt throws NumberFormatException unless getChina() is a decimal
                        // integer string. A null URL starts no download.
                        new ApkDownloader(Integer.parseInt(version.getChina()), context, url).startDownload();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Position position = (Position) target;
                AMapFragment aMapFragment = (AMapFragment) payload;
                try {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("LATITUDE", position.getLat());
                    bundle.putDouble("LONGITUDE", position.getLng());
                    // The map view is released before navigate, so this has already happened even
                    // when navigate throws and the catch returns.
                    aMapFragment.releaseMapView();
                    NavHostFragment.findNavController(aMapFragment).navigate(R.id.action_map_to_create_tag, bundle);
                    return;
                } catch (IllegalArgumentException ignored) {
                    return;
                }
            case 2:
                PackageInfo packageInfo = (PackageInfo) target;
                PackageListFragment packageListFragment = (PackageListFragment) payload;
                kotlin.reflect.KProperty[] properties = PackageListFragment.$$delegatedProperties;
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("PACKAGE_INFO", packageInfo);
                bundle2.putString("COUNTRY_OR_REGION", packageListFragment.countryCode);
                Bundle arguments = packageListFragment.getArguments();
                // The device list is forwarded from this fragment's own arguments. With no
                // arguments, null is stored under the key.
                bundle2.putParcelableArrayList("DEVICE_LIST", arguments != null ? arguments.getParcelableArrayList("DEVICE_LIST") : null);
                NavHostFragment.findNavController(packageListFragment).navigate(R.id.action_package_list_to_select_device, bundle2);
                return;
            case 3:
                Version version2 = (Version) payload;
                MainActivity mainActivity = (MainActivity) target;
                int stable = MainActivity.MODE_DEFAULT;
                // Same as case 0, except the activity is itself the Context, so there is no
                // attachment check.
                dialogInterface.dismiss();
                String url2 = version2.getUrl();
                if (url2 != null) {
                    new ApkDownloader(Integer.parseInt(version2.getChina()), mainActivity, url2).startDownload();
                    return;
                }
                return;
            default:
                Context context2 = (Context) target;
                AMapTrackPlayBackFragment aMapTrackPlayBackFragment = (AMapTrackPlayBackFragment) payload;
                // Inflated with a null root, because the dialog becomes the view's parent through
                // setView.
                View inflate = View.inflate(context2, R.layout.dialog_set_dog_name_layout, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context2);
                alertDialogBuilder.setView(inflate);
                // The dialog is kept in pendingTask, so that its cancel and confirm buttons can
                // dismiss it.
                aMapTrackPlayBackFragment.pendingTask = alertDialogBuilder.create();
                ((EditText) inflate.findViewById(R.id.edittext)).setHint(R.string.please_enter_the_name_of_the_favorite_track);
                // The EditText is used through the TextView type only to call setText.
                TextView nameView = (EditText) inflate.findViewById(R.id.edittext);
                long currentTimeMillis = System.currentTimeMillis();
                // The "yyyyMMdd" pattern gives an eight-digit name: four year digits, then two for
                // the month and two for the day, with no separators, using the default locale.
                DateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                Calendar calendar = Calendar.getInstance();
                calendar.getClass();
                calendar.setTimeInMillis(currentTimeMillis);
                String today = format.format(calendar.getTime());
                today.getClass();
                // The date only fills the field in advance; the user can edit it before
                // confirming.
                nameView.setText(today);
                ((TextView) inflate.findViewById(R.id.actionCancel)).setOnClickListener(new TrackPlaybackClickListener(aMapTrackPlayBackFragment, 0));
                ((TextView) inflate.findViewById(R.id.actionConfirm)).setOnClickListener(new ClickActionListener(2, inflate, aMapTrackPlayBackFragment));
                // Shown only after both buttons have their listeners.
                aMapTrackPlayBackFragment.pendingTask.show();
                return;
        }
    }
}
