package com.altevel.paumobile.util

import android.content.Context
import com.altevel.paumobile.R
import com.altevel.paumobile.network.HttpHandler
import java.util.Locale

/**
 * Only the first char changes, titlecased in the default locale: "abc" gives "Abc"; empty stays
 * empty.
 */
fun String.Capitalize(): String = if (this.isNotEmpty()) {
    this[0].let { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } + substring(1)
} else this


/**
 * The view model's error holds a code as text or the server's message: a code gets its message
 * from getHttpErrorString, a message is shown as it is.
 */
fun getErrorString(context: Context, error: String): String =
    error.toIntOrNull()?.let { getHttpErrorString(context, it) } ?: error

fun getHttpErrorString(context: Context, code: Int): String {
    return when (code) {
        HttpHandler.NetworkError.code -> context.getString(R.string.http_error_network)
        401 -> context.getString(R.string.http_error_unauthorized)
        // Unlike other codes, this message is a fixed literal, not a string resource.
        206 -> "Error usuario no existe"
        else -> context.getString(R.string.http_error_generic)
    }
}
