/*
 * Wraps each remote call of the game server in an RxJava pipeline and reports the outcome through
 * a ResponseCallback. Every request method runs the call on the io scheduler and delivers the
 * result on the Android main thread. Calls that return a Response envelope pass its data to
 * onSuccess when isSuccess holds, and otherwise pass the envelope's error code and text to
 * onError. Any transport or HTTP failure reaches onError with code 500 and the exception message.
 * Most calls share one static Retrofit client built at class load, while getApkVersion and
 * getNotice build their own client on each call.
 */
package com.netease.cryptokitties.network;

import android.util.Log;

import com.netease.cryptokitties.models.Account;
import com.netease.cryptokitties.models.Login;
import com.netease.cryptokitties.models.Notice;
import com.netease.cryptokitties.models.OrderRequest;
import com.netease.cryptokitties.models.PreSale;
import com.netease.cryptokitties.models.UnisdkLoginRequest;
import com.netease.cryptokitties.models.UpdateInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkService {

    private static final String TAG = "NetworkService";

    /**
     * Built once at class load. This field must stay declared above networkInterface, because
     * static initializers run in text order and networkInterface calls create on it.
     */
    private static Retrofit retrofit = createRetrofit();

    /**
     * Shared by every request method except getApkVersion and getNotice, which use their own
     * interfaces and clients.
     */
    private static NetworkInterface networkInterface = retrofit.create(NetworkInterface.class);

    /**
     * Sends the login request. A rejected login reports the envelope's errcode with getMessage as
     * its text, while getPreSale, getAccount and the other Long and Object calls use getTip
     * instead.
     */
    public static void serverLogin(UnisdkLoginRequest request, final ResponseCallback<Login> callback) {
        networkInterface.serverLogin(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Login>>() {
                    // The Disposable is dropped, so callers have no handle to cancel the request,
                    // and the callback still fires when the call ends.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<Login> loginResponse) {
                        // isSuccess alone chooses the branch. On success, getData is passed on
                        // unchanged, whatever the server put there.
                        if (loginResponse.isSuccess()) {
                            callback.onSuccess(loginResponse.getData());
                        } else {
                            callback.onError(loginResponse.getErrcode(), loginResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // handleError only logs. The caller always gets 500, whatever the real
                        // status, so an HTTP 404 still arrives as code 500 with the exception's
                        // message.
                        handleError(e);
                        callback.onError(500, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Takes no credentials. When the envelope reports failure, its errcode and getTip text go to
     * onError.
     */
    public static void getPreSale(final ResponseCallback<PreSale> callback) {
        networkInterface.getPreSales()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<PreSale>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<PreSale> preSaleResponse) {
                if (preSaleResponse.isSuccess()) {
                    callback.onSuccess(preSaleResponse.getData());
                } else {
                    callback.onError(preSaleResponse.getErrcode(), preSaleResponse.getTip());
                }
            }

            @Override
            public void onError(Throwable e) {
                handleError(e);
                callback.onError(500, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * accessKey is passed to NetworkInterface.getAccount as given; that interface decides where it
     * goes in the request.
     */
    public static void getAccount(String accessKey, final ResponseCallback<Account> callback) {
        networkInterface.getAccount(accessKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Account>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<Account> accountResponse) {
                if (accountResponse.isSuccess()) {
                    callback.onSuccess(accountResponse.getData());
                } else {
                    callback.onError(accountResponse.getErrcode(), accountResponse.getTip());
                }
            }

            @Override
            public void onError(Throwable e) {
                handleError(e);
                callback.onError(500, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends both the account key and the pre-sale id. The quota comes back as the envelope's Long
     * data.
     */
    public static void getQuota(String accessKey, Long preSaleId, final ResponseCallback<Long> callback) {
        networkInterface.getQuota(accessKey, preSaleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Long>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<Long> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onError(response.getErrcode(), response.getTip());
                }
            }

            @Override
            public void onError(Throwable e) {
                handleError(e);
                callback.onError(500, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same pattern as getQuota, but keyed by the access key alone.
     */
    public static void getMyFund(String accessKey, final ResponseCallback<Long> callback) {
        networkInterface.getMyFund(accessKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Long>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<Long> longResponse) {
                if (longResponse.isSuccess()) {
                    callback.onSuccess(longResponse.getData());
                } else {
                    callback.onError(longResponse.getErrcode(), longResponse.getTip());
                }
            }

            @Override
            public void onError(Throwable e) {
                handleError(e);
                callback.onError(500, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reads a counter for the access key. Envelope failures report getTip, as in getMyFund.
     */
    public static void getShareCounter(String accessKey, final ResponseCallback<Long> callback) {
        networkInterface.getShareCounter(accessKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Long>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<Long> response) {
                        if (response.isSuccess()) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onError(response.getErrcode(), response.getTip());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                        callback.onError(500, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Places the order through NetworkInterface.fundCat. The data is typed Object, so Gson hands
     * back its untyped form of the JSON value, such as a map, list, string, double or boolean.
     */
    public static void buyCats(String token,
                               OrderRequest request,
                               final ResponseCallback<Object> callback) {
        networkInterface.fundCat(token, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<Object> objectResponse) {
                        if (objectResponse.isSuccess()) {
                            callback.onSuccess(objectResponse.getData());
                        } else {
                            callback.onError(objectResponse.getErrcode(), objectResponse.getTip());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                        callback.onError(500, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches update info from a client built fresh on every call. The body parses straight into
     * UpdateInfo with no envelope, so any parsed reply counts as success.
     */
    public static void getApkVersion(final ResponseCallback<UpdateInfo> callback) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("game.server.url", "https://downloads.game.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        DownloadInterface downloadInterface = retrofit.create(DownloadInterface.class);
        downloadInterface.getUpdateInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpdateInfo updateInfo) {
                        callback.onSuccess(updateInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                        callback.onError(500, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Downloads the body for the given version as a raw ResponseBody through the shared client.
     * Unlike most methods here, failures skip handleError and go straight to the callback with
     * 500.
     */
    public static void getFile(Integer version, final ResponseCallback<ResponseBody> callback) {
        networkInterface.downloadFile(version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        callback.onSuccess(responseBody);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(500, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Like getApkVersion, this builds a new client on each call and treats any parsed Notice as
     * success. If game.server.url is set, it replaces this host too.
     */
    public static void getNotice(final ResponseCallback<Notice> callback) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("game.server.url", "https://note.youdao.com"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        NoticeInterface noticeInterface = retrofit.create(NoticeInterface.class);
        noticeInterface.getNotice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Notice>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Notice notice) {
                        callback.onSuccess(notice);
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                        callback.onError(500, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the token and coin string. Envelope failures report getMessage, and transport errors
     * reach the callback without being logged by handleError.
     */
    public static void exchangeCoin(String token, String coin, final ResponseCallback<String> callback) {
        networkInterface.exchangeCoin(token, coin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccess()) {
                            callback.onSuccess(stringResponse.getData());
                        } else {
                            callback.onError(stringResponse.getErrcode(), stringResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(500, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Needs no token. The Boolean result is taken straight from the envelope's data.
     */
    public static void checkShare(final ResponseCallback<Boolean> callback) {
        networkInterface.checkShare()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<Boolean> response) {
                        if (response.isSuccess()) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onError(response.getErrcode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(500, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reports the envelope's getMessage on failure. As in checkShare, errors are passed on with
     * 500 and no logging.
     */
    public static void addShareCount(String token, final ResponseCallback<String> callback) {
        networkInterface.addShareCount(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccess()) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onError(response.getErrcode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(500, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only logs. It never throws and never calls the callback, so each onError must still report
     * to the caller after calling it.
     */
    private static void handleError(Throwable e) {
        e.printStackTrace();
        // Only an HttpException carries a response whose error body can be read. Other failures,
        // such as a lost connection, leave just the stack trace.
        if (e instanceof HttpException) {
            HttpException httpException = ((HttpException) e);
            try {
                // string() reads the error body to its end. An IOException during that read is
                // swallowed, so the logging cannot replace the original failure.
                Log.e(TAG, httpException.response().errorBody().string());
            } catch (IOException ex) {
            }
        }
    }

    /**
     * Gson turns JSON bodies into models, and the RxJava2 adapter lets NetworkInterface return
     * Observables. The base URL comes from the game.server.url property, with a fallback default.
     */
    private static Retrofit createRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("game.server.url", "https://api.game.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

}
