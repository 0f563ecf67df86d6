/*
 * Renders a PreSale into the center crowd-funding layout. The layout is a ScrollView root with a
 * picture container, three text views for total, left and price, and tip and notice views found by
 * id. setPreSale records the value and schedules a rebind. executeBindings turns total, left and
 * real price into strings and writes them to the three text views. Inside
 * FragmentCrowdFundingBinding this binding is nested: the parent pushes the PreSale in and runs it
 * during its own pass. It also works on its own through inflate or bind.
 */
package com.netease.cryptokitties.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.cryptokitties.R;
import com.netease.cryptokitties.models.PreSale;

public class LayoutCenterCrowdFundingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView buyTip;
    @NonNull
    public final LinearLayout crowdFundingTip;
    @NonNull
    public final TextView fundingKittiesLeft;
    @NonNull
    public final TextView fundingKittiesPrice;
    @NonNull
    public final TextView goFundNow;
    @NonNull
    public final LinearLayout kittyNotify;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private PreSale mPreSale;
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView noticeTitle;
    @NonNull
    public final LinearLayout sellingKittyPicture;

    static {
        // No layouts are included here, so mapBindings receives null for them.
        sIncludes = null;
        // Ids fill slots 5 to 9, after the five tagged views in 0 to 4, which makes the 10 slots
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.kitty_notify, 5);
        sViewsWithIds.put(R.id.notice_title, 6);
        sViewsWithIds.put(R.id.crowd_funding_tip, 7);
        sViewsWithIds.put(R.id.go_fund_now, 8);
        sViewsWithIds.put(R.id.buy_tip, 9);
    }

    public LayoutCenterCrowdFundingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.buyTip = (TextView) bindings[9];
        this.crowdFundingTip = (LinearLayout) bindings[7];
        this.fundingKittiesLeft = (TextView) bindings[3];
        this.fundingKittiesLeft.setTag(null);
        this.fundingKittiesPrice = (TextView) bindings[4];
        this.fundingKittiesPrice.setTag(null);
        this.goFundNow = (TextView) bindings[8];
        this.kittyNotify = (LinearLayout) bindings[5];
        // The ScrollView root sits in slot 0. It is kept private because nothing outside needs it.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.noticeTitle = (TextView) bindings[6];
        // Tagged and exposed as a field, but executeBindings writes nothing to it.
        this.sellingKittyPicture = (LinearLayout) bindings[1];
        this.sellingKittyPicture.setTag(null);
        this.setRootTag(root);
        // Starts fully dirty, so the first pass writes all three texts, null ones included.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        // Nothing is nested here, so only this binding is rescheduled.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // With nothing nested, pending work depends only on the flags.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the only variable, the same id the parent uses when it forwards a PreSale. Other
        // ids return false.
        if (3 == variableId) {
            this.setPreSale((PreSale) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setPreSale(@Nullable PreSale preSale) {
        this.mPreSale = preSale;
        synchronized (this) {
            // ORed in so a pending full refresh is kept. Starting from 2, this gives 3.
            this.mDirtyFlags |= 1L;
        }

        // Notifies listeners on this observable binding, then schedules a pass. When the parent
        // calls this method, its own executeBindingsOn runs that pass right away.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public PreSale getPreSale() {
        return this.mPreSale;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copies and clears under the lock, so a setPreSale that arrives mid-pass causes
            // another pass instead of being lost.
            this.mDirtyFlags = 0L;
        }

        Long preSaleTotal = null;
        PreSale preSale = this.mPreSale;
        String preSaleLeftText = null;
        Long preSaleLeft = null;
        String preSaleTotalText = null;
        String preSaleRealPriceText = null;
        Long preSaleRealPrice = null;
        // bit 0: preSale changed, bit 1: everything invalidated
        if ((dirtyFlags & 3L) != 0L) {
            // A null PreSale leaves all three values null, so all three texts are cleared to null
            // instead of keeping old values.
            if (preSale != null) {
                preSaleTotal = preSale.getTotal();
                preSaleLeft = preSale.getLeft();
                preSaleRealPrice = preSale.getRealPrice();
            }

            // Each field is converted on its own. For example, total 100, left 37 and a null real
            // price give "100", "37" and null.
            if (preSaleTotal != null) {
                preSaleTotalText = preSaleTotal.toString();
            }

            if (preSaleLeft != null) {
                preSaleLeftText = preSaleLeft.toString();
            }

            if (preSaleRealPrice != null) {
                preSaleRealPriceText = preSaleRealPrice.toString();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            // The left count goes to fundingKittiesLeft, the real price to fundingKittiesPrice,
            // and the total to the private mboundView2.
            TextViewBindingAdapter.setText(this.fundingKittiesLeft, preSaleLeftText);
            TextViewBindingAdapter.setText(this.fundingKittiesPrice, preSaleRealPriceText);
            TextViewBindingAdapter.setText(this.mboundView2, preSaleTotalText);
        }

    }

    @NonNull
    public static LayoutCenterCrowdFundingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCenterCrowdFundingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this binding for it. With attachToRoot
        // set, the view is added to root.
        return (LayoutCenterCrowdFundingBinding) DataBindingUtil.inflate(inflater, R.layout.layout_center_crowd_funding, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutCenterCrowdFundingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCenterCrowdFundingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then passes the result through bind's tag check.
        return bind(inflater.inflate(R.layout.layout_center_crowd_funding, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static LayoutCenterCrowdFundingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCenterCrowdFundingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. Any other view causes a RuntimeException
        // naming the tag that was found.
        if ("layout/layout_center_crowd_funding_0".equals(view.getTag())) {
            return new LayoutCenterCrowdFundingBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
    }
}
