/*
 * Binds the recharge screen layout to an Account and exposes its rows, buttons and tip views as
 * fields. Five views, slots 0 to 4, carry binding tags, and twelve more are found by id.
 * setAccount stores the account, sets bit 0 and schedules a rebind. executeBindings then reads the
 * address, coin and yuanbao and writes them into three text views. Nothing here writes to the
 * other views; callers use them through the public fields.
 */
package com.netease.cryptokitties.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.cryptokitties.R;
import com.netease.cryptokitties.models.Account;

public class FragmentRechargeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout account;
    @NonNull
    public final TextView exchargeYuanbaoToCoin;
    @NonNull
    public final LinearLayout layoutHelpTopBar;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private Account mAccount;
    private long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout recharge;
    @NonNull
    public final TextView rechargeTemp1;
    @NonNull
    public final TextView rechargeYuanbao;
    @NonNull
    public final SwipeRefreshLayout refillAccountRefresh;
    @NonNull
    public final LinearLayout refillBuy10;
    @NonNull
    public final LinearLayout refillBuy100;
    @NonNull
    public final LinearLayout refillBuy1000;
    @NonNull
    public final TextView refillTip;
    @NonNull
    public final LinearLayout row1;
    @NonNull
    public final View row1Line;
    @NonNull
    public final ConstraintLayout row2;
    @NonNull
    public final View row2Line;

    static {
        // No layouts are included here, so mapBindings receives null for them.
        sIncludes = null;
        // The ids map to slots 5 to 16, after the tagged views in 0 to 4, which gives the 17 slots
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recharge, 5);
        sViewsWithIds.put(R.id.refill_tip, 6);
        sViewsWithIds.put(R.id.account, 7);
        sViewsWithIds.put(R.id.row1, 8);
        sViewsWithIds.put(R.id.row1_line, 9);
        sViewsWithIds.put(R.id.row2, 10);
        sViewsWithIds.put(R.id.recharge_temp_1, 11);
        sViewsWithIds.put(R.id.excharge_yuanbao_to_coin, 12);
        sViewsWithIds.put(R.id.row2_line, 13);
        sViewsWithIds.put(R.id.refill_buy_10, 14);
        sViewsWithIds.put(R.id.refill_buy_100, 15);
        sViewsWithIds.put(R.id.refill_buy_1000, 16);
    }

    public FragmentRechargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills every slot in one walk of the tree. Tagged views are found by tag and the rest by
        // the ids registered above.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.account = (LinearLayout) bindings[7];
        this.exchargeYuanbaoToCoin = (TextView) bindings[12];
        this.layoutHelpTopBar = (LinearLayout) bindings[1];
        // Tagged views have their lookup tag cleared once found. Views found only by id, such as
        // account above, have no tag to clear.
        this.layoutHelpTopBar.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.recharge = (LinearLayout) bindings[5];
        this.rechargeTemp1 = (TextView) bindings[11];
        this.rechargeYuanbao = (TextView) bindings[4];
        this.rechargeYuanbao.setTag(null);
        // The refresh layout is the root view, so it sits in slot 0.
        this.refillAccountRefresh = (SwipeRefreshLayout) bindings[0];
        this.refillAccountRefresh.setTag(null);
        this.refillBuy10 = (LinearLayout) bindings[14];
        this.refillBuy100 = (LinearLayout) bindings[15];
        this.refillBuy1000 = (LinearLayout) bindings[16];
        this.refillTip = (TextView) bindings[6];
        this.row1 = (LinearLayout) bindings[8];
        this.row1Line = (View) bindings[9];
        this.row2 = (ConstraintLayout) bindings[10];
        this.row2Line = (View) bindings[13];
        this.setRootTag(root);
        // Sets bit 1, so the first pass writes all three texts even when no account has been set
        // yet.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        // There are no nested bindings, so only this binding is rescheduled.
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
        // Id 1 is the only variable. Other ids return false, and an object that is not an Account
        // fails the cast.
        if (1 == variableId) {
            this.setAccount((Account) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setAccount(@Nullable Account account) {
        this.mAccount = account;
        synchronized (this) {
            // ORed in so a pending full refresh is kept. Starting from 2, this gives 3.
            this.mDirtyFlags |= 1L;
        }

        // Notifies listeners on this observable binding before the rebind is scheduled.
        this.notifyPropertyChanged(1);
        // Only schedules the rebind, so several setAccount calls before the next pass collapse
        // into one executeBindings.
        super.requestRebind();
    }

    @Nullable
    public Account getAccount() {
        return this.mAccount;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copies and clears in one locked step, so a setAccount that arrives mid-pass sets a
            // new bit and triggers another pass.
            this.mDirtyFlags = 0L;
        }

        Long accountCoin = null;
        String accountCoinText = null;
        String accountAddress = null;
        // Read once into a local, so every value below comes from the same Account even if
        // setAccount replaces the field meanwhile.
        Account currentAccount = this.mAccount;
        Long accountYuanbao = null;
        String accountYuanbaoText = null;
        // bit 0: account changed, bit 1: everything invalidated
        if ((dirtyFlags & 3L) != 0L) {
            // A null account leaves all three values null. The texts below are then set to null
            // rather than left showing the previous account's data.
            if (currentAccount != null) {
                accountCoin = currentAccount.getCoin();
                accountAddress = currentAccount.getAddress();
                accountYuanbao = currentAccount.getYuanbao();
            }

            // Each boxed Long is converted on its own. For example, an account with coin 150 and a
            // null yuanbao yields "150" and null.
            if (accountCoin != null) {
                accountCoinText = accountCoin.toString();
            }

            if (accountYuanbao != null) {
                accountYuanbaoText = accountYuanbao.toString();
            }
        }

        // Uses the same mask as the block above, so views are written only in a pass where their
        // values were computed.
        if ((dirtyFlags & 3L) != 0L) {
            // Each text is written from the mapped variables. mboundView3 receives the yuanbao
            // count, and the field named rechargeYuanbao receives the coin count.
            TextViewBindingAdapter.setText(this.mboundView2, accountAddress);
            TextViewBindingAdapter.setText(this.mboundView3, accountYuanbaoText);
            TextViewBindingAdapter.setText(this.rechargeYuanbao, accountCoinText);
        }

    }

    @NonNull
    public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_recharge and returns this binding for it. With
        // attachToRoot set, the view is added to root.
        return (FragmentRechargeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_recharge, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then passes the result through bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_recharge, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRechargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. Any other view causes a RuntimeException
        // showing the tag that was found.
        if ("layout/fragment_recharge_0".equals(view.getTag())) {
            return new FragmentRechargeBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
    }
}
