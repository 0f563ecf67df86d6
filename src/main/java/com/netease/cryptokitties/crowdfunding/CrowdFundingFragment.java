/*
 * Fragment that loads the pre-sale through NetworkService and the notice through NoticePresenter,
 * and acts as the presenter's NoticeView. Each refresh starts both loads. The pre-sale result goes
 * into the data binding and stops the pull-to-refresh spinner, while the notice result only sets
 * one title view. A pre-sale failure reuses the NoticeView onError toast.
 */
package com.netease.cryptokitties.crowdfunding;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.cryptokitties.R;
import com.netease.cryptokitties.crowdfunding.order.OrderActivity;
import com.netease.cryptokitties.databinding.FragmentCrowdFundingBinding;
import com.netease.cryptokitties.models.Notice;
import com.netease.cryptokitties.models.PreSale;
import com.netease.cryptokitties.network.NetworkService;
import com.netease.cryptokitties.network.ResponseCallback;
import com.netease.cryptokitties.notice.NoticePresenter;
import com.netease.cryptokitties.notice.NoticeView;

/**
 * Crowd-funding screen: the current pre-sale and the notice. Pull-to-refresh reloads both, and
 * "fund now" opens the order screen.
 */
public class CrowdFundingFragment extends Fragment implements NoticeView {
    private FragmentCrowdFundingBinding binding;
    private NoticePresenter noticePresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_crowd_funding, container, false);
        // Created before the refresh call below, which uses it.
        noticePresenter = new NoticePresenter(this);

        binding.getRoot().findViewById(R.id.go_fund_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(v.getContext(), OrderActivity.class));
            }
        });
        // A pull starts refresh. The spinner stays visible until the pre-sale callback turns it
        // off.
        binding.crowdFundingRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The first load runs at creation without setRefreshing(true), so no spinner appears for
        // it.
        refresh();
        return binding.getRoot();
    }

    private void refresh() {
        NetworkService.getPreSale(new ResponseCallback<PreSale>() {
            @Override
            public void onSuccess(PreSale response) {
                // Both branches stop the spinner, so a failed load does not leave it running.
                binding.crowdFundingRefresh.setRefreshing(false);
                // Sets the layout's bound variable. The views pick up the new pre-sale on the next
                // binding pass.
                binding.setPreSale(response);
            }

            @Override
            public void onError(int code, String message) {
                binding.crowdFundingRefresh.setRefreshing(false);
                CrowdFundingFragment.this.onError(message);
            }
        });
        // Called right after the pre-sale request is issued. The notice result never touches the
        // spinner.
        noticePresenter.getNotice();
    }

    @Override
    public void onLoadNotice(Notice notice) {
        // Looked up on the root each time a notice arrives.
        TextView title = binding.getRoot().findViewById(R.id.notice_title);
        title.setText(notice.getTitle());
    }

    @Override
    public void onError(String message) {
        // Handles both pre-sale failures and the NoticeView error callback.
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }
}
