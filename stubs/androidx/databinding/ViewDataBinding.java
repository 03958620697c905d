// Stand-in for androidx.databinding (the data binding runtime is not served by any registry).
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of the generated bindings: holds the root view and finds the views a layout maps.
 */
public abstract class ViewDataBinding {
    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();
    private final View root;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    /**
     * Layouts included with bindings of their own; the app's layouts include none.
     */
    public static class IncludedLayouts {
    }

    /**
     * Returns the root in slot 0 and each descendant whose id viewsWithIds lists in its slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapChildren(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapChildren(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int slot = viewsWithIds == null ? 0 : viewsWithIds.get(child.getId());
            if (slot > 0) {
                bindings[slot] = child;
            }
            mapChildren(child, bindings, viewsWithIds);
        }
    }

    static ViewDataBinding getBinding(View root) {
        return BINDINGS.get(root);
    }

    protected void setRootTag(View view) {
        BINDINGS.put(view, this);
    }

    protected void requestRebind() {
        executeBindings();
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * The root view of the bound layout.
     */
    public View getRoot() {
        return root;
    }
}
