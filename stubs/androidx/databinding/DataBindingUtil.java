// Stand-in for androidx.databinding (the data binding runtime is not served by any registry).
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds data-bound layouts through the app's mapper, found by the root view's tag.
 */
public class DataBindingUtil {
    private static final DataBinderMapper MAPPER = new DataBinderMapperImpl();

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(content.getChildAt(0));
    }

    /**
     * Returns the binding already made for root, or makes it; throws for a root that is not the
     * root of a data-bound layout.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding binding = ViewDataBinding.getBinding(root);
        if (binding == null) {
            Object tag = root.getTag();
            int layoutId = tag instanceof String ? MAPPER.getLayoutId((String) tag) : 0;
            if (layoutId == 0) {
                throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
            }
            binding = MAPPER.getDataBinder(null, root, layoutId);
        }
        return (T) binding;
    }
}
