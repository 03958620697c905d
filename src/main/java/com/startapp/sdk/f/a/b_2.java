package com.startapp.sdk.f.a;

import java.util.Map;

/**
 * An event of type 3, holding its action and extras.
 */
public class b_2 extends e {
    public final String a;
    public final Map<String, String> b;

    public b_2(String a, Map<String, String> b) {
        this.a = a;
        this.b = b;
    }
}
