// Stand-in for the consent (user messaging) SDK (not served by any registry): the form is given at once.
package b.a.b.d;

/**
 * The parameters of a consent request.
 */
public class d_2 {
    public static class a_2 {
        public a_2 b(b.a.b.d.a_2 debugSettings) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}
