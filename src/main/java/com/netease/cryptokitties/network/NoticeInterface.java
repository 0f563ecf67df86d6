/*
 * Declares one fixed GET request whose JSON body becomes a Notice; NetworkService.getNotice
 * supplies its host.
 */
package com.netease.cryptokitties.network;

import com.netease.cryptokitties.models.Notice;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface NoticeInterface {

    @GET("yws/api/personal/file/79171D178A65448298870BEB7DA2A849?method=download&shareKey=YOUR_SHARE_KEY")
    Observable<Notice> getNotice();
}
