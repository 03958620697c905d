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
            json.append(i > 0 ? "," : "").append('"').append(KEYS[i]).append("\":\"").append(prefix).append(i).append('"');
        }
        return json.append('}').toString();
    }

    private static String[] fields() {
        return new String[] {GameConfig.bestScoreEasy, GameConfig.bestScoreMedium,
                GameConfig.bestScoreHard, GameConfig.stars1, GameConfig.stars2, GameConfig.stars3,
                GameConfig.stars4, GameConfig.stars5, GameConfig.stars6, GameConfig.stars7,
                GameConfig.stars8, GameConfig.stars9, GameConfig.stars10, GameConfig.stars11,
                GameConfig.stars12, GameConfig.coinCount, GameConfig.unlockedLevel, GameConfig.lastLevel};
    }

    @Test
    public void theLastEntrySetsAllEighteenFields() {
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
        Device.configBody = "{\"redirect_json\":[" + entry("a", 3) + "]}";
        SplashActivity.fetchConfig();
        assertEquals("a2", GameConfig.bestScoreHard);
        assertEquals("0", GameConfig.stars1);
        Device.idle(0);
        assertEquals("Json parsing error: No value for admob_interstitial", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noBodyLeavesTheFieldsAsTheyWere() {
        SplashActivity.fetchConfig();
        assertEquals("0", GameConfig.lastLevel);
    }

    @Test
    public void theSplashRefreshesTheConfigWhenOnline() throws Exception {
        Device.configBody = "{\"redirect_json\":[" + entry("c", 18) + "]}";
        Robolectric.buildActivity(SplashActivity.class).setup();
        for (int i = 0; i < 100 && !"c17".equals(GameConfig.lastLevel); i++) {
            Thread.sleep(50);
            Device.idle(10);
        }
        assertEquals("c17", GameConfig.lastLevel);
    }

    @Test
    public void fetchEndsEachLineWithANewlineOrGivesNull() throws Exception {
        HttpFetcher fetcher = new HttpFetcher();
        Device.configBody = "one\r\ntwo";
        assertEquals("one\ntwo\n", fetcher.fetch(SplashActivity.configUrl));
        Device.configBody = null;
        assertNull(fetcher.fetch(SplashActivity.configUrl));
        assertNull(fetcher.fetch("not a url"));
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertNull(fetcher.fetch("http://127.0.0.1:" + closedPort + "/"));
    }
}
