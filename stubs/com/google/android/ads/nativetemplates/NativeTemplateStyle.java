// Stand-in for the native ad templates views (not a served package).
package com.google.android.ads.nativetemplates;

/**
 * The look of a native template; the app sets none.
 */
public class NativeTemplateStyle {
    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
