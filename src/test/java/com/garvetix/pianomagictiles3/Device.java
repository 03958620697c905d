package com.garvetix.pianomagictiles3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The device's part under Robolectric, shared by the tests and the start: Picasso's provider, media
 * info for the raw songs, the network state, a config server on this machine, and GameConfig's
 * static fields set back to their defaults.
 */
public final class Device {
    /** Length of every song, in ms. */
    public static final int SONG_MS = 10000;
    private static final Map<Field, Object> DEFAULTS = new HashMap<>();
    private static HttpServer server;
    /** What the config server answers; null answers 404. */
    public static volatile String configBody;

    private Device() {
    }

    public static void setUp(boolean online, String configUrl) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        resetStatics();
        Robolectric.setupContentProvider(PicassoProvider.class,
                context.getPackageName() + ".com.squareup.picasso");
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(SONG_MS, 0));
        if (!online) {
            goOffline();
        }
        configBody = null;
        SplashActivity.configUrl = configUrl != null ? configUrl : configServerUrl();
    }

    /** The device loses its network. */
    public static void goOffline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static void resetStatics() {
        try {
            if (DEFAULTS.isEmpty()) {
                for (Field field : GameConfig.class.getFields()) {
                    DEFAULTS.put(field, field.get(null));
                }
            }
            for (Map.Entry<Field, Object> entry : DEFAULTS.entrySet()) {
                entry.getKey().set(null, entry.getValue());
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    public static synchronized String configServerUrl() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String body = configBody;
                byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/config.json";
    }

    /** How many of the three stars under root show the filled star. */
    public static int filledStars(View root) {
        int stars = 0;
        for (int id : new int[] {R.id.star1, R.id.star2, R.id.star3}) {
            ImageView star = root.findViewById(id);
            if (shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.ic_star_fill) {
                stars++;
            }
        }
        return stars;
    }

    /** Runs the main looper for the given time, as the device's clock moves on. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts the activity that from asked for last, as Android would. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected a start of " + expected.getSimpleName() + ", got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** Starts activity as the screen before it does, with a plain intent. */
    public static <T extends Activity> ActivityController<T> start(Class<T> activity) {
        return Robolectric.buildActivity(activity,
                new Intent(RuntimeEnvironment.getApplication(), activity)).setup();
    }
}
