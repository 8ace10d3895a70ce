/*
 * Renders Home as on a 360 by 640 dp extra-high-density screen with native graphics, and waits for
 * the weather panel to appear. It then draws the decor view into a bitmap and saves it as a PNG.
 * The test fails only if compression fails; it asserts nothing about what the screen shows.
 */
package tnuv.fe.pumpbros;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import tnuv.fe.pumpbros.activities.MainActivity;

/**
 * Starts the app as a user does, lets the weather answer land, and writes the screen to
 * target/screenshots/home.png. Named so that the plain test run skips it; see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Waits.until(() -> activity.findViewById(R.id.weather_info_wrapper).getVisibility() == View.VISIBLE);
        View decor = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size in pixels; at xhdpi one dp is two pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/home.png");
        // Creates the screenshots folder when it is missing. The result of mkdirs is ignored, so a
        // failure there shows up as the stream failing to open.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
    }
}
