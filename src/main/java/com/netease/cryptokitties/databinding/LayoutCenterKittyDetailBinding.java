/*
 * Binds the kitty detail layout, which nests three included snippet bindings and holds one Kitty
 * variable that it passes down to them. setKitty stores the Kitty and sets bit 0x1, while
 * invalidateAll sets bit 0x2 and also invalidates every snippet. On a rebind, executeBindings
 * hands the current Kitty to all three snippets when either bit is set, then runs each snippet's
 * own pending bindings. hasPendingBindings checks this binding's flags and then each snippet, so a
 * change in any child keeps the parent pending. bind accepts only a root view carrying this
 * layout's tag.
 */
package com.netease.cryptokitties.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.netease.cryptokitties.models.Kitty;

public class LayoutCenterKittyDetailBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots in total. Each setIncludes call puts one included layout under the container
        // at index 4, 3 or 2, and stores its binding at index 9, 8 or 7 respectively.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(4,
            new String[] {"snippet_kitty_bio"},
            new int[] {9},
            new int[] { com.netease.cryptokitties.R.layout.snippet_kitty_bio});
        sIncludes.setIncludes(3,
            new String[] {"snippet_kitty_price"},
            new int[] {8},
            new int[] { com.netease.cryptokitties.R.layout.snippet_kitty_price});
        sIncludes.setIncludes(2,
            new String[] {"snippet_kitty_info"},
            new int[] {7},
            new int[] { com.netease.cryptokitties.R.layout.snippet_kitty_info});
        // No view is looked up by id; every field comes from a tagged view or from an include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final RelativeLayout layoutKittyCattributes;
    @NonNull
    public final RelativeLayout layoutKittyParents;
    @NonNull
    public final RelativeLayout layoutKittyPrice;
    @NonNull
    private final ScrollView scrollRoot;
    @Nullable
    private final SnippetKittyInfoBinding kittyInfoSnippet;
    @Nullable
    private final SnippetKittyPriceBinding kittyPriceSnippet;
    @Nullable
    private final SnippetKittyBioBinding kittyBioSnippet;
    @NonNull
    public final RelativeLayout sellingKittyBio;
    @NonNull
    public final RelativeLayout sellingKittyInfo;
    @NonNull
    public final RelativeLayout sellingKittyPicture;
    // variables
    @Nullable
    private Kitty mKitty;

    /**
     * Starts at -1, with all bits set, so the binding is pending from the start.
     */
    private long mDirtyFlags = -1;

    public LayoutCenterKittyDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 matches the slot count given to IncludedLayouts; slots 7 to 9 hold the snippet
        // bindings rather than views.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.layoutKittyCattributes = (RelativeLayout) bindings[5];
        this.layoutKittyCattributes.setTag(null);
        this.layoutKittyParents = (RelativeLayout) bindings[6];
        this.layoutKittyParents.setTag(null);
        this.layoutKittyPrice = (RelativeLayout) bindings[3];
        this.layoutKittyPrice.setTag(null);
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.kittyInfoSnippet = (SnippetKittyInfoBinding) bindings[7];
        // Registers this binding as the snippet's container, so a rebind that the snippet requests
        // is routed through this binding.
        setContainedBinding(this.kittyInfoSnippet);
        this.kittyPriceSnippet = (SnippetKittyPriceBinding) bindings[8];
        setContainedBinding(this.kittyPriceSnippet);
        this.kittyBioSnippet = (SnippetKittyBioBinding) bindings[9];
        setContainedBinding(this.kittyBioSnippet);
        this.sellingKittyBio = (RelativeLayout) bindings[4];
        this.sellingKittyBio.setTag(null);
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
                // 0x2 is the invalidate-all bit, kept separate from setKitty's bit 0x1.
                // executeBindings tests 0x3, so either bit pushes the Kitty to the snippets.
                mDirtyFlags = 0x2L;
        }
        // The children are invalidated too, because their own flags decide whether their views
        // refresh.
        kittyInfoSnippet.invalidateAll();
        kittyPriceSnippet.invalidateAll();
        kittyBioSnippet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags, in snippet order; the first pending child
        // returns true.
        if (kittyInfoSnippet.hasPendingBindings()) {
            return true;
        }
        if (kittyPriceSnippet.hasPendingBindings()) {
            return true;
        }
        if (kittyBioSnippet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. The cast means a non-Kitty object throws
        // ClassCastException, null passes through, and any other id returns false.
        if (2 == variableId) {
            setKitty((Kitty) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setKitty(@Nullable Kitty Kitty) {
        // The field is written outside the lock, which guards only the flag bits. A null Kitty is
        // allowed and is forwarded to the snippets as null.
        this.mKitty = Kitty;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 2, the same id setVariable accepts, then schedules a
        // rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public Kitty getKitty() {
        return mKitty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all three snippets receive the same Kitty. For example, after setKitty
        // alone the flags are 0x1; 0x1 & 0x3 is nonzero, so the Kitty is pushed. With flags of 0
        // the push is skipped, but the snippets still run below.
        Kitty kitty = mKitty;
        if ((dirtyFlags & 0x3L) != 0) {
            kittyInfoSnippet.setKitty(kitty);
            kittyPriceSnippet.setKitty(kitty);
            kittyBioSnippet.setKitty(kitty);
        }
        // Runs each snippet's pending bindings now, so its views update in the same pass as the
        // parent. This happens whether or not this binding had changes of its own.
        executeBindingsOn(kittyInfoSnippet);
        executeBindingsOn(kittyPriceSnippet);
        executeBindingsOn(kittyBioSnippet);
    }
    @NonNull
    public static LayoutCenterKittyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCenterKittyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutCenterKittyDetailBinding>inflate(inflater, com.netease.cryptokitties.R.layout.layout_center_kitty_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCenterKittyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCenterKittyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root tag through bind.
        return bind(inflater.inflate(com.netease.cryptokitties.R.layout.layout_center_kitty_detail, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutCenterKittyDetailBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCenterKittyDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any root whose tag is not this layout's, including a null tag.
        if (!"layout/layout_center_kitty_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCenterKittyDetailBinding(bindingComponent, view);
    }
}
