/*
 * Shows one Kitty's name, id and description in three text views and refreshes them when the kitty
 * is replaced. setKitty or setVariable stores the kitty, sets flag 0x1 and requests a rebind;
 * invalidateAll sets 0x2. executeBindings later takes and clears the flags and, if either bit was
 * set, reads the current kitty and writes all three strings. Views are only written inside
 * executeBindings, so several setKitty calls before it runs lead to a single refresh showing the
 * last kitty.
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

/**
 * Binds a nullable Kitty the user owns to three text views: its name, its "Kitty #id" and its
 * description. All three are refreshed together.
 */
public class SnippetMyKittyInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Slot 0, the root; its binding tag is cleared in the constructor.
     */
    @NonNull
    private final LinearLayout infoLayout;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView kittyIdText;
    @NonNull
    private final TextView descriptionText;
    /**
     * Null until setKitty is called; executeBindings treats null as "show no text".
     */
    @Nullable
    private Kitty mKitty;
    /**
     * The constructor's invalidateAll sets this to 0x2 before the binding is used.
     */
    private long mDirtyFlags = -1L;

    public SnippetMyKittyInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields: the kitty is held as a plain reference, not as an
        // observable.
        super(bindingComponent, root, 0);
        // Four slots: 0 is the layout, 1 the name, 2 the id and 3 the description, all found by
        // their binding tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.infoLayout = (LinearLayout) bindings[0];
        // Each of the four views had a binding tag, so each one is cleared. A second bind on this
        // root then finds a null tag and throws.
        this.infoLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.kittyIdText = (TextView) bindings[2];
        this.kittyIdText.setTag(null);
        this.descriptionText = (TextView) bindings[3];
        this.descriptionText.setTag(null);
        // Lets DataBindingUtil find this binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than OR-ing, but 0x2 falls inside the same 0x3 mask as the kitty bit,
            // so a pending kitty update is still applied.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between any setKitty or invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted; any other id returns false and changes nothing. A non-Kitty value
        // for id 2 fails the cast with ClassCastException, while null passes and clears the views.
        if (2 == variableId) {
            setKitty((Kitty) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setKitty(@Nullable Kitty Kitty) {
        // Stored before the flag, so the executeBindings pass this request triggers reads the new
        // reference.
        this.mKitty = Kitty;
        synchronized(this) {
            // OR-ed so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners on the binding under id 2, the same id setVariable
        // accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public Kitty getKitty() {
        return mKitty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so nothing ever reports a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared in one locked step; a setKitty during the rest of this
            // method sets a new flag and gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String kittyName = null;
        java.lang.String kittyKittyId = null;
        // Read once, so all three strings come from the same kitty even if setKitty runs
        // meanwhile.
        com.netease.cryptokitties.models.Kitty objectKitty = mKitty;
        java.lang.String kittyDescription = null;

        // Mask 0x3 covers both bits. For example, setKitty alone leaves 0x1, and 0x1 & 0x3 = 1, so
        // the strings are read; invalidateAll leaves 0x2, and 0x2 & 0x3 = 2, which gives the same
        // result.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null kitty all three strings stay null and all three views are cleared.
                if (objectKitty != null) {
                    // read Kitty.name
                    kittyName = objectKitty.getName();
                    // read Kitty.kittyId
                    kittyKittyId = objectKitty.getKittyId();
                    // read Kitty.description
                    kittyDescription = objectKitty.getDescription();
                }
        }
        // The same mask again, so the views are written exactly when the strings were just
        // computed; the id view gets getKittyId's string as it stands.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, kittyName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.kittyIdText, kittyKittyId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, kittyDescription);
        }
    }
    @NonNull
    public static SnippetMyKittyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetMyKittyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the parent and creates the binding, which starts with a
        // null kitty.
        return (SnippetMyKittyInfoBinding)DataBindingUtil.<SnippetMyKittyInfoBinding>inflate(inflater, R.layout.snippet_my_kitty_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SnippetMyKittyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetMyKittyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so root layout params are dropped; bind then checks the tag.
        return bind(inflater.inflate(R.layout.snippet_my_kitty_info, null, false), bindingComponent);
    }
    @NonNull
    public static SnippetMyKittyInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetMyKittyInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a null tag, another layout's tag, or a root whose tag an earlier bind cleared.
        if (!"layout/snippet_my_kitty_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SnippetMyKittyInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): kitty
        flag 1 (0x2L): null
    flag mapping end*/
}
