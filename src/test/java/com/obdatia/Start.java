/*
 * Launches whichever activity the manifest marks as launcher, renders its window into a bitmap and
 * writes it to target/screen.png.
 */
package com.obdatia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start, with Robolectric as the host. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // Returns null when the package has no launcher activity, which would fail on the next
        // line.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obdatia");
        Class launcher = Class.forName(intent.getComponent().getClassName());
        View view = ((Activity) Robolectric.buildActivity(launcher, intent).setup().get()).getWindow().getDecorView();
        // setup() has run create through resume and layout, so the decor view has a real size;
        // createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
        System.out.println("Started " + launcher.getName());
    }
}
