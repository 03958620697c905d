// Stand-in for the consent (user messaging) SDK (not served by any registry): the form is given at once.
package b.a.b.d;

import android.app.Activity;

/**
 * The consent form: a() shows it, and it is dismissed at once with consent given.
 */
public class b_2 {
    public void a(Activity activity, a_2 onDismissed) {
        c_2.prefs(activity).edit().putInt("status", 3).commit();
        onDismissed.a(null);
    }

    public interface a_2 {
        void a(e formError);
    }
}
