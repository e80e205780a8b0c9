package com.norvino.beneficiary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a person would: NorvinoApplication, then the launcher activity of the manifest (or
 * -Dactivity=FQCN), with the backend stand-in (stubs/) serving on this machine, prints the texts the screen shows and writes a PNG (-Dout, default target/screenshots/launch.png).
 * Not matched by Surefire's includes; run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchApp {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        com.norvino.beneficiary.standin.BackendStandIn.INSTANCE.start(0);
        // Validated Wi-Fi, so screens that check for internet treat the device as online.
        TestScreensKt.onWifi(true); // the device is online, as a phone on Wi-Fi
        String name = System.getProperty("activity", "com.norvino.beneficiary.features.welcome.WelcomeActivity");
        // An unknown name throws ClassNotFoundException, and a class that is not an Activity fails
        // only when it is built.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity a = Robolectric.buildActivity(cls).setup().get();
        // Lets posted work run, such as a splash that moves on to the next screen.
        ShadowLooper.idleMainLooper();
        // Null when the activity started nothing.
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        if (next != null) System.out.println("STARTED NEXT " + next.getComponent());
        View decor = a.getWindow().getDecorView();
        // Copied into an ArrayList because removeIf needs a list it can change.
        List<String> texts = new ArrayList<>(TestScreensKt.texts(decor, true));
        texts.removeIf(String::isEmpty);
        System.out.println("SCREEN " + name + " shows: " + texts);
        // Sized to the decor view after layout. A view that has not been laid out has width or
        // height 0, and createBitmap throws on that.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // The default path is resolved against the working directory.
        File out = new File(System.getProperty("out", "target/screenshots/launch.png")).getAbsoluteFile();
        // Creates the missing folders. If they already exist it does nothing.
        out.getParentFile().mkdirs();
        // PNG is lossless, so the quality of 100 has no effect.
        try (FileOutputStream fos = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, fos); }
        com.norvino.beneficiary.standin.BackendStandIn.INSTANCE.stop();
        System.out.println("PNG " + out + " (" + bmp.getWidth() + "x" + bmp.getHeight() + ")");
    }

    public static void main(String[] args) {
        // Set before runClasses so Robolectric reads it when the runner is created.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> { System.err.println(f.getTestHeader()); System.err.println(f.getTrace()); });
        System.out.println(r.wasSuccessful() ? "launch OK" : "launch FAILED");
        // The exit status is 0 on success and 1 on failure, for scripts.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
