/*
 * Downloads the archive for one CityRecord as a BaseTask. startDownload prepares a SiteFileFetch
 * that resumes from any existing file, plus a DownloadRequest that carries the save path. Unless
 * paused, it then checks storage and runtime status and finds the remote length when starting
 * over. It marks the record as loading and either finishes at once or hands the fetch to its
 * downloader. Failures reach the CityRecord as error codes 1, 2 or 3.
 */
package com.amap.api.col.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.maps.AMapException;

import builder.BuilderUtil;
import fetch.FetchParams;

import java.io.File;
import java.io.IOException;

public final class MapDownloadTask extends BaseTask {
    public Context context;
    public DownloadRequest downloadRequest;
    public SiteFileFetch fileFetch;
    public CityRecord wrappedRequest;
    public Bundle extras;
    public boolean paused;

    public final void startDownload() {
        String str;
        CityRecord mSite = this.wrappedRequest;
        String itemAdcode = mSite.getAdcode();
        String itemUrl = mSite.getUrl();
        Context context = this.context;
        String dirPath = StorageUtil.getDownloadDir(context);
        StringBuffer nameBuilder = new StringBuffer();
        // The name is UrlUtil's file name for the URL when one is found, else the record's pinyin,
        // and ".zip" is always appended.
        String urlFileName = UrlUtil.getFileName(mSite.getUrl());
        if (urlFileName != null) {
            nameBuilder.append(urlFileName);
        } else {
            nameBuilder.append(mSite.getPinyin());
        }
        nameBuilder.append(".zip");
        FetchParams fetchParams = new FetchParams(1);
        fetchParams.url = itemUrl;
        fetchParams.dirPath = dirPath;
        fetchParams.fileName = nameBuilder.toString();
        fetchParams.adcode = itemAdcode;
        String mUrl = mSite.getUrl();
        // The fetch starts as a fresh download from byte 0; an existing file switches it to
        // resuming below.
        SiteFileFetch mSite2 = new SiteFileFetch();
        mSite2.params = null;
        mSite2.startPos = 0L;
        mSite2.endPos = 0L;
        mSite2.isNew = true;
        mSite2.lastTime = 0L;
        mSite2.stopped = false;
        mSite2.networkHelper = NetworkHelper.getInstance(context.getApplicationContext());
        mSite2.params = fetchParams;
        mSite2.context = context;
        mSite2.url = mUrl;
        mSite2.city = mSite;
        File file = new File(BuilderUtil.join(dirPath, fetchParams.fileName));
        // A partial file resumes from its size, with endPos set to the remote length. Example:
        // 4,000,000 bytes on disk and 10,000,000 remote gives startPos 4,000,000 and endPos
        // 10,000,000. A failed lookup reports error 3 but does not stop the method.
        if (file.exists()) {
            mSite2.isNew = false;
            mSite2.startPos = file.length();
            try {
                long length = mSite2.getFileLength();
                mSite2.fileLength = length;
                mSite2.endPos = length;
            } catch (IOException e) {
                CityRecord record = mSite2.city;
                if (record != null) {
                    record.notifyError(3);
                }
            }
        } else {
            mSite2.startPos = 0L;
            mSite2.endPos = 0L;
        }
        this.fileFetch = mSite2;
        this.fileFetch.listener = this;
        DownloadRequest downloadRequest = new DownloadRequest();
        TaskConfig taskOptions = new TaskConfig();
        taskOptions.city = null;
        ProgressState state = new ProgressState();
        state.done = false;
        taskOptions.progress = state;
        taskOptions.path = this.wrappedRequest.getSavePath();
        CityRecord downloadInfo = this.wrappedRequest;
        if (!TextUtils.isEmpty(downloadInfo.savedPath)) {
            String fileName = downloadInfo.getSavePath();
            // 46 is the character '.', so the name is the saved path without its last extension;
            // for example, /data/city.dat becomes /data/city.
            str = fileName.substring(0, fileName.lastIndexOf(46));
        } else {
            str = null;
        }
        taskOptions.name = str;
        taskOptions.city = downloadInfo;
        downloadRequest.config = taskOptions;
        this.downloadRequest = downloadRequest;
        // A paused task keeps its prepared fetch and request but starts no storage, network or
        // download work.
        if (this.paused) {
            return;
        }
        SiteFileFetch siteFileFetch = this.fileFetch;
        CityRecord record2 = siteFileFetch.city;
        try {
            // Error codes used here: 2 for unavailable storage, 1 for a runtime status other than
            // 1 or an AMapException, and 3 for length or I/O failures.
            if (!StorageUtil.isAvailable(siteFileFetch.context)) {
                if (record2 != null) {
                    record2.notifyError(2);
                    return;
                }
                return;
            }
            siteFileFetch.updateConfig();
            if (RuntimeConfig.status != 1) {
                if (record2 != null) {
                    record2.notifyError(1);
                    return;
                }
                return;
            }
            // Without saved progress the download restarts from 0, even when a partial file was
            // found.
            if (!siteFileFetch.loadProgress()) {
                siteFileFetch.isNew = true;
            }
            if (siteFileFetch.isNew) {
                long length = siteFileFetch.getFileLength();
                siteFileFetch.fileLength = length;
                // -1 and -2 mark a failed length request
                if (length != -1 && length != -2) {
                    siteFileFetch.endPos = length;
                } else {
                    if (record2 != null) {
                        record2.notifyError(3);
                    }
                    return;
                }
                siteFileFetch.startPos = 0L;
            }
            // Progress is zeroed and the state switched to loading, with listeners notified,
            // before any part is fetched.
            if (record2 != null) {
                record2.progressBytes = 0L;
                record2.currentState = record2.loadingState;
                record2.currentState.notifyChanged();
            }
            // A startPos at or beyond endPos, such as a local file already as long as the remote
            // one, means nothing is left, so onFinish runs without starting the downloader.
            if (siteFileFetch.startPos >= siteFileFetch.endPos) {
                siteFileFetch.onFinish();
            } else {
                siteFileFetch.prepareParts();
                siteFileFetch.downloader.start(siteFileFetch);
            }
        } catch (AMapException e2) {
            ErrorLogger.log("SiteFileFetch", "download", e2);
            if (record2 != null) {
                record2.notifyError(1);
            }
        } catch (IOException e3) {
            if (record2 != null) {
                record2.notifyError(3);
            }
        }
    }

    /**
     * Calls UrlUtil.prepare and some CityRecord getters whose results are discarded, then
     * startDownload. Any Throwable is printed and swallowed, so no failure leaves this method.
     */
    @Override // com.amap.api.col.util.BaseTask
    public final void runTask() {
        CityRecord mSite = this.wrappedRequest;
        UrlUtil.prepare();
        mSite.getSize();
        mSite.getcompleteCode();
        mSite.getSize();
        try {
            startDownload();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
