/*
 * The possible outcomes of an API call that safeApiCall produces: a value, an HTTP code or a
 * network failure.
 */
package com.altevel.paumobile.network

sealed class ResultWrapper<out T>{
    data class Success<T>(val value: T):ResultWrapper<T>()
    data class HttpError(val code : Int? = null) : ResultWrapper<Nothing>()
    object NetworkError : ResultWrapper<Nothing>()
}
