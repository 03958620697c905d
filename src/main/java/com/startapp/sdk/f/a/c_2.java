package com.startapp.sdk.f.a;

import com.startapp.sdk.adsbase.infoevents.InfoEventCategory;

import java.util.List;

/**
 * An event of type 2, holding its categories.
 */
public class c_2 extends e {
    public final List<InfoEventCategory> a;

    public c_2(List<InfoEventCategory> a) {
        this.a = a;
    }
}
