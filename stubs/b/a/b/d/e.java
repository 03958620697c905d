// Stand-in for the consent (user messaging) SDK (not served by any registry): the form is given at once.
package b.a.b.d;

/**
 * An error of the consent form.
 */
public class e {
}
