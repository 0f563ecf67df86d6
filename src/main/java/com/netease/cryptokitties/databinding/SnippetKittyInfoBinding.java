/*
 * Binds one Kitty to a layout holding two TextViews, filled with the Kitty's name and description.
 * setKitty or setVariable with id 2 stores the object, marks bit 0x1 under the lock and requests a
 * rebind. executeBindings takes and clears the dirty bits, then reads both strings and writes both
 * views in the same pass. All inflate and bind overloads lead to the constructor, which maps three
 * tagged views and calls invalidateAll so the first pass fills both.
 */
package com.netease.cryptokitties.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.cryptokitties.R;
import com.netease.cryptokitties.models.Kitty;

public class SnippetKittyInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView detailKittyName;
    @NonNull
    private final LinearLayout infoLayout;
    @NonNull
    private final TextView descriptionText;
    @Nullable
    private Kitty mKitty;
    /**
     * 0x1 means the Kitty was replaced and 0x2 a full refresh; any nonzero value means a pass is
     * pending.
     */
    private long mDirtyFlags = -1L;

    public SnippetKittyInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root layout, 1 the name and 2 the description TextView. All three are
        // found by tag because sViewsWithIds is null, and their tags are cleared afterwards.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.detailKittyName = (TextView) bindings[1];
        this.detailKittyName.setTag(null);
        this.infoLayout = (LinearLayout) bindings[0];
        this.infoLayout.setTag(null);
        this.descriptionText = (TextView) bindings[2];
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to 0x2 alone, dropping a pending 0x1, which changes nothing because
            // both bits fall under the same 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is bound; any other id returns false and leaves mKitty as it was.
        if (2 == variableId) {
            setKitty((Kitty) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setKitty(@Nullable Kitty Kitty) {
        // Only the flag change is synchronized. Starting from 0x2 after construction, setting a
        // Kitty gives 0x3, and one pass serves both requests.
        this.mKitty = Kitty;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public Kitty getKitty() {
        return mKitty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked block keeps bits set during this pass
            // for the following one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String kittyName = null;
        com.netease.cryptokitties.models.Kitty objectKitty = mKitty;
        java.lang.String kittyDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {





                // Both reads hang on the same null check: with no Kitty, name and description are
                // both set to null together.
                if (objectKitty != null) {
                    // read Kitty.name
                    kittyName = objectKitty.getName();
                    // read Kitty.description
                    kittyDescription = objectKitty.getDescription();
                }
        }
        // Name and description share one dirty test, so they are always rewritten as a pair, even
        // if only one changed in the Kitty.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailKittyName, kittyName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, kittyDescription);
        }
    }
    @NonNull
    public static SnippetKittyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetKittyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SnippetKittyInfoBinding)DataBindingUtil.<SnippetKittyInfoBinding>inflate(inflater, R.layout.snippet_kitty_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SnippetKittyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetKittyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then calls bind, so the tag check there applies to this
        // path.
        return bind(inflater.inflate(R.layout.snippet_kitty_info, null, false), bindingComponent);
    }
    @NonNull
    public static SnippetKittyInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetKittyInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/snippet_kitty_info_0 is accepted; otherwise a RuntimeException
        // reports the tag found.
        if (!"layout/snippet_kitty_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SnippetKittyInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): kitty
        flag 1 (0x2L): null
    flag mapping end*/
}
