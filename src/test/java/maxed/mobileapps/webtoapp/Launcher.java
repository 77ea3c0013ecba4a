/*
 * Builds the website activity, prints the URL its WebView last loaded, then draws the window's
 * decor view into a bitmap and writes it to a PNG file. Native graphics mode makes the draw call
 * put real pixels into the bitmap.
 */
package maxed.mobileapps.webtoapp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/** Starts the app as its launcher intent would, on Robolectric as the Android host; not part of the test run. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out; // the host's log, where the ad stand-in's lines show
        // visible() attaches the window, so the decor view gets laid out with a nonzero size;
        // createBitmap below throws if its width or height is zero.
        website activity = Robolectric.buildActivity(website.class).setup().visible().get();
        WebView webView = activity.findViewById(R.id.webview);
        System.out.println("WebView loads " + shadowOf(webView).getLastLoadedUrl());
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws
        // FileNotFoundException if the target folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
