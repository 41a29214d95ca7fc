/*
 * Builds the Retrofit setup that the network layer uses: a Moshi converter, a base URL read from
 * app resources, and OkHttp clients derived from one shared base client. One client adds basic
 * logging and backs sigma. Another adds MockInterceptor and backs a second Retrofit. Every
 * top-level value here is created when the file is first touched.
 */
package com.altevel.paumobile.network

import com.altevel.paumobile.App
import com.altevel.paumobile.R
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

private val loginUri = "/AdvancedProtocolRedirector/resources/{apr}"
/********************
Building the client
 */
private val BASE_API_URL = App.context.resources.getString(R.string.base_url)
private val moshi = Moshi
    .Builder()
    .build()

/**
 * The clients built from this with newBuilder share its connection pool and dispatcher.
 */
private val okHttpClient: OkHttpClient = OkHttpClient()

private val mockedClient: OkHttpClient = okHttpClient.newBuilder()
    .addInterceptor(MockInterceptor())
    .build()

fun createClient():OkHttpClient{
    val interceptor = HttpLoggingInterceptor()
    // BASIC logs only the request and response lines, so headers and bodies are not logged.
    interceptor.level = HttpLoggingInterceptor.Level.BASIC
    return okHttpClient.newBuilder()
        .addInterceptor(interceptor)
        .build()
}

internal val sigma = Retrofit.Builder()
    .addConverterFactory(MoshiConverterFactory.create(moshi))
    .baseUrl(BASE_API_URL)
    .client(createClient())
    .build()

private val mockedSigma = Retrofit.Builder()
    .addConverterFactory(MoshiConverterFactory.create(moshi))
    .client(mockedClient)
    .baseUrl(BASE_API_URL)
    .build()
/************************
end building client
 */
