package app.dialog;

import android.view.View;

/**
 * The privacy dialog's disagree button: declining ends the whole process with a nonzero status.
 */
public final class DisagreeClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        System.exit(1);
    }
}
