/*
 * Declares one streaming GET to the realtime presale path. It sends the key as the Authorization
 * header and returns the raw, unbuffered body.
 */
package com.netease.cryptokitties.network;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;

public interface StreamInterface {

    @Streaming
    @GET("/api/presale/realtime")
    Observable<ResponseBody> stream(@Header("Authorization") String accessKey);
}
