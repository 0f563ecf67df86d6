/*
 * Binds one Kitty to a small layout by copying its bio string into a TextView. setKitty or
 * setVariable with id 2 stores the Kitty, sets a dirty bit under the object lock and requests a
 * rebind. executeBindings later takes and clears those bits and writes the text. Every inflate and
 * bind path ends in the constructor, whose invalidateAll call makes the first pass write the view.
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

public class SnippetKittyBioBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout bioLayout;
    @NonNull
    private final TextView bioText;
    @Nullable
    private Kitty mKitty;
    /**
     * Bit 0x1 means a new Kitty and bit 0x2 a full refresh; the constructor's invalidateAll
     * replaces the -1 start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public SnippetKittyBioBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 is the root LinearLayout and 1 the bio TextView. Both are found by tag, and
        // their tags are cleared once mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.bioLayout = (LinearLayout) bindings[0];
        this.bioLayout.setTag(null);
        this.bioText = (TextView) bindings[1];
        this.bioText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only id 2 is handled. Other ids return false and change nothing, and a non-null value
        // that is not a Kitty fails the cast.
        if (2 == variableId) {
            setKitty((Kitty) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setKitty(@Nullable Kitty Kitty) {
        // Only the flag update is locked. After construction the flags are 0x2; this OR makes them
        // 0x3, and the 0x3 mask in executeBindings still picks the bind path.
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
        // No observable fields are tracked (super gets 0), so only setKitty and invalidateAll
        // cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step keeps a bit set by a concurrent setKitty for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String kittyBio = null;
        com.netease.cryptokitties.models.Kitty objectKitty = mKitty;

        if ((dirtyFlags & 0x3L) != 0) {





                // With no Kitty, kittyBio stays null and the TextView is set to null rather than
                // left with the old bio.
                if (objectKitty != null) {
                    // read Kitty.bio
                    kittyBio = objectKitty.getBio();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bioText, kittyBio);
        }
    }
    @NonNull
    public static SnippetKittyBioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetKittyBioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SnippetKittyBioBinding)DataBindingUtil.<SnippetKittyBioBinding>inflate(inflater, R.layout.snippet_kitty_bio, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SnippetKittyBioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetKittyBioBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.snippet_kitty_bio, null, false), bindingComponent);
    }
    @NonNull
    public static SnippetKittyBioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetKittyBioBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without the tag layout/snippet_kitty_bio_0 throws before any binding is created.
        // The inflate overload without a parent reaches this check too.
        if (!"layout/snippet_kitty_bio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SnippetKittyBioBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): kitty
        flag 1 (0x2L): null
    flag mapping end*/
}
