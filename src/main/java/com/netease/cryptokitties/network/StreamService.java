/*
 * Opens a long-lived streaming request to the realtime presale endpoint and passes each text line
 * of the response to a ResponseCallback as soon as it is read. stream() is the only entry point.
 * It returns the Disposable so the caller can end the stream. No observeOn is applied, so lines
 * and errors reach the callback on an io thread, not the main thread. Closing the socket ends the
 * stream as a normal completion rather than as an error.
 */
package com.netease.cryptokitties.network;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class StreamService {

    private static final String TAG = "StreamService";

    /**
     * Built without a converter factory, because StreamInterface only returns ResponseBody, which
     * Retrofit's built-in converters handle.
     */
    private static Retrofit retrofit = buildRetrofit();

    private static StreamInterface streamInterface = retrofit.create(StreamInterface.class);

    /**
     * token goes unchanged into the Authorization header. Callers that touch views in the callback
     * must switch to the main thread themselves.
     */
    public static Disposable stream(String token, final ResponseCallback<String> callback) {
        Log.i(TAG, "start streaming");
        return streamInterface.stream(token)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<ResponseBody, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(final ResponseBody responseBody) throws Exception {
                        // Emit the streamed response body line by line
                        return Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> subscriber) throws Exception {
                                try {
                                    // exhausted() blocks until more bytes arrive or the stream
                                    // ends, so this loop waits on the socket and stops only when
                                    // the body is closed.
                                    while (!responseBody.source().exhausted()) {
                                        // Each call yields one line without its line break. A last
                                        // line with no break is still returned once.
                                        subscriber.onNext(responseBody.source().readUtf8Line());
                                    }
                                    subscriber.onComplete();
                                } catch (IOException ex) {
                                    // A closed socket, as when the stream is shut down, counts as
                                    // normal completion. Any other IOException is an error.
                                    if (ex.getMessage().equals("Socket closed")) {
                                        subscriber.onComplete();
                                    } else {
                                        // tryOnError, unlike onError, does not pass the error to
                                        // the global RxJava handler when the downstream is already
                                        // disposed.
                                        subscriber.tryOnError(ex);
                                    }
                                    // The trace is printed in both branches, including a normal
                                    // close.
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.i(TAG, "1: " + s);
                        callback.onSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error from the request or the reader reaches the caller as 500 with
                        // the exception message, and no further lines are delivered after it.
                        callback.onError(500, throwable.getMessage());
                    }
                });
    }

    /**
     * Reads the same game.server.url property with the same fallback as NetworkService's shared
     * client.
     */
    private static Retrofit buildRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("game.server.url", "https://api.game.example"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
