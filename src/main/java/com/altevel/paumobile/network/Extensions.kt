/*
 * Runs a suspend API call on the given dispatcher and turns its result or any thrown error into a
 * ResultWrapper, so callers branch on the outcome instead of catching.
 */
package com.altevel.paumobile.network

import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber

suspend fun <T> safeApiCall(
    dispatcher: CoroutineDispatcher,
    apiCall: suspend () -> T
) = withContext(dispatcher){
    try {
        ResultWrapper.Success(apiCall())
    }catch (throwable : Throwable){
        Timber.d("throw $throwable")
        // IOException becomes NetworkError, HttpException becomes HttpError with its status code,
        // and anything else becomes HttpError(-1).
        when(throwable){
            is IOException -> ResultWrapper.NetworkError
            is HttpException -> {
                val code = throwable.code()
                Timber.d("EL CODIGO ES $code")
                ResultWrapper.HttpError(code)
            }
            else -> {
                Timber.d("EL CODIGO ES WHAT???")
                ResultWrapper.HttpError(-1)
            }
        }
    }
}
