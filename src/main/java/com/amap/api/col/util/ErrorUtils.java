/*
 * Static helpers for error reporting. threadToJson turns a thread's identity and stack into JSON,
 * reportErrorCode maps numeric service status codes to fixed messages handed to
 * DispatchHelper.throwAmapException, and persistBytes writes a byte payload through LogWriter
 * under a random-plus-timestamp name. Record uploads run on TaskExecutor.INSTANCE as StatsTask
 * jobs: enqueueTask sends one ErrorRecord, uploadList sends a non-empty list, and mergeAndUpload
 * first appends stored pending records from ErrorStore. These three upload methods serialise on
 * the ErrorUtils class monitor, while setupEglConfig separately configures a surface view's EGL
 * context factory and config chooser.
 */
package com.amap.api.col.util;

import android.content.Context;

import com.autonavi.base.amap.api.mapcore.IGLSurfaceView;

import app.ui.DispatchHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import org.json.JSONObject;

public abstract class ErrorUtils {
    public static int counter = 0;
    public static boolean enabled = false;

    /**
     * Builds JSON with the thread's id, name, group and stack; the stack is one string with every
     * frame followed by "<br />", so frames a and b yield "a<br />b<br />".
     */
    public static JSONObject threadToJson(Thread thread) {
        if (thread.getStackTrace() == null) {
            return null;
        }
        StackTraceElement[] stackTrace = thread.getStackTrace();
        JSONObject jSONObject = new JSONObject();
        // Any failure while filling the object is swallowed and the partly filled object is still
        // returned, so callers may find keys missing.
        try {
            jSONObject.put("threadId", thread.getId());
            jSONObject.put("threadName", thread.getName());
            jSONObject.put("threadGroup", thread.getThreadGroup());
            StringBuffer stringBuffer = new StringBuffer();
            for (StackTraceElement stackTraceElement : stackTrace) {
                stringBuffer.append(stackTraceElement);
                stringBuffer.append("<br />");
            }
            jSONObject.put("stacks", stringBuffer.toString());
        } catch (Throwable ignored) {
        }
        return jSONObject;
    }

    /**
     * Code 0 and code 10000 return without any call; every other code reaches
     * DispatchHelper.throwAmapException with a fixed message or, for unlisted codes, the caller's
     * message.
     */
    public static void reportErrorCode(int code, String message) throws TraceFetchException {
        if (code != 0) {
            switch (code) {
                case 10000:
                    break;
                case 10001:
                    DispatchHelper.throwAmapException("用户key不正确或过期");
                    break;
                case 10002:
                    DispatchHelper.throwAmapException("请求服务不存在");
                    return;
                case 10003:
                    DispatchHelper.throwAmapException("访问已超出日访问量");
                    return;
                case 10004:
                    DispatchHelper.throwAmapException("用户访问过于频繁");
                    return;
                case 10005:
                    DispatchHelper.throwAmapException("用户IP无效");
                    return;
                case 10006:
                    DispatchHelper.throwAmapException("用户域名无效");
                    return;
                case 10007:
                    DispatchHelper.throwAmapException("用户签名未通过");
                    return;
                case 10008:
                    DispatchHelper.throwAmapException("用户MD5安全码未通过");
                    return;
                case 10009:
                    DispatchHelper.throwAmapException("请求key与绑定平台不符");
                    return;
                case 10010:
                    DispatchHelper.throwAmapException("IP访问超限");
                    return;
                case 10011:
                    DispatchHelper.throwAmapException("服务不支持https请求");
                    return;
                case 10012:
                    DispatchHelper.throwAmapException("权限不足，服务请求被拒绝");
                    return;
                case 10013:
                    DispatchHelper.throwAmapException("开发者删除了key，key被删除后无法正常使用");
                    return;
                default:
                    // Codes outside 10000–10013 fall through to this 2xxxx table and then the
                    // 3xxxx table, so 20001 stops here while 40000 reaches the last default.
                    switch (code) {
                        case 20000:
                            DispatchHelper.throwAmapException("请求参数非法");
                            return;
                        case 20001:
                            DispatchHelper.throwAmapException("缺少必填参数");
                            return;
                        case 20002:
                            DispatchHelper.throwAmapException("请求协议非法");
                            return;
                        case 20003:
                            DispatchHelper.throwAmapException("其他未知错误");
                            return;
                        default:
                            switch (code) {
                                case 30000:
                                    DispatchHelper.throwAmapException("请求服务响应错误");
                                    return;
                                case 30001:
                                    DispatchHelper.throwAmapException("引擎返回数据异常");
                                    return;
                                case 30002:
                                    DispatchHelper.throwAmapException("服务端请求链接超时");
                                    return;
                                case 30003:
                                    DispatchHelper.throwAmapException("读取服务结果超时");
                                    return;
                                default:
                                    // Unknown codes pass the caller's message through unchanged,
                                    // so it should already be readable on its own.
                                    DispatchHelper.throwAmapException(message);
                                    return;
                            }
                    }
            }
        }
    }

    /**
     * Builds and configures a fresh LogStoreConfig on every call, then writes the payload as a
     * single entry.
     */
    public static void persistBytes(Context context, byte[] data) {
        LogStoreConfig config = TraceSdkHelper.newConfig();
        Vector pending = ReportRegistry.entries;
        TraceSdkHelper.configure(context, config, "e", 1000, 307200, "2");
        // A default EntryProcessor is installed only when configure left the processor unset, so a
        // processor chosen there is kept.
        if (config.processor == null) {
            config.processor = new EntryProcessor(0);
        }
        // The entry name is a random number from 0 to 99 followed by System.nanoTime, for example
        // "42" and "123456789" giving "42123456789", so writes close together in time still get
        // different names.
        String num = Integer.toString(new Random().nextInt(100));
        String time = Long.toString(System.nanoTime());
        try {
            // Write failures are only logged and never rethrown, so callers cannot tell whether
            // the bytes were stored.
            LogWriter.write(num + time, data, config);
        } catch (Throwable throwable) {
            LogUtil.log("stm", "wts", throwable);
        }
    }

    public static synchronized void enqueueTask(ErrorRecord record, Context context) {
        synchronized (ErrorUtils.class) {
            TaskExecutor executor = TaskExecutor.INSTANCE;
            // Mode 1 is paired with the single record field here, while uploadList pairs mode 2
            // with the records list.
            StatsTask statsTask = new StatsTask(context, 1);
            statsTask.record = record;
            executor.submit(statsTask);
        }
    }

    /**
     * Installs the context factory before the config chooser; the chooser receives the requested
     * red, green and blue sizes plus a new one-element int array in value.
     */
    public static void setupEglConfig(IGLSurfaceView view, int redSize, int greenSize, int blueSize) {
        view.setEGLContextFactory(new EglContextFactory());
        EglConfigChooser chooser = new EglConfigChooser();
        chooser.value = new int[1];
        chooser.redSize = redSize;
        chooser.greenSize = greenSize;
        chooser.blueSize = blueSize;
        view.setEGLConfigChooser(chooser);
    }

    public static synchronized void uploadList(ArrayList records, Context context) {
        synchronized (ErrorUtils.class) {
            try {
                // Null or empty lists submit nothing, and any exception during submission is
                // swallowed.
                if (records != null) {
                    if (records.size() != 0) {
                        TaskExecutor executor = TaskExecutor.INSTANCE;
                        StatsTask statsTask = new StatsTask(context, 2);
                        statsTask.records = records;
                        executor.submit(statsTask);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Mutates the caller's list by appending previously stored records, then uploads the combined
     * list.
     */
    public static synchronized void mergeAndUpload(ArrayList records, Context context) {
        synchronized (ErrorUtils.class) {
            try {
                // A failure while loading stored records is ignored so the caller's own records
                // are still uploaded.
                List stored = ErrorStore.loadPending();
                if (stored != null && stored.size() > 0) {
                    records.addAll(stored);
                }
            } catch (Throwable ignored) {
            }
            uploadList(records, context);
        }
    }
}
