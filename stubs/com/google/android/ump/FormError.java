// Stand-in for the consent (user messaging) SDK (not served by any registry): the form is given at once.
package com.google.android.ump;

/**
 * An error of the consent form.
 */
public class FormError {
}
