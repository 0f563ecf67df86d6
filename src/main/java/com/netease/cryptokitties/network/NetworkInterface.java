/*
 * Declares the app's Retrofit endpoints as RxJava Observables: kitty and auction listings, a
 * single kitty, unisdk register and login, presale funding, quota and totals, coin exchange,
 * account, share counters, APK version checks and file downloads. Most results come inside the
 * package's Response wrapper, while getKitty, getApkVersion and the two ResponseBody calls return
 * bare values. Calls that need a user take the Authorization header value as an argument on each
 * call.
 */
package com.netease.cryptokitties.network;

import com.netease.cryptokitties.models.Account;
import com.netease.cryptokitties.models.Kitties;
import com.netease.cryptokitties.models.Kitty;
import com.netease.cryptokitties.models.Login;
import com.netease.cryptokitties.models.OrderRequest;
import com.netease.cryptokitties.models.PreSale;
import com.netease.cryptokitties.models.UnisdkLoginRequest;
import com.netease.cryptokitties.models.UnisdkRegisterRequest;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface NetworkInterface
{

    @GET("kitties?")
    Observable<Response<Kitties>> getKitties(@Query("offset") String offset,
                                             @Query("limit") String limit,
                                             @Query("generation") String generation,
                                             @Query("owner_wallet_address") String owner_wallet_address,
                                             @Query("parents") String parents
    );

    /**
     * The last query key is literally String.
     */
    @GET("auctions?")
    Observable<Response<Kitties>> getAuctions(@Query("offset") String offset,
                                              @Query("limit") String limit,
                                              @Query("type") String type,
                                              @Query("status") String status,
                                              @Query("String") String string

    );

    @GET("/api/presale/current")
    Observable<Response<PreSale>> getPreSales();

    /**
     * Returns the Kitty directly, not wrapped in Response.
     */
    @GET("kitties/{id}")
    Observable<Kitty> getKitty(@Path("id") String id);

    @POST("/unisdk/register")
    Observable<Response<Login>> registerUser(@Body UnisdkRegisterRequest request);

    @POST("/api/unisdk/login")
    Observable<Response<Login>> serverLogin(@Body UnisdkLoginRequest request);

    /**
     * The coin amount is sent as a query parameter even though this is a POST.
     */
    @POST("/api/user/coin/exchange")
    Observable<Response<String>> exchangeCoin(@Header("Authorization") final String authHeader,
                                              @Query("coin") final String coin);

    @GET("/api/user/me")
    Observable<Response<Account>> getAccount(@Header("Authorization")  final String authHeader);


    @POST("/api/presale/transaction")
    Observable<Response<Object>> fundCat(@Header("Authorization")  final String authHeader,@Body final OrderRequest orderRequest);

    @GET("/api/presale/quota/{id}")
    Observable<Response<Long>> getQuota(@Header("Authorization")  final String authHeader,@Path("id") final Long presaleId);

    @GET("/api/presale/user/total")
    Observable<Response<Long>> getMyFund(@Header("Authorization")  final String authHeader);

    @GET("/api/share/counter/value")
    Observable<Response<Long>> getShareCounter(@Header("Authorization")  final String authHeader);

    @POST("/api/share/counter/increment")
    Observable<Response<String>> addShareCount(@Header("Authorization")  final String authHeader);

    @GET("/config/checkShare")
    Observable<Response<Boolean>> checkShare();


    /********************************APK Version********************************/
    @GET("/apkVersion")
    Observable<Integer> getApkVersion();

    @GET("/download?")
    @Streaming
    Observable<ResponseBody> downloadFile(@Query("version") Integer version);

    /**
     * Fetches one fixed path with no parameters.
     */
    @GET("/apps_file/528ee10358898fcda")
    Observable<ResponseBody> getFile();
}
