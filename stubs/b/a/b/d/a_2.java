// Stand-in for the consent (user messaging) SDK (not served by any registry): the form is given at once.
package b.a.b.d;

import android.content.Context;

/**
 * Debug settings of a consent request: the geography to pretend and the test devices.
 */
public class a_2 {
    public static class a_3 {
        public a_3(Context context) {
        }

        public a_3 c(int debugGeography) {
            return this;
        }

        public a_3 a(String testDeviceHashedId) {
            return this;
        }

        public a_2 b() {
            return new a_2();
        }
    }
}
