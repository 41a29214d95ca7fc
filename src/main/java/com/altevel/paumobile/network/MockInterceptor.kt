/*
 * Lets each request go to the real server but replaces the answer with a fixed 200 JSON response.
 * Requests are logged first, and the real body is discarded. The replacement keeps the original
 * request and headers, with an added content-type header.
 */
package com.altevel.paumobile.network

import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import timber.log.Timber

class MockInterceptor : Interceptor {
    private val success = HttpURLConnection.HTTP_OK
    private val getData = "{SomeJson}\n"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Timber.d("JPS REQUIEST $request")
        Timber.d("JPS ${request.headers}")
        Timber.d("JPS ${request.body}")
        // The network call still happens, so server failures still throw here before any
        // replacement.
        val response = chain.proceed(request)
        // The real body is closed because it is replaced and never read, which frees the
        // connection.
        response.body?.close()
        return response.newBuilder()
            .code(success)
            .protocol(Protocol.HTTP_2)
            .message(getData)
            .body(
                getData.toByteArray().toResponseBody(
                    contentType = "application/json".toMediaTypeOrNull()
                )
            )
            .addHeader("content-type", "application/json")
            .build()
    }
}
