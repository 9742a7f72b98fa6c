/*
 * A bottom sheet that offers to open a location, given as the "LATITUDE", "LONGITUDE" and
 * "SHOW_TITLE" arguments, in one of two external map apps. On view creation it asks PackageManager
 * whether each app's package is installed and shows that app's row and divider only when it is
 * found. Tapping a visible row builds an ACTION_VIEW intent with that app's URI scheme, starts it
 * and dismisses the sheet; cancel just dismisses.
 */
package app.dialog;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalreza.trdog.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Description : 选择地图的弹窗
 */
public final class SelectMapDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_map, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean hasAMap = false;
        // getPackageInfo throws NameNotFoundException for a package that is not installed, so
        // hasAMap stays false and the row stays as the layout left it.
        try {
            PackageInfo packageInfo = requireContext().getPackageManager()
                    .getPackageInfo("com.autonavi.minimap", 0);
            if (packageInfo != null) {
                hasAMap = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (hasAMap) {
            view.<View>findViewById(R.id.actionAMap).setVisibility(View.VISIBLE);
            view.<View>findViewById(R.id.amapLine).setVisibility(View.VISIBLE);
        }
        boolean hasBaidu = false;
        try {
            PackageInfo packageInfo = requireContext().getPackageManager()
                    .getPackageInfo("com.baidu.BaiduMap", 0);
            if (packageInfo != null) {
                hasBaidu = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (hasBaidu) {
            view.<View>findViewById(R.id.actionBaidu).setVisibility(View.VISIBLE);
            view.<View>findViewById(R.id.baiduLine).setVisibility(View.VISIBLE);
        }
        // Listeners are set on both rows whatever their visibility, since a hidden row cannot be
        // tapped.
        view.<TextView>findViewById(R.id.actionAMap).setOnClickListener(this);
        view.<TextView>findViewById(R.id.actionBaidu).setOnClickListener(this);
        view.<TextView>findViewById(R.id.actionCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == R.id.actionAMap) {
            Bundle arguments = getArguments();
            // Without arguments the tap does nothing and the sheet stays open.
            if (arguments != null) {
                // getDouble yields 0.0 for a missing key, so absent coordinates become 0,0.
                double lat = arguments.getDouble("LATITUDE");
                double lon = arguments.getDouble("LONGITUDE");
                String showTitle = arguments.getString("SHOW_TITLE");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // 使用高德地图打开位置
                intent.setData(Uri.parse("androidamap://viewMap?sourceApplication=trdog&poiname=" + Uri.encode(showTitle) + "&lat=" + lat + "&lon=" + lon + "&dev=0"));
                // setPackage limits the intent to the app whose install was checked.
                intent.setPackage("com.autonavi.minimap");
                // When no activity handles the intent the exception is swallowed, and the sheet
                // dismisses either way.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                }
                dismiss();
            }
        } else if (id != null && id == R.id.actionBaidu) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                double lat = arguments.getDouble("LATITUDE");
                double lon = arguments.getDouble("LONGITUDE");
                String showTitle = arguments.getString("SHOW_TITLE");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // 使用百度地图打开位置
                intent.setData(Uri.parse("baidumap://map/marker?location=" + lat + "," + lon + "&title=" + Uri.encode(showTitle) + "&coord_type=gcj02&src=com.example.trdog"));
                // No package is set on this intent, so any app registered for this URI scheme may
                // resolve it.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                }
                dismiss();
            }
        } else if (id != null && id == R.id.actionCancel) {
            dismiss();
        }
    }
}
