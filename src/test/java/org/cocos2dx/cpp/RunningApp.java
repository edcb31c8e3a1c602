package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cylario.ShadowlitdotDevInfo;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as Android does before each test; the bridge is then called as the game calls it. */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningApp {
    protected AppActivity activity;

    @Before
    public void startApp() {
        ShadowlitdotDevInfo.calls.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** A PNG file one pixel high with these ARGB pixels, as a gallery or the game would hand it on. */
    protected static File png(int... argb) throws IOException {
        BufferedImage image = new BufferedImage(argb.length, 1, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, argb.length, 1, argb, 0, argb.length);
        File file = File.createTempFile("picture", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Runs what was posted to the GL thread; returns the native callbacks of that name so far, each with its arguments. */
    protected static List<List<Object>> nativeCalls(String name) {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowlitdotDevInfo.calls.stream().filter(call -> call.get(0).equals(name)).collect(Collectors.toList());
    }
}
