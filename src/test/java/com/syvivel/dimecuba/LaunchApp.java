/*
 * Starts a backend through AppTestSupport, launches the app from its launcher intent and reports
 * where it ended up: the activity class, the visible texts gathered by texts, and a PNG of the
 * decor view. The backend is stopped in a finally block, so a failed launch does not leave it
 * running.
 */
package com.syvivel.dimecuba;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.syvivel.dimecuba.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): starts the stub backend, launches the manifest's launcher activity
 * under Robolectric, follows the screens the app opens until it settles, prints the activity it
 * reached and the texts on screen, and writes target/launch.png. Plain `mvn test` skips it (its
 * name is not a test name); run it with `mvn test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        StubServer server = AppTestSupport.startBackend();
        try {
            Context context = ApplicationProvider.getApplicationContext();
            // The intent comes from the package manager, so the first activity is whichever one
            // the manifest marks as launcher.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = AppTestSupport.launch(intent);
            System.out.println("Reached: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView().getRootView();
            for (String text : texts(root)) {
                System.out.println("  " + text);
            }
            File png = new File("target/launch.png");
            // The bitmap takes the root's laid-out size; for a full-screen root under the
            // configured 360x640 dp at xhdpi (2x) that is 720x1280 pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Filling white first gives transparent areas a background in the PNG instead of
            // leaving them clear.
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth-first in child order; a view that is not VISIBLE is skipped together
     * with its whole subtree. A TextView adds its text, or its hint in brackets when the text is
     * empty, so an empty field hinted Phone shows as [Phone]; one with neither adds nothing.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                out.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
