// Stand-in for the native ad templates views (not a served package).
package com.google.android.ads.nativetemplates;

/**
 * NativeTemplateStyle under its second name.
 */
public class a_2 extends NativeTemplateStyle {
    public static class a_3 extends NativeTemplateStyle.Builder {
        @Override
        public a_2 a() {
            return new a_2();
        }
    }
}
