package com.jalreza.trdog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.jalreza.trdog.ui.app.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not one of the tests): the manifest's launcher activity on a first start, as a
 * phone runs it (App.onCreate first), with the server stand-in on this machine. It agrees to the privacy
 * consent, goes on to the screen the app reaches, prints the visible text of each screen and writes a
 * screenshot of the last one to target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {
    @Test
    public void start() throws IOException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(500);
        DialogFragment consent = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
        Dialog dialog = consent.getDialog();
        System.out.println("== " + splash.getClass().getSimpleName() + ", privacy consent: " + texts(dialog.getWindow().getDecorView()));
        dialog.findViewById(R.id.radiobutton).performClick();
        dialog.findViewById(R.id.actionAgree).performClick();
        idle(500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(2000);
        View screen = main.getWindow().getDecorView();
        System.out.println("== " + main.getClass().getSimpleName() + ", " + current(main).getClass().getSimpleName() + ": " + texts(screen));
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File file = new File(System.getProperty("basedir", "."), "target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getAbsolutePath());
    }
}
