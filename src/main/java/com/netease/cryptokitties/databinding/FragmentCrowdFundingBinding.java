/*
 * Binds the crowd-funding fragment layout. It finds the root, a top-bar container, a center
 * container and a refresh view, and it owns two nested bindings for the included top-bar and
 * center layouts. A PreSale set here is not drawn by this class; it is passed on to the center
 * binding, which renders it. setPreSale marks a dirty bit and schedules a rebind, and
 * executeBindings then pushes the value down and runs both nested bindings in the same pass.
 * invalidateAll and hasPendingBindings also reach both nested bindings, so the three stay in step.
 */
package com.netease.cryptokitties.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.netease.cryptokitties.R;
import com.netease.cryptokitties.models.PreSale;

public class FragmentCrowdFundingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout crowdFundingFragment;
    @NonNull
    public final SwipeRefreshLayout crowdFundingRefresh;
    @NonNull
    public final RelativeLayout layoutProfileTopBar;
    @Nullable
    private final SnippetCrowdFundingTopBarBinding mboundView1;
    @NonNull
    private final RelativeLayout mboundView2;
    @Nullable
    private final LayoutCenterCrowdFundingBinding mboundView21;
    @Nullable
    private PreSale mPreSale;
    private long mDirtyFlags = -1L;

    static {
        // The 6 slots hold the root (0), the two containers (1, 2), the two nested bindings (3, 4)
        // and the refresh view (5). This count must match the size passed to mapBindings.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includes;
        // The view in slot 2 hosts the center layout, and that layout's binding is stored in slot
        // 4. The next line does the same for the top bar in slot 1, whose binding goes to slot 3.
        includes.setIncludes(2, new String[]{"layout_center_crowd_funding"}, new int[]{4}, new int[]{R.layout.layout_center_crowd_funding});
        sIncludes.setIncludes(1, new String[]{"snippet_crowd_funding_top_bar"}, new int[]{3}, new int[]{R.layout.snippet_crowd_funding_top_bar});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // The refresh view has no binding tag, so it is found by its id and placed in slot 5.
        viewsWithIds.put(R.id.crowd_funding_refresh, 5);
    }

    public FragmentCrowdFundingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree once and fills the array by the indexes above. Included
        // layouts come back as binding objects rather than views, which is why slots 3 and 4 are
        // cast to binding types.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.crowdFundingFragment = (RelativeLayout) bindings[0];
        this.crowdFundingFragment.setTag(null);
        this.crowdFundingRefresh = (SwipeRefreshLayout) bindings[5];
        this.layoutProfileTopBar = (RelativeLayout) bindings[1];
        this.layoutProfileTopBar.setTag(null);
        this.mboundView1 = (SnippetCrowdFundingTopBarBinding) bindings[3];
        // Records this binding as the container of the top-bar binding, and the center binding is
        // recorded the same way below.
        this.setContainedBinding(this.mboundView1);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (LayoutCenterCrowdFundingBinding) bindings[4];
        this.setContainedBinding(this.mboundView21);
        this.setRootTag(root);
        // Starts fully dirty so the first pass fills every view. mDirtyFlags begins at -1, but
        // invalidateAll replaces it with 2.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending bit 0. That loses nothing, because
            // executeBindings treats bit 0 and bit 1 alike.
            this.mDirtyFlags = 2L;
        }

        this.mboundView1.invalidateAll();
        this.mboundView21.invalidateAll();
        // The nested bindings are invalidated first, so the pass requested here refreshes them too
        // when it runs them.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same monitor that setPreSale and executeBindings use to change the
            // flags.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.mboundView1.hasPendingBindings()) {
            return true;
        } else {
            return this.mboundView21.hasPendingBindings();
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is accepted. Any other id returns false, so the caller knows this binding has
        // no such variable, and an object that is not a PreSale fails the cast.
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
            // ORed in so that a pending full-refresh bit survives. For example, right after
            // construction the flags are 2, and this makes them 3.
            this.mDirtyFlags |= 1L;
        }

        // Tells listeners on this observable binding that the variable changed, before the rebind
        // is scheduled.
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
            // The flags are copied and cleared in one locked step. A setPreSale that runs during
            // this pass sets a fresh bit and causes another pass, so its change is not lost.
            this.mDirtyFlags = 0L;
        }

        PreSale preSale = this.mPreSale;

        // bit 0: preSale changed, bit 1: everything invalidated
        if ((dirtyFlags & 3L) != 0L) {
            // With flags 1, 2 or 3 the value is handed to the center binding, including null. With
            // 0 the center binding keeps what it already has.
            this.mboundView21.setPreSale(preSale);
        }

        // Both nested bindings run now, inside this pass, so a PreSale that was just pushed down
        // shows up in the same frame.
        executeBindingsOn(this.mboundView1);
        executeBindingsOn(this.mboundView21);
    }

    @NonNull
    public static FragmentCrowdFundingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCrowdFundingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding for it. With attachToRoot
        // set, the inflated view is added to root.
        return (FragmentCrowdFundingBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_crowd_funding, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCrowdFundingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCrowdFundingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply. bind then checks the root's
        // tag.
        return bind(inflater.inflate(R.layout.fragment_crowd_funding, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCrowdFundingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCrowdFundingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. Any other view throws, and the message
        // names the tag that was found.
        if ("layout/fragment_crowd_funding_0".equals(view.getTag())) {
            return new FragmentCrowdFundingBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
    }
}
