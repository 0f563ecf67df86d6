/*
 * Wraps the crowd-funding order layout: it finds its views once and exposes them as typed fields.
 * It declares no variables, so a rebind only clears the dirty flag. The constructor maps the view
 * tree into an array ordered by index, copies each slot into a field, then calls invalidateAll to
 * queue the first rebind. The LayoutInflater-only overloads go through bind, which checks the root
 * tag, while the overloads that take a container pass inflation to DataBindingUtil. mDirtyFlags is
 * the only mutable state, and it is guarded by synchronized(this).
 */
package com.netease.cryptokitties.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.cryptokitties.R;

public class LayoutCenterCrowdFundingOrderBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slots 0 and 1 are
        // not listed here; the constructor clears the tags of those two views after reading them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.order_number, 2);
        sViewsWithIds.put(R.id.order_funding_minus, 3);
        sViewsWithIds.put(R.id.txt_funding_num, 4);
        sViewsWithIds.put(R.id.order_funding_plus, 5);
        sViewsWithIds.put(R.id.row0_line, 6);
        sViewsWithIds.put(R.id.order_fee, 7);
        sViewsWithIds.put(R.id.funding_fee, 8);
        sViewsWithIds.put(R.id.row1_line, 9);
        sViewsWithIds.put(R.id.order_funded, 10);
        sViewsWithIds.put(R.id.order_buy_tip, 11);
    }
    // views
    @NonNull
    public final TextView fundingFee;
    @NonNull
    private final android.widget.ScrollView scrollRoot;
    @NonNull
    public final TextView orderBuyTip;
    @NonNull
    public final LinearLayout orderFee;
    @NonNull
    public final LinearLayout orderFunded;
    @NonNull
    public final ImageView orderFundingMinus;
    @NonNull
    public final ImageView orderFundingPlus;
    @NonNull
    public final LinearLayout orderNumber;
    @NonNull
    public final View row0Line;
    @NonNull
    public final View row1Line;
    @NonNull
    public final LinearLayout sellingKittyPicture;
    @NonNull
    public final EditText txtFundingNum;

    /**
     * Starts at -1, with every bit set, so the binding counts as pending until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public LayoutCenterCrowdFundingOrderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 is the array length, covering slots 0 to 11; 11 is the highest index in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.fundingFee = (TextView) bindings[8];
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.orderBuyTip = (TextView) bindings[11];
        this.orderFee = (LinearLayout) bindings[7];
        this.orderFunded = (LinearLayout) bindings[10];
        this.orderFundingMinus = (ImageView) bindings[3];
        this.orderFundingPlus = (ImageView) bindings[5];
        this.orderNumber = (LinearLayout) bindings[2];
        this.row0Line = (View) bindings[6];
        this.row1Line = (View) bindings[9];
        this.sellingKittyPicture = (LinearLayout) bindings[1];
        this.sellingKittyPicture.setTag(null);
        this.txtFundingNum = (EditText) bindings[4];
        // Links the root view back to this binding, so a later lookup on the view finds this
        // instance.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs at least once
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only flag bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, because the layout declares no variables.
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
            // Reads and clears the flags under the lock, so hasPendingBindings reports false once
            // this pass starts. There are no views for it to update afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static LayoutCenterCrowdFundingOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent registered with DataBindingUtil, which may be
        // null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCenterCrowdFundingOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutCenterCrowdFundingOrderBinding>inflate(inflater, com.netease.cryptokitties.R.layout.layout_center_crowd_funding_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCenterCrowdFundingOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCenterCrowdFundingOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root element's layout params are not resolved against a
        // container. The new view is then checked by bind.
        return bind(inflater.inflate(com.netease.cryptokitties.R.layout.layout_center_crowd_funding_order, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutCenterCrowdFundingOrderBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCenterCrowdFundingOrderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's name plus the suffix _0. Any other tag, including
        // null, throws before the constructor runs. This stops the class from binding a view
        // inflated from a different layout.
        if (!"layout/layout_center_crowd_funding_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCenterCrowdFundingOrderBinding(bindingComponent, view);
    }
}
