/*
 * Runs one SDK background job, chosen by the integer type given at construction, when runTask is
 * called. Type 0 clears the cache and loads the stored key. Type 1 fetches remote configuration
 * over HTTPS into TraceSdkHelper.cachedConfig. Type 2 starts tracking, and type 3 deletes every
 * cached file. Any other type validates and loads the API key, then queues a StatsTask and a
 * LogTask on the shared executor.
 */
package com.amap.api.col.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.RejectedExecutionException;

public final class BackgroundTask extends BaseTask {
  public final int taskType;

  public final Context context;

  public BackgroundTask(Context context, int taskType) {
    this.taskType = taskType;
    this.context = context;
  }

  @Override
  public final void runTask() {
    switch (this.taskType) {
      case 0:
        // A failure while clearing the cache is swallowed, so the helper is still initialized and
        // the stored key read.
        try {
          CacheCleaner.clear();
        } catch (Throwable ignored) {}
        TraceSdkHelper.initInstance(this.context);
        TraceSdkHelper.getStoredKey(this.context);
        break;
      case 1:
        try {
          HashMap params = TraceSdkHelper.configStore.getParams();
          // The payload is built from the stored key. An empty payload skips the request, leaving
          // cachedConfig unchanged.
          String payload = TraceSdkHelper.configStore.buildPayload(TraceSdkHelper.getStoredKey(this.context));
          if (!TextUtils.isEmpty(payload)) {
            HttpClient.init();
            ConfigRequest request = new ConfigRequest();
            request.body = payload.getBytes();
            request.params = params;
            request.setDegradeAbility(DegradeMode.SINGLE);
            request.setHttpProtocol(HttpProtocol.HTTPS);
            HttpResponse response = HttpClient.send(request);
            String confConntext = ConfigStore.parseConfig(
                this.context, new String(response.data));
            // Only a non-empty parsed config replaces the cached one, so a failed parse or request
            // keeps the previous value.
            if (!TextUtils.isEmpty(confConntext)) {
              TraceSdkHelper.cachedConfig = confConntext;
            }
          }

        } catch (Throwable ignored) {
        }

        break;
      case 2:
        TraceSdkHelper.startTracking(this.context);
        // The flag is set only after startTracking returns normally.
        TraceSdkHelper.initialized = true;
        break;
      case 3:
        ArrayList files = FileCache.listFiles(FileCache.getCacheDir(this.context));
        int count = files.size();
        int i = 0;
        for (; i < count; ++i) {
          File file = (File) files.get(i);
          // Each file is deleted by name first, then clearAll runs on the whole cache.
          FileCache.deleteFile(this.context, file.getName());
        }

        FileCache.clearAll(this.context);
        break;
      default:

        try {
          ApiKeyUtil.checkKey(this.context);
          ApiKeyUtil.prepareKey(this.context);
          ApiKeyUtil.loadKey(this.context);
          // A rejection from the executor is ignored silently. Any other failure, including one
          // from the key calls, is logged.
          TaskExecutor.shared.execute(new StatsTask(this.context, 3));
          TaskExecutor.shared.execute(new LogTask(this.context, 2));
        } catch (RejectedExecutionException ignored) {

        } catch (Throwable throwable) {
          ErrorLogger.log("Lg", "proL", throwable);
        }
        break;
    }
  }
}
