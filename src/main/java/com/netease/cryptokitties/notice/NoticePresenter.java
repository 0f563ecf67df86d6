/*
 * Fetches the notice through NetworkService and passes the result to the NoticeView given at
 * construction. A loaded Notice goes to onLoadNotice, and a failure's message goes to onError; the
 * numeric error code is dropped.
 */
package com.netease.cryptokitties.notice;

import com.netease.cryptokitties.models.Notice;
import com.netease.cryptokitties.network.NetworkService;
import com.netease.cryptokitties.network.ResponseCallback;

public class NoticePresenter {
    private NoticeView view;

    public NoticePresenter(NoticeView view) {
        this.view = view;
    }

    public void getNotice() {
        NetworkService.getNotice(new ResponseCallback<Notice>() {
            @Override
            public void onSuccess(Notice response) {
                view.onLoadNotice(response);
            }

            @Override
            public void onError(int code, String message) {
                view.onError(message);
            }
        });
    }
}
