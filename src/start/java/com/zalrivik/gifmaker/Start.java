/*
 * Fills the registered provider, then chooses and starts the activity. It then alternates
 * main-looper idling with sleeps so that background loading can post its results before the screen
 * is dumped. printRows walks the view tree. At each RecyclerView or AbsListView it prints one line
 * per attached child, which collectTexts builds from that row's non-empty TextViews in tree order.
 * Rows that are not laid out are never printed.
 */
package com.zalrivik.gifmaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrivik.gifmaker.ImageChooser.SelectImageActivity;
import com.zalrivik.gifmaker.listvideoandmyvideo.MyVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: runs the app under Robolectric, which stands in for the phone.
 * mvn -q test -Dtest=Start -Dlisting=FILE [-Dactivity=MyVideoActivity] [-Dmode=N]
 * fills the media store stand-in from FILE through MediaStoreFill (one item a line: "image PATH"
 * or "video PATH DURATION_MS"), sets ToolMode.current to N (default 0), starts the launcher activity
 * (SelectImageActivity by default), prints the texts of each visible list row and writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Runs before any activity starts, because SelectImageActivity queries the provider in
        // onCreate.
        MediaStoreFill.register();
        // Without -Dlisting the path is null and Paths.get throws.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("listing")))) {
            line = line.trim();
            if (line.startsWith("video ")) {
                // The path runs from after "video " to the last space, so it may hold spaces:
                // "video /sdcard/My Clip.mp4 5000" gives "/sdcard/My Clip.mp4" and 5000 ms.
                String path = line.substring(6, line.lastIndexOf(' ')).trim();
                MediaStoreFill.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path,
                        Long.parseLong(line.substring(line.lastIndexOf(' ') + 1)));
            } else if (line.startsWith("image ")) {
                // Images get duration 0; lines with neither prefix, blank ones included, are
                // skipped.
                MediaStoreFill.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, line.substring(6).trim(), 0);
            }
        }
        ToolMode.current = Integer.parseInt(System.getProperty("mode", "0"));
        // Any other value, or none, starts SelectImageActivity.
        Class<? extends Activity> launcher = "MyVideoActivity".equals(System.getProperty("activity"))
                ? MyVideoActivity.class : SelectImageActivity.class;
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        // 30 rounds of idle plus a 100 ms sleep, about 3 s in all: idle runs posted main-thread
        // work, and the sleep lets background threads finish.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View screen = activity.getWindow().getDecorView();
        printRows(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }

    private static void printRows(View view) {
        // A list is not descended as a container: each child row goes to collectTexts, so nested
        // lists are flattened into their row's line.
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder row = new StringBuilder();
                collectTexts(list.getChildAt(i), row);
                System.out.println("row:" + row);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printRows(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void collectTexts(View view, StringBuilder row) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each text gets a leading space, so a row prints as "row: Camera 2".
            row.append(' ').append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), row);
            }
        }
    }
}
