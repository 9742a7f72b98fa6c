/*
 * Static helpers read typed values from Intents and Bundles and register back callbacks. The reads
 * cover the uCrop input and output URI, error and aspect-ratio keys, plus the help bean, headers
 * and saved superState. Each read uses the class-taking getParcelable and getSerializable
 * overloads, and those overloads and OnBackInvokedDispatcher exist only from Android 13 (API 33).
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.jalreza.trdog.entity.HelpBean;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.Serializable;
import java.util.ArrayList;

import com.rajat.pdfviewer.HeaderData;

public abstract class IntentExtras {
    public static Object getInputUri(Intent intent) {
        // Yields null when the extra is missing or is not a Uri.
        return intent.getParcelableExtra("com.yalantis.ucrop.InputUri", Uri.class);
    }

    /**
     * A plain cast that throws ClassCastException for any other type.
     */
    public static OnBackInvokedCallback asBackInvokedCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    public static Object getHelpBean(Bundle bundle) {
        return bundle.getParcelable("HELP_BEAN", HelpBean.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        // 1000000 is above the default priority of 0, so this callback is offered the back event
        // before default-priority callbacks.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static Object getHeaders(Intent intent) {
        return intent.getParcelableExtra("headers", HeaderData.class);
    }

    public static Object getInputUriFromBundle(Bundle bundle) {
        return bundle.getParcelable("com.yalantis.ucrop.InputUri", Uri.class);
    }

    public static Object getOutputUriFromBundle(Bundle bundle) {
        return bundle.getParcelable("com.yalantis.ucrop.OutputUri", Uri.class);
    }

    public static Object getSuperState(Bundle bundle) {
        // Restores the parent view state saved under superState, or null if it is absent.
        return bundle.getParcelable("superState", Parcelable.class);
    }

    public static Serializable getError(Intent intent) {
        // The class argument limits the result to a Throwable, so a value of another type gives
        // null.
        return intent.getSerializableExtra("com.yalantis.ucrop.Error", Throwable.class);
    }

    public static Object getOutputUri(Intent intent) {
        return intent.getParcelableExtra("com.yalantis.ucrop.OutputUri", Uri.class);
    }

    public static ArrayList getAspectRatioOptions(Intent intent) {
        // Null is returned when the list extra is missing.
        return intent.getParcelableArrayListExtra("com.yalantis.ucrop.AspectRatioOptions", AspectRatio.class);
    }

    public static ArrayList getAspectRatioOptionsFromBundle(Bundle bundle) {
        return bundle.getParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions", AspectRatio.class);
    }
}
