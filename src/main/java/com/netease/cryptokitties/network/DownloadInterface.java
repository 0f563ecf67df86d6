/*
 * Retrofit endpoint that fetches /update.json from the host root as an Observable of UpdateInfo.
 */
package com.netease.cryptokitties.network;

import com.netease.cryptokitties.models.UpdateInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface DownloadInterface
{
    @GET("/update.json")
    Observable<UpdateInfo> getUpdateInfo();
}
