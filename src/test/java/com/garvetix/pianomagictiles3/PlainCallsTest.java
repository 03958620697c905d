/*
 * Robolectric tests of calls that need no activity: a SongItem round trip through a Parcel, App's
 * int preferences, and the results f.a is expected to give for maps with type and params entries
 * and for other input.
 */
package com.garvetix.pianomagictiles3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Parcel;

import com.garvetix.pianomagictiles3.h.SongItem;
import com.startapp.sdk.adsbase.infoevents.InfoEventCategory;
import com.startapp.sdk.f.a.a_2;
import com.startapp.sdk.f.a.b_2;
import com.startapp.sdk.f.a.c_2;
import com.startapp.sdk.f.a.e;
import com.startapp.sdk.f.a.f;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PlainCallsTest {
    @Test
    public void aSongItemKeepsItsFiveFieldsThroughAParcel() {
        SongItem item = new SongItem();
        item.position = SongIds.katyusha;
        item.label = "Katyusha";
        item.progress = 5.5f;
        item.score = 12;
        item.level = 2;
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Rewinds to the start so createFromParcel reads from the first byte written.
        parcel.setDataPosition(0);
        SongItem copy = SongItem.CREATOR.createFromParcel(parcel);
        assertEquals(SongIds.katyusha, copy.position);
        assertEquals("Katyusha", copy.label);
        assertEquals(5.5f, copy.progress, 0);
        assertEquals(12, copy.score);
        assertEquals(2, copy.level);
    }

    @Test
    public void intPrefsAreStoredOrGiveTheDefault() {
        App.setIntPref("best7", 40);
        assertEquals(40, App.getIntPref("best7", 0));
        assertEquals(-1, App.getIntPref("best8", -1));
    }

    private static Map<String, Object> event(Object type, Object params) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("params", params);
        return map;
    }

    @Test
    public void decodedEventsByTypeOrPlain() {
        // Type 1 is expected to give an a_2 holding params; a double type such as 2.9 still picks
        // the category case, whose list keeps only ERROR out of ERROR, NONE and 3; type 3 gives a
        // b_2 with its extras turned to strings.
        assertEquals(7, ((a_2) f.a(event(1, 7))).a);
        assertEquals(Collections.singletonList(InfoEventCategory.ERROR),
                ((c_2) f.a(event(2.9, Arrays.asList("ERROR", "NONE", 3)))).a);
        Map<String, Object> params = new HashMap<>();
        params.put("action", "open");
        params.put("extras", Collections.singletonMap("count", 5));
        b_2 action = (b_2) f.a(event(3, params));
        assertEquals("open", action.a);
        assertEquals(Collections.singletonMap("count", "5"), action.b);
        // Each of these is expected to fall back to a plain e: a list holding only NONE, a type
        // given as the string "1", type 4, and input that is not a map.
        assertSame(e.class, f.a(event(2, Arrays.asList("NONE"))).getClass());
        assertSame(e.class, f.a(event("1", 7)).getClass());
        assertSame(e.class, f.a(event(4, 7)).getClass());
        assertSame(e.class, f.a("text").getClass());
    }
}
