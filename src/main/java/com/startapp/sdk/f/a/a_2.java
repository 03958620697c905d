package com.startapp.sdk.f.a;

/**
 * An event of type 1, holding its number.
 */
public class a_2 extends e {
    public final int a;

    public a_2(int a) {
        this.a = a;
    }
}
