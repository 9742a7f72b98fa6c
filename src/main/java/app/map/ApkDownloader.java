/*
 * Gets an APK for versionCode into the app's external cache directory and installs it.
 * startDownload installs at once when that file already exists. Otherwise it enqueues a
 * DownloadManager request, shows a progress dialog, registers receiver for download broadcasts and
 * runs a DispatchRunnable on a single-thread executor. installApk streams a file into a
 * PackageInstaller session and commits it, and the result is reported by broadcast to the status
 * receiver. The constructor wires a main-looper DownloadProgressHandler back to this object, and
 * startDownload fills in dialog, progressBar, messageView, downloadId and executor for that shared
 * work.
 */
package app.map;

import app.ui.DialogDismissListener;
import app.ui.DispatchRunnable;

import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AlertDialog;
import com.jalreza.trdog.R;
import com.jalreza.trdog.utils.AppUpdate$PackageInstallerStatusReceiver;
import app.dog.StateReceiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApkDownloader {
    public final String url;
    public final Context context;
    public final DownloadProgressHandler handler;
    public final StateReceiver receiver;
    public final int versionCode;

    public AlertDialog dialog;
    public ProgressBar progressBar;
    public TextView messageView;

    public final DownloadManager downloadManager;
    public long downloadId;
    public ExecutorService executor;

    public ApkDownloader(int versionCode, Context context, String url) {
        this.context = context;
        this.url = url;
        this.versionCode = versionCode;
        downloadManager = (DownloadManager)(context.getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadProgressHandler handler = new DownloadProgressHandler(Looper.getMainLooper());
        // The handler reaches this downloader only through a weak reference, so queued messages do
        // not keep it reachable.
        handler.downloader = new WeakReference<>(this);
        this.handler = handler;
        receiver = new StateReceiver(3, this);
    }

    /** 安装apk */
    public final void installApk(FileInputStream fileInputStream) throws IOException {
        final Context context = this.context;
        PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();

        // 准备会话以安装软件包
        PackageInstaller.SessionParams params =
                new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        int sessionId = packageInstaller.createSession(params);
        PackageInstaller.Session session = packageInstaller.openSession(sessionId);
        // A length of -1 tells the session the size is unknown, so any amount may be written from
        // offset 0.
        OutputStream out = session.openWrite("TRDog.apk", 0, -1);

        // 将 APK 写入会话
        byte[] buffer = new byte[8192];
        int bytesRead;
        // Copies in 8 KiB chunks until read returns -1; an empty file writes nothing.
        while ((bytesRead = fileInputStream.read(buffer)) != -1) {
            out.write(buffer, 0, bytesRead);
            out.flush();
        }
        // Both streams are closed before commit, as PackageInstaller requires every session stream
        // to be closed before committing; the caller's stream is closed here too.
        out.close();
        fileInputStream.close();

        // 提交以安装
        session.commit(PendingIntent.getBroadcast(context, 0,
                new Intent(context, AppUpdate$PackageInstallerStatusReceiver.class),
                Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S
                        ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                        : PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender());
        // The install result arrives later at the status receiver; from Android 12 (S) the
        // PendingIntent is mutable so the system can add status extras to it.
        session.close();
    }

    /** 开始下载 */
    public final void startDownload() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        Context context = this.context;
        DownloadManager downloadManager = this.downloadManager;

        File externalCacheDir = context.getExternalCacheDir();
        // For versionCode 42 the path ends in TRDog42.apk, so a file already downloaded for the
        // same version is reused instead of fetched again.
        File file = new File((externalCacheDir != null ? externalCacheDir.getAbsolutePath() : null)
                + File.separator + "TRDog" + versionCode + ".apk");
        if (file.exists()) {
            try {
                // Android 10 (Q) and later install through a session; older versions hand a
                // FileProvider content URI to the system installer activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    installApk(new FileInputStream(file));
                } else {
                    Uri uri = FileProvider.getUriForFile(context, "com.jalreza.trdog.provider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // NEW_TASK allows starting an activity from a context that may not be an
                    // Activity, and the read grant lets the installer open the URI.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (IOException e) {
                // Rethrows the IOException unchecked, so startDownload declares no checked
                // exception.
                throw sneakyThrow(e);
            }
            return;
        }
        request.setDestinationUri(Uri.fromFile(file));
        downloadId = downloadManager.enqueue(request);

        View view = View.inflate(context, R.layout.dialog_app_downloading, null);
        messageView = view.findViewById(R.id.message);
        progressBar = view.findViewById(R.id.progress);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setPositiveButton("隐藏", new DialogDismissListener(17));
        dialog = builder.show();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);    // 注册广播，监听系统的下载完成事件。
        intentFilter.addAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);

        // Android 13 (TIRAMISU) takes an explicit export flag, exported here because the download
        // broadcasts come from the system; below O the four-argument form with null permission and
        // handler registers the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(receiver, intentFilter);
        } else {
            context.registerReceiver(receiver, intentFilter, null, null);
        }
        executor = Executors.newFixedThreadPool(1);
        if (executor != null) {
            executor.execute(new DispatchRunnable(25, this));
        }
    }

    /** Rethrows a checked exception unchanged, without declaring or wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) throwable;
    }
}
