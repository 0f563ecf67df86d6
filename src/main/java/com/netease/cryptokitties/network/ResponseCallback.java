/*
 * Receives the outcome of one request: data on success, or an error code and message.
 */
package com.netease.cryptokitties.network;

public interface ResponseCallback<T> {

    void onError(int errCode, String errMsg);
    void onSuccess(T data);
}
