/*
 * Checks SplashActivity.fetchConfig and HttpFetcher against the local server in Device, whose
 * answer each test sets in Device.configBody. KEYS and fields() list the same settings in the same
 * order, so index i names one setting in both. Device.setUp restores GameConfig's static fields to
 * their defaults before each test, since fetchConfig writes statics that would otherwise carry
 * over between tests.
 */
package com.garvetix.pianomagictiles3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    /**
     * The order must match fields(), since the tests compare the two by index.
     */
    private static final String[] KEYS = {"admob_pubid", "admob_appid", "admob_banner",
            "admob_interstitial", "admob_rewarded", "admob_native", "admob_status", "fan_interstitial",
            "fan_status", "startapp_appid", "startapp_status", "interstitial_frequency",
            "rewarded_status", "icon_app", "name_app", "link_app", "more_app", "redirect_status"};

    @Before
    public void setUp() throws Exception {
        Device.setUp(true, null);
    }

    /** One config entry giving each key the value prefix + its index. */
    private static String entry(String prefix, int keys) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < keys; i++) {
            // For example, entry("a", 2) gives {"admob_pubid":"a0","admob_appid":"a1"}; a count
            // below 18 leaves the later keys out.
            json.append(i > 0 ? "," : "").append('"').append(KEYS[i]).append("\":\"").append(prefix).append(i).append('"');
        }
        return json.append('}').toString();
    }

    private static String[] fields() {
        return new String[] {GameConfig.admobPubId, GameConfig.admobAppId, GameConfig.admobBanner,
                GameConfig.admobInterstitial, GameConfig.admobRewarded, GameConfig.admobNative,
                GameConfig.admobStatus, GameConfig.fanInterstitial, GameConfig.fanStatus,
                GameConfig.startappAppId, GameConfig.startappStatus, GameConfig.interstitialFrequency,
                GameConfig.rewardedStatus, GameConfig.iconApp, GameConfig.nameApp, GameConfig.linkApp,
                GameConfig.moreApp, GameConfig.redirectStatus};
    }

    @Test
    public void theLastEntrySetsAllEighteenFields() {
        // Two entries are given under redirect_json, and the test expects every field to hold the
        // second entry's values, "b0" to "b17".
        Device.configBody = "{\"redirect_json\":[" + entry("a", 18) + "," + entry("b", 18) + "]}";
        SplashActivity.fetchConfig();
        String[] fields = fields();
        for (int i = 0; i < 18; i++) {
            assertEquals(KEYS[i], "b" + i, fields[i]);
        }
    }

    @Test
    public void aMissingKeyKeepsTheEarlierFieldsAndShowsTheParseError() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Only the first three keys are present: admob_banner takes "a2", the read of
        // admob_interstitial then fails, and that field keeps its default "0".
        Device.configBody = "{\"redirect_json\":[" + entry("a", 3) + "]}";
        SplashActivity.fetchConfig();
        assertEquals("a2", GameConfig.admobBanner);
        assertEquals("0", GameConfig.admobInterstitial);
        // idle(0) runs the main-thread work already posted, so the parse-error toast exists before
        // it is read.
        Device.idle(0);
        assertEquals("Json parsing error: No value for admob_interstitial", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noBodyLeavesTheFieldsAsTheyWere() {
        // With configBody null the server answers 404, and the fields keep their defaults.
        SplashActivity.fetchConfig();
        assertEquals("0", GameConfig.redirectStatus);
    }

    @Test
    public void theSplashRefreshesTheConfigWhenOnline() throws Exception {
        Device.configBody = "{\"redirect_json\":[" + entry("c", 18) + "]}";
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash's fetch completes asynchronously, so the test polls up to 100 times, sleeping
        // 50 ms and idling the looper between checks.
        for (int i = 0; i < 100 && !"c17".equals(GameConfig.redirectStatus); i++) {
            Thread.sleep(50);
            Device.idle(10);
        }
        assertEquals("c17", GameConfig.redirectStatus);
    }

    @Test
    public void fetchEndsEachLineWithANewlineOrGivesNull() throws Exception {
        HttpFetcher fetcher = new HttpFetcher();
        // Both the "\r\n" ending and the missing final newline come back as "\n".
        Device.configBody = "one\r\ntwo";
        assertEquals("one\ntwo\n", fetcher.fetch(SplashActivity.configUrl));
        Device.configBody = null;
        assertNull(fetcher.fetch(SplashActivity.configUrl));
        // A malformed URL and a refused connection both give null rather than an exception.
        assertNull(fetcher.fetch("not a url"));
        int closedPort;
        // Binding port 0 and then closing the socket leaves a free port with nothing listening on
        // it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertNull(fetcher.fetch("http://127.0.0.1:" + closedPort + "/"));
    }
}
