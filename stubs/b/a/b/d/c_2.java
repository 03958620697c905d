// Stand-in for the consent (user messaging) SDK (not served by any registry): the form is given at once.
package b.a.b.d;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The consent information, kept in the app's preferences: c() is 2 (required) until the form has
 * been shown, 3 (obtained) after.
 */
public class c_2 {
    private final Context context;

    c_2(Context context) {
        this.context = context;
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public void b(Activity activity, d_2 parameters, b_2 onUpdated, a_2 onFailed) {
        onUpdated.a();
    }

    /**
     * Whether a form can be loaded.
     */
    public boolean a() {
        return true;
    }

    public int c() {
        return prefs(context).getInt("status", 2);
    }

    public interface b_2 {
        void a();
    }

    public interface a_2 {
        void a(e formError);
    }
}
