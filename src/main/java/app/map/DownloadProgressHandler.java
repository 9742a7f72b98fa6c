/*
 * Moves update-download progress onto the downloader's bar and percent label on this handler's
 * looper; the downloader is held weakly, so one that has been collected is skipped.
 */
package app.map;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Shows the update download's progress (message 1, arg1 = percent) in the downloader's dialog.
 */
public final class DownloadProgressHandler extends Handler {
    public WeakReference<ApkDownloader> downloader;

    public DownloadProgressHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        ApkDownloader apkDownloader = this.downloader != null ? this.downloader.get() : null;
        // Any other message code, or no bar, drops the message; arg1 = 50 sets the bar to 50 and
        // the label to "50%".
        if (message.what == 1 && apkDownloader != null && apkDownloader.progressBar != null) {
            apkDownloader.progressBar.setProgress(message.arg1);
            apkDownloader.messageView.setText(message.arg1 + "%");
        }
    }
}
