/*
 * Callbacks NoticePresenter uses to deliver a loaded Notice or an error message.
 */
package com.netease.cryptokitties.notice;

import com.netease.cryptokitties.models.Notice;

public interface NoticeView {
    void onLoadNotice(Notice notice);

    void onError(String message);
}
