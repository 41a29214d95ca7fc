/*
 * Named outcome codes kept below zero, apart from real HTTP statuses.
 */
package com.altevel.paumobile.network

enum class HttpHandler(val code: Int) {
    /**
     * Same value as the HttpError(-1) that safeApiCall returns for unexpected throwables.
     */
    NetworkError(-1),
    AlreadyHandled(-2),
}
