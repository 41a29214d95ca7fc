/*
 * Declares the suspend Retrofit calls that are served through sigma. Responses are decoded by
 * Moshi into the model types.
 */
package com.altevel.paumobile.network

import com.altevel.paumobile.model.Data
import com.altevel.paumobile.model.DataLogin
import com.altevel.paumobile.model.DataTextos
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ApiService {
    /**
     * The leading slash makes this path resolve from the host root and ignore any path in the base
     * URL. encoded=true inserts apr without escaping, so slashes in it stay as path segments.
     */
    @POST("/AdvancedProtocolRedirector/resources/{apr}")
    @FormUrlEncoded
    suspend fun doLogin(
        @Path( "apr" , encoded = true) apr : String,
        @FieldMap params: Map<String, String>
    ): DataLogin
    /**
     * Paths without a leading slash are resolved relative to the base URL.
     */
    @GET("paumobile-rest/resources/obtenerTextos")
    suspend fun getTexts(@QueryMap params: Map<String, String>): DataTextos
    @GET("paumobile-rest/resources/obtenerCalificaciones")
    suspend fun getMarks(@QueryMap params: Map<String, String>): Data
}
