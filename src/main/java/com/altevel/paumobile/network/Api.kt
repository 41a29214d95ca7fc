/*
 * Lazily exposes one ApiService, built on first use from the shared Retrofit instance.
 */
package com.altevel.paumobile.network

object Api{
    val retrofitService: ApiService by lazy { sigma.create(ApiService::class.java) }
}
