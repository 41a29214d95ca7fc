/*
 * Holds the error status, message, code and Texto list; each property defaults to zero or empty
 * when its key is absent.
 */
package com.altevel.paumobile.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class DataTextos(
    @Json(name = "error")val error:Int = 0,
    @Json(name = "msgError")val msgError:String = "",
    @Json(name = "errorCode")val errorCode:String = "",
    @Json(name = "textos")val textos:List<Texto> = emptyList()
):Parcelable
