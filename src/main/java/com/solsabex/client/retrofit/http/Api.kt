/*
 * Declares the server endpoints as form-encoded POSTs whose replies share one envelope, and builds
 * a single Retrofit client for them. Every call returns an Observable that HttpUtil subscribes to,
 * unwraps and delivers on the main thread.
 */
package com.solsabex.client.retrofit.http

import com.solsabex.client.models.*
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/** Replies are {"code":1,"msg":"…","data":…}; any other code is an error carrying msg. */
class HttpResult<T>(val code: Int, val msg: String?, val data: T)

/**
 * Form fields sent as the request body, one entry per field.
 */
typealias Params = MutableMap<String, String>
/**
 * Cold Observable: nothing is sent until it is subscribed.
 */
typealias Reply<T> = Observable<HttpResult<T>>

interface Api {
    @FormUrlEncoded @POST("config") fun config(@FieldMap map: Params): Reply<Map<String, String>>
    @FormUrlEncoded @POST("index") fun index(@FieldMap map: Params): Reply<List<IndexModel>>
    @FormUrlEncoded @POST("user_info") fun user_info(@FieldMap map: Params): Reply<List<UserModel>>
    @FormUrlEncoded @POST("user_auth") fun user_auth(@FieldMap map: Params): Reply<List<Any>>
    @FormUrlEncoded @POST("questions_index") fun questions_index(@FieldMap map: Params): Reply<List<QuestionsIndex>>
    @FormUrlEncoded @POST("questions_add") fun questions_add(@FieldMap map: Params): Reply<List<Any>>
    @FormUrlEncoded @POST("lawcase_index") fun lawcase_index(@FieldMap map: Params): Reply<List<LawcaseIndexBean>>
    @FormUrlEncoded @POST("lawcase_info") fun lawcase_info(@FieldMap map: Params): Reply<List<LawcaseInfo>>
    @FormUrlEncoded @POST("lawcase_chat") fun lawcase_chat(@FieldMap map: Params): Reply<List<QuestionsAnswers>>
    @FormUrlEncoded @POST("lawcase_send") fun lawcase_send(@FieldMap map: Params): Reply<List<Any>>
    @FormUrlEncoded @POST("lawcase_fee_log") fun lawcase_fee_log(@FieldMap map: Params): Reply<List<FeeLogBean>>

    companion object {
        /** The base URL is a setting: system property api.url, this machine by default. */
        private val api: Api by lazy {
            // Retrofit requires the base URL to end in a slash, and endpoint paths resolve against
            // it; Gson maps the JSON to HttpResult.
            Retrofit.Builder().baseUrl(System.getProperty("api.url", "http://127.0.0.1:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(Api::class.java)
        }

        // The client is built on the first call, so api.url must be set before then.
        fun getDefault(): Api = api
    }
}
