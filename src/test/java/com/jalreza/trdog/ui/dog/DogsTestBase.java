package com.jalreza.trdog.ui.dog;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.objectbox.ObjectBox;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowPausedLooper;

/** The dogs part's tests: dogs as the handheld's collar list stores them. */
public abstract class DogsTestBase extends AppTestBase {
    /** A dog (type 2) or handheld (type 1) as the app stores it, shown in the lists. */
    protected static Dog putDog(String imei, String name, int type, String version, int sort) {
        Dog dog = new Dog(imei, name, type, 0, version, sort, sort, "#FF0000", "", 0.0, 0.0, -1, false, true, false,
                -1f, 0, 0L, 0, 0, -1, 0, "000", "0", "0", "0", "0", "0", "0", "0", "0", "0", "-1", -1, -1, 0L,
                2500, 0, 0, 0, imei.hashCode());
        ObjectBox.INSTANCE.putEntity(Dog.class, dog);
        return dog;
    }

    protected static void tap(View view) {
        view.performClick();
        idle(500);
    }

    /** Runs the main looper until the condition holds (answers from the server stand-in come on other threads). */
    protected static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            looper.idle();
            looper.poll(100);
        }
        idle(500);
    }
}
