/*
 * Starts at the splash screen, built from the app's real launch intent, and then loops over the
 * main looper in 500 ms steps. On each pass it does one of three things: it builds a newly started
 * activity, it prints an intent that names no component, or it tries the next pending tap. The run
 * ends after 14 passes in a row with nothing new, which is 7 s of looper time. show and collect
 * share the screens counter, which numbers each PNG in the order the screens appear.
 */
package com.garvetix.pianomagictiles3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start under Robolectric (see README): launches the launcher activity, runs the main
 * looper, starts each activity the app asks for, taps the views named in -Dtaps in order, and for
 * each screen prints its texts and writes a PNG under target/screens. Run by exec:exec through
 * JUnitCore; surefire does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * The number of screens shown so far; it prefixes each PNG name, so the first file is
     * 01-SplashActivity.png.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        // An empty config.url becomes null, so Device starts its own local config server and
        // points the splash at it.
        String url = System.getProperty("config.url", "");
        Device.setUp(!Boolean.getBoolean("offline"), url.isEmpty() ? null : url);
        List<String> taps = new ArrayList<>();
        // taps is a comma-separated list of view id names; blank entries and surrounding spaces
        // are dropped, so "play, ,replay" gives [play, replay].
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.trim().isEmpty()) {
                taps.add(tap.trim());
            }
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity current = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        show(current);
        int quiet = 0;
        // quiet counts passes in a row where nothing happened; a new screen or a successful tap
        // sets it back to 0.
        while (quiet < 14) {
            Device.idle(500);
            quiet++;
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent with no component, such as an implicit browser or share intent, cannot be
            // built into an activity here, so it is only printed.
            if (next != null && next.getComponent() != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                current = Robolectric.buildActivity(type, next).setup().get();
                Device.idle(500);
                show(current);
                quiet = 0;
            } else if (next != null) {
                System.out.println("intent: " + next + " " + next.getExtras());
            } else if (!taps.isEmpty()) {
                // Only the head of the tap list is tried; if its view is not on screen it stays
                // queued and is retried on the next pass, holding back the taps after it.
                View view = find(current, taps.get(0));
                if (view != null) {
                    System.out.println("tap: " + taps.remove(0));
                    view.performClick();
                    quiet = 0;
                }
            }
        }
        if (!taps.isEmpty()) {
            System.out.println("not tapped, no such view on screen: " + taps);
        }
    }

    private static View find(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        // A showing dialog is searched first, because its views live in its own window and not in
        // the activity's view tree.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return view != null ? view : activity.findViewById(id);
    }

    private void show(Activity activity) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        // The activity's texts are collected first, then those of a showing dialog; the PNG below
        // is always drawn from the activity's decor view.
        collect(activity.getWindow().getDecorView(), texts);
        if (root != activity.getWindow().getDecorView()) {
            collect(root, texts);
        }
        System.out.println("screen: " + activity.getClass().getSimpleName() + " " + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        View decor = activity.getWindow().getDecorView();
        // Math.max(1, ...) keeps the size of a decor view that has not been laid out from reaching
        // zero, which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + file);
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden panels
        // add no text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
