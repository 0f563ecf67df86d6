/*
 * Binds one Kitty to a price layout, walking from the Kitty to its Auction and from the Auction to
 * its Seller to fill four TextViews: current, start and end price and seller nickname. Each price
 * Double goes through the Kitty's calculatePrice, and the returned string is what gets shown.
 * setKitty or setVariable(2) stores the Kitty, marks bit 0x1 and requests a rebind;
 * executeBindings snapshots and clears the bits and does the whole walk in one pass. Three more
 * views are exposed by id without being bound, and the constructor's invalidateAll makes the first
 * pass fill all four texts.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.cryptokitties.R;
import com.netease.cryptokitties.models.Kitty;

import de.hdodenhof.circleimageview.CircleImageView;

public class SnippetKittyPriceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final CircleImageView profileImage;
    @NonNull
    public final RelativeLayout sellingChart;
    @NonNull
    public final LinearLayout sellingPrice;
    @NonNull
    private final RelativeLayout priceLayout;
    @NonNull
    private final TextView currentPriceText;
    @NonNull
    private final TextView sellerNameText;
    @NonNull
    private final TextView startPriceText;
    @NonNull
    private final TextView endPriceText;
    @Nullable
    private Kitty mKitty;
    /**
     * 0x1 means a new Kitty and 0x2 a full refresh; construction turns the initial -1 into 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.selling_price, 5);
        sViewsWithIds.put(R.id.profile_image, 6);
        sViewsWithIds.put(R.id.selling_chart, 7);
    }

    public SnippetKittyPriceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: 0 to 4 are tagged views whose tags are cleared here, while 5 to 7 are found
        // by id and their tags are left untouched.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.priceLayout = (RelativeLayout) bindings[0];
        this.priceLayout.setTag(null);
        this.currentPriceText = (TextView) bindings[1];
        this.currentPriceText.setTag(null);
        this.sellerNameText = (TextView) bindings[2];
        this.sellerNameText.setTag(null);
        this.startPriceText = (TextView) bindings[3];
        this.startPriceText.setTag(null);
        this.endPriceText = (TextView) bindings[4];
        this.endPriceText.setTag(null);
        this.profileImage = (CircleImageView) bindings[6];
        this.sellingChart = (RelativeLayout) bindings[7];
        this.sellingPrice = (LinearLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x2; the single 0x3 mask in executeBindings treats
            // both bits the same.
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
        // Id 2 is the only variable; other ids give false and leave mKitty as it was.
        if (2 == variableId) {
            setKitty((Kitty) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setKitty(@Nullable Kitty Kitty) {
        // The assignment sits outside the lock and only the flag OR is guarded. For example, flags
        // of 0 become 0x1, so hasPendingBindings is true until the next pass.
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
        // Auction and Seller are read through getters and not observed, so changes inside them do
        // not rebind; only a new setKitty or invalidateAll does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock keeps bits set during the pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Double auctionStartPrice = null;
        java.lang.Double auctionCurrentPrice = null;
        java.lang.String sellerNickname = null;
        com.netease.cryptokitties.models.Auction objectKittyAuction = null;
        java.lang.Double auctionEndPrice = null;
        com.netease.cryptokitties.models.Seller auctionSeller = null;
        java.lang.String kittyPriceStartPriceCalculate = null;
        com.netease.cryptokitties.models.Kitty objectKitty = mKitty;
        java.lang.String kittyPriceEndPriceCalculate = null;
        java.lang.String kittyPriceCurrentPriceCalculate = null;

        if ((dirtyFlags & 0x3L) != 0) {





                // Each level of the chain is null-guarded. No Kitty leaves the Auction null, and
                // no Auction leaves all three prices and the Seller null.
                if (objectKitty != null) {
                    // read Kitty.auction
                    objectKittyAuction = objectKitty.getAuction();
                }


                if (objectKittyAuction != null) {
                    // read Kitty.auction.startPrice
                    auctionStartPrice = objectKittyAuction.getStartPrice();
                    // read Kitty.auction.seller
                    auctionSeller = objectKittyAuction.getSeller();
                    // read Kitty.auction.currentPrice
                    auctionCurrentPrice = objectKittyAuction.getCurrentPrice();
                    // read Kitty.auction.endPrice
                    auctionEndPrice = objectKittyAuction.getEndPrice();
                }
                // calculatePrice runs whenever a Kitty exists, even with no Auction, in which case
                // it receives null for all three prices. With no Kitty, all three price strings
                // stay null.
                if (objectKitty != null) {
                    // read Kitty.calculatePrice(Kitty.auction.startPrice)
                    kittyPriceStartPriceCalculate = objectKitty.calculatePrice(auctionStartPrice);
                    // read Kitty.calculatePrice(Kitty.auction.currentPrice)
                    kittyPriceCurrentPriceCalculate = objectKitty.calculatePrice(auctionCurrentPrice);
                    // read Kitty.calculatePrice(Kitty.auction.endPrice)
                    kittyPriceEndPriceCalculate = objectKitty.calculatePrice(auctionEndPrice);
                }
                // The nickname is read only after the Seller is known; a missing Seller, Auction
                // or Kitty puts null in sellerNameText.
                if (auctionSeller != null) {
                    // read Kitty.auction.seller.nickname
                    sellerNickname = auctionSeller.getNickname();
                }
        }
        // All four texts share one dirty test, so they are rewritten together; for example, a
        // Kitty without an Auction still overwrites the seller text with null.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.currentPriceText, kittyPriceCurrentPriceCalculate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sellerNameText, sellerNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.startPriceText, kittyPriceStartPriceCalculate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.endPriceText, kittyPriceEndPriceCalculate);
        }
    }
    @NonNull
    public static SnippetKittyPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetKittyPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SnippetKittyPriceBinding)DataBindingUtil.<SnippetKittyPriceBinding>inflate(inflater, R.layout.snippet_kitty_price, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SnippetKittyPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetKittyPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.snippet_kitty_price, null, false), bindingComponent);
    }
    @NonNull
    public static SnippetKittyPriceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetKittyPriceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root not tagged layout/snippet_kitty_price_0 makes bind throw a RuntimeException
        // instead of building the binding.
        if (!"layout/snippet_kitty_price_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SnippetKittyPriceBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): kitty
        flag 1 (0x2L): null
    flag mapping end*/
}
