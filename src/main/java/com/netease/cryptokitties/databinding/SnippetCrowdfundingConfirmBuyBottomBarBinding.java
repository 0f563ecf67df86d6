/*
 * Wraps the inflated bottom-bar layout for callers. The static inflate and bind factories check
 * the root's layout tag and then call the constructor. The constructor uses mapBindings to pull
 * the root and two text views out of the tree, and the public fields expose those text views. The
 * layout has no variables and no observed fields, so mDirtyFlags only records whether a rebind was
 * requested since the last executeBindings, and executeBindings touches no view.
 */
package com.netease.cryptokitties.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.cryptokitties.R;

/**
 * Binds snippet_crowdfunding_confirm_buy_bottom_bar. The layout declares no variables, so this
 * class only exposes the fee tip and the fund button.
 */
public class SnippetCrowdfundingConfirmBuyBottomBarBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts with bindings of their own, so mapBindings fills slots only from binding
     * tags and the id table below.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array: an untagged view with a listed id lands at
        // that slot, so fund_tip goes to 1 and fund_now to 2, while slot 0 is the tagged root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fund_tip, 1);
        sViewsWithIds.put(R.id.fund_now, 2);
    }
    // views
    @NonNull
    public final TextView fundNow;
    @NonNull
    public final TextView fundTip;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1;

    public SnippetCrowdfundingConfirmBuyBottomBarBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observed local fields, which is why onFieldChange never has
        // anything to handle.
        super(bindingComponent, root, 0);
        // Walks the tree once into three slots, one more than the highest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.fundNow = (TextView) bindings[2];
        this.fundTip = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root carries a binding tag; the two text views are reached by id. Clearing the
        // tag frees it for app use, and a second bind on this same root then sees null and throws.
        this.mboundView0.setTag(null);
        // Stores this binding on the root under the library's own tag key, so DataBindingUtil can
        // find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because 0x1 is the only flag this class uses.
                mDirtyFlags = 0x1L;
        }
        // Scheduling is done after the lock is released; the library runs executeBindings later
        // rather than inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored: every id, known or not, reports success.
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
        // Reading and clearing under one lock means a rebind requested while this runs sets a
        // fresh flag instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static SnippetCrowdfundingConfirmBuyBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component when the caller passes none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetCrowdfundingConfirmBuyBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and builds this binding from the inflated
        // root.
        return android.databinding.DataBindingUtil.<SnippetCrowdfundingConfirmBuyBottomBarBinding>inflate(inflater, com.netease.cryptokitties.R.layout.snippet_crowdfunding_confirm_buy_bottom_bar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SnippetCrowdfundingConfirmBuyBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetCrowdfundingConfirmBuyBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes do not become layout params,
        // then validates and binds the view directly.
        return bind(inflater.inflate(com.netease.cryptokitties.R.layout.snippet_crowdfunding_confirm_buy_bottom_bar, null, false), bindingComponent);
    }
    @NonNull
    public static SnippetCrowdfundingConfirmBuyBottomBarBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetCrowdfundingConfirmBuyBottomBarBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag is exactly this string; a null tag, another layout's tag
        // or an already bound root throws.
        if (!"layout/snippet_crowdfunding_confirm_buy_bottom_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SnippetCrowdfundingConfirmBuyBottomBarBinding(bindingComponent, view);
    }
}
