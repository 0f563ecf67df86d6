package com.netease.cryptokitties.network;

/**
 * The server's wrapper around every API answer. data is set only when success is true; otherwise
 * errcode, message and tip tell what went wrong.
 */
public class Response<T> {
    private boolean success;
    private int errcode;
    private String message;
    private String tip;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public String getTip() {
        return tip;
    }

    public T getData() {
        return data;
    }
}
