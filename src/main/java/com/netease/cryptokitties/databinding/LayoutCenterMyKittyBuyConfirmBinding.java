/*
 * Binds the buy-confirm layout, which has no variables of its own and wraps one included info
 * snippet binding. Its work is to keep that snippet in step: invalidateAll dirties both, and
 * hasPendingBindings also reports the snippet's pending state. executeBindings clears this
 * binding's flag and then runs the snippet's bindings. Instances come from the inflate and bind
 * overloads, and bind rejects any view whose tag differs from this layout's.
 */
package com.netease.cryptokitties.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class LayoutCenterMyKittyBuyConfirmBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the snippet included under the container at index 2, sellingKittyInfo, has
        // its binding stored at index 3.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(2,
            new String[] {"snippet_my_kitty_buy_confirm_info"},
            new int[] {3},
            new int[] { com.netease.cryptokitties.R.layout.snippet_my_kitty_buy_confirm_info});
        // No view is looked up by id; the two containers and the root are found by tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollRoot;
    @Nullable
    private final SnippetMyKittyBuyConfirmInfoBinding buyConfirmInfoSnippet;
    @NonNull
    public final RelativeLayout sellingKittyInfo;
    @NonNull
    public final RelativeLayout sellingKittyPicture;

    /**
     * Starts at -1, with all bits set, so the binding is pending before its first pass.
     */
    private long mDirtyFlags = -1;

    public LayoutCenterMyKittyBuyConfirmBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 matches the IncludedLayouts size. Slot 3 holds a binding object, not a view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.buyConfirmInfoSnippet = (SnippetMyKittyBuyConfirmInfoBinding) bindings[3];
        // Makes this binding the snippet's container, so the snippet's rebind requests are routed
        // through it.
        setContainedBinding(this.buyConfirmInfoSnippet);
        this.sellingKittyInfo = (RelativeLayout) bindings[2];
        this.sellingKittyInfo.setTag(null);
        this.sellingKittyPicture = (RelativeLayout) bindings[1];
        this.sellingKittyPicture.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, because the layout has no variable that could set another
                // bit.
                mDirtyFlags = 0x1L;
        }
        // Invalidating the snippet as well makes its views refresh on the next pass.
        buyConfirmInfoSnippet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent stays pending while the snippet has unapplied changes, even after its own
        // flags are cleared.
        if (buyConfirmInfoSnippet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any id without storing anything, because no variables are declared.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the flags under the lock before any work, so a change made during the pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs regardless of this binding's flags, so the snippet's pending changes are applied
        // even when the parent had none.
        executeBindingsOn(buyConfirmInfoSnippet);
    }
    @NonNull
    public static LayoutCenterMyKittyBuyConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCenterMyKittyBuyConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutCenterMyKittyBuyConfirmBinding>inflate(inflater, com.netease.cryptokitties.R.layout.layout_center_my_kitty_buy_confirm, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCenterMyKittyBuyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCenterMyKittyBuyConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag through bind.
        return bind(inflater.inflate(com.netease.cryptokitties.R.layout.layout_center_my_kitty_buy_confirm, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutCenterMyKittyBuyConfirmBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCenterMyKittyBuyConfirmBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must be this layout's name with the suffix _0; a null or foreign tag throws.
        if (!"layout/layout_center_my_kitty_buy_confirm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCenterMyKittyBuyConfirmBinding(bindingComponent, view);
    }
}
