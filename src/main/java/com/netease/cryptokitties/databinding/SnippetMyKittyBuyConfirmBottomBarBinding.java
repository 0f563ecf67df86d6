/*
 * Wraps the inflated buy-confirm bottom bar. inflate and bind check the layout tag on the root and
 * then construct the binding, which maps that root, clears its tag and flags itself for a rebind.
 * Having no variables or observed fields, the binding's only state is the pending flag, which
 * executeBindings resets without updating any view.
 */
package com.netease.cryptokitties.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds snippet_my_kitty_buy_confirm_bottom_bar.
 * The layout declares no variables and no bound views, so this class only keeps its root and one
 * dirty flag.
 */
public class SnippetMyKittyBuyConfirmBottomBarBinding extends android.databinding.ViewDataBinding  {

    /**
     * The layout includes nothing that needs its own binding.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table, so the root is reached through its binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout bottomBar;

    /**
     * Replaced by 0x1 in the constructor's invalidateAll before any caller can observe it.
     */
    private long mDirtyFlags = -1;

    public SnippetMyKittyBuyConfirmBottomBarBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No local fields are observed.
        super(bindingComponent, root, 0);
        // One slot, slot 0 being the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.bottomBar = (LinearLayout) bindings[0];
        // Once this tag is gone, bind on the same view no longer matches and throws.
        this.bottomBar.setTag(null);
        // Lets DataBindingUtil find this binding from its root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned outright, since 0x1 is the only flag.
                mDirtyFlags = 0x1L;
        }
        // Requests a later executeBindings pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is recognised. Any id is accepted and dropped, and true is always
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so it never reports a change.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Atomic swap under the lock keeps a concurrent invalidateAll from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static SnippetMyKittyBuyConfirmBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetMyKittyBuyConfirmBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the parent and creates the binding for the new root.
        return android.databinding.DataBindingUtil.<SnippetMyKittyBuyConfirmBottomBarBinding>inflate(inflater, com.netease.cryptokitties.R.layout.snippet_my_kitty_buy_confirm_bottom_bar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SnippetMyKittyBuyConfirmBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetMyKittyBuyConfirmBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the root keeps no layout params; bind then checks its tag.
        return bind(inflater.inflate(com.netease.cryptokitties.R.layout.snippet_my_kitty_buy_confirm_bottom_bar, null, false), bindingComponent);
    }
    @NonNull
    public static SnippetMyKittyBuyConfirmBottomBarBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetMyKittyBuyConfirmBottomBarBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a null tag, another layout's tag, or a root already bound once.
        if (!"layout/snippet_my_kitty_buy_confirm_bottom_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SnippetMyKittyBuyConfirmBottomBarBinding(bindingComponent, view);
    }
}
