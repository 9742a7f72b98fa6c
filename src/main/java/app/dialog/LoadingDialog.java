/*
 * A spinner dialog that shows the dialog_loading layout in the theme it is given.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalreza.trdog.R;

public final class LoadingDialog extends Dialog {
    public View progressView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_loading);
        View progress = this.findViewById(R.id.progress);
        this.progressView = progress;
        // Back can cancel it, but touches outside the content are ignored.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * themeId is passed straight to Dialog.
     */
    public LoadingDialog(Context context, int themeId) {
        super(context, themeId);
    }
}
