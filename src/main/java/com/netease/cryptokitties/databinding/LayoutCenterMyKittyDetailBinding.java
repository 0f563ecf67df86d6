/*
 * Binds the "my kitty" detail layout, which nests an info snippet and a bio snippet and passes its
 * single Kitty variable to both. setKitty records the Kitty and sets bit 0x1, while invalidateAll
 * sets bit 0x2 and invalidates both snippets. executeBindings pushes the current Kitty to the two
 * snippets when either bit is set, then runs each snippet's own bindings. hasPendingBindings
 * reports true if this binding or either snippet still has work, and bind refuses a root view
 * without this layout's tag.
 */
package com.netease.cryptokitties.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.netease.cryptokitties.models.Kitty;

public class LayoutCenterMyKittyDetailBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the bio snippet goes under the container at index 3 and is stored at 6, and
        // the info snippet goes under index 2 and is stored at 5.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(3,
            new String[] {"snippet_kitty_bio"},
            new int[] {6},
            new int[] { com.netease.cryptokitties.R.layout.snippet_kitty_bio});
        sIncludes.setIncludes(2,
            new String[] {"snippet_my_kitty_info"},
            new int[] {5},
            new int[] { com.netease.cryptokitties.R.layout.snippet_my_kitty_info});
        // No view is looked up by id; every field comes from a tag or from an include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final RelativeLayout layoutKittyCattributes;
    @NonNull
    private final android.widget.ScrollView scrollRoot;
    @Nullable
    private final SnippetMyKittyInfoBinding myKittyInfoSnippet;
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
     * Starts at -1, with all bits set, so the binding is pending from creation.
     */
    private long mDirtyFlags = -1;

    public LayoutCenterMyKittyDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 matches the IncludedLayouts size. Slots 5 and 6 hold snippet bindings, not views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.layoutKittyCattributes = (RelativeLayout) bindings[4];
        this.layoutKittyCattributes.setTag(null);
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.myKittyInfoSnippet = (SnippetMyKittyInfoBinding) bindings[5];
        // Registers this binding as the snippet's container, so a rebind the snippet requests goes
        // through this binding.
        setContainedBinding(this.myKittyInfoSnippet);
        this.kittyBioSnippet = (SnippetKittyBioBinding) bindings[6];
        setContainedBinding(this.kittyBioSnippet);
        this.sellingKittyBio = (RelativeLayout) bindings[3];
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
                // 0x2 marks a full invalidation and 0x1 marks a new Kitty. Both fall inside the
                // mask 0x3 that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        // Both snippets are invalidated too, because their own flags decide whether their views
        // refresh.
        myKittyInfoSnippet.invalidateAll();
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
        // Checked after this binding's own flags, info snippet first; the first pending child
        // returns true.
        if (myKittyInfoSnippet.hasPendingBindings()) {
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
        // Only id 2 is handled. A value that is not a Kitty throws ClassCastException, null is
        // accepted, and other ids return false.
        if (2 == variableId) {
            setKitty((Kitty) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setKitty(@Nullable Kitty Kitty) {
        // Written outside the lock, which guards only mDirtyFlags. A null Kitty is stored and
        // later forwarded to both snippets.
        this.mKitty = Kitty;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires a change for property id 2 before asking for a rebind.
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
        // Read once, so both snippets get the same Kitty. For example, after invalidateAll the
        // flags are 0x2, and 0x2 & 0x3 = 0x2 is nonzero, so the Kitty is pushed. With flags of 0
        // the push is skipped.
        Kitty kitty = mKitty;
        if ((dirtyFlags & 0x3L) != 0) {
            myKittyInfoSnippet.setKitty(kitty);
            kittyBioSnippet.setKitty(kitty);
        }
        // Runs each snippet's pending bindings in the same pass, even when this binding had
        // nothing to push.
        executeBindingsOn(myKittyInfoSnippet);
        executeBindingsOn(kittyBioSnippet);
    }
    @NonNull
    public static LayoutCenterMyKittyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCenterMyKittyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutCenterMyKittyDetailBinding>inflate(inflater, com.netease.cryptokitties.R.layout.layout_center_my_kitty_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCenterMyKittyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCenterMyKittyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then confirms the root tag through bind.
        return bind(inflater.inflate(com.netease.cryptokitties.R.layout.layout_center_my_kitty_detail, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutCenterMyKittyDetailBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCenterMyKittyDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag, so a view from another layout is never
        // bound here.
        if (!"layout/layout_center_my_kitty_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCenterMyKittyDetailBinding(bindingComponent, view);
    }
}
