/*
 * Binds one Kitty to a layout that shows the string from getTimeRemain in a TextView and exposes a
 * button ImageView. The Kitty arrives through setKitty or setVariable(2), which sets a dirty bit
 * under the lock and requests a rebind. executeBindings snapshots and clears the bits, reads the
 * string and writes it. Construction, reached from every inflate and bind overload, maps three
 * views and calls invalidateAll so the first pass fills the text.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.cryptokitties.R;
import com.netease.cryptokitties.models.Kitty;

public class SnippetKittyBuyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView buyKittiesBtn;
    @NonNull
    public final TextView detailTimeLeft;
    @NonNull
    private final LinearLayout buyLayout;
    @Nullable
    private Kitty mKitty;
    /**
     * 0x1 flags a new Kitty and 0x2 a full refresh; the initial -1 is replaced by 0x2 during
     * construction.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.buy_kitties_btn, 2);
    }

    public SnippetKittyBuyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The button is located by id, so unlike slots 0 and 1 its tag is not cleared.
        this.buyKittiesBtn = (ImageView) bindings[2];
        this.detailTimeLeft = (TextView) bindings[1];
        this.detailTimeLeft.setTag(null);
        this.buyLayout = (LinearLayout) bindings[0];
        this.buyLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; either bit alone satisfies the 0x3 test in executeBindings.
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
        // Ids other than 2 return false without touching the Kitty; a wrong object type fails the
        // cast.
        if (2 == variableId) {
            setKitty((Kitty) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setKitty(@Nullable Kitty Kitty) {
        // The field is written outside the lock. Example: flags are 0 after a pass, this OR gives
        // 0x1, hasPendingBindings turns true, and the next pass rewrites detailTimeLeft.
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
        // With zero tracked fields (super gets 0), this never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a bit set by a concurrent
            // setKitty survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String kittyTimeRemain = null;
        com.netease.cryptokitties.models.Kitty objectKitty = mKitty;

        if ((dirtyFlags & 0x3L) != 0) {





                // A null Kitty leaves kittyTimeRemain null, so the TextView is given null instead
                // of keeping stale text.
                if (objectKitty != null) {
                    // read Kitty.timeRemain
                    kittyTimeRemain = objectKitty.getTimeRemain();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailTimeLeft, kittyTimeRemain);
        }
    }
    @NonNull
    public static SnippetKittyBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetKittyBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SnippetKittyBuyBinding)DataBindingUtil.<SnippetKittyBuyBinding>inflate(inflater, R.layout.snippet_kitty_buy, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SnippetKittyBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetKittyBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.snippet_kitty_buy, null, false), bindingComponent);
    }
    @NonNull
    public static SnippetKittyBuyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetKittyBuyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must be tagged layout/snippet_kitty_buy_0; anything else throws a
        // RuntimeException naming the tag it found.
        if (!"layout/snippet_kitty_buy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SnippetKittyBuyBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): kitty
        flag 1 (0x2L): null
    flag mapping end*/
}
