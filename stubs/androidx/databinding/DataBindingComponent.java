// Stand-in for androidx.databinding (the data binding runtime is not served by any registry).
package androidx.databinding;

/**
 * Marker for the component that binding adapters come from; the app's layouts use none.
 */
public interface DataBindingComponent {
}
