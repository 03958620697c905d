// Stand-in for the consent (user messaging) SDK (not served by any registry): the form is given at once.
package b.a.b.d;

import android.content.Context;

/**
 * The entry: a() gives the consent information, b() loads the form.
 */
public final class f {
    private f() {
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    public static void b(Context context, b_2 onLoaded, a_2 onFailed) {
        onLoaded.a(new b.a.b.d.b_2());
    }

    public interface b_2 {
        void a(b.a.b.d.b_2 consentForm);
    }

    public interface a_2 {
        void b(e formError);
    }
}
