/*
 * Holds a response envelope: a list of Convocatoria records, an error number, a Usuario, and two
 * message strings. Every property has a default, so missing JSON keys fall back to it, and the
 * object can pass as a Parcelable.
 */
package com.altevel.paumobile.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "convocatorias") val convocatorias: List<Convocatoria> = listOf(),
    @Json(name = "error") val error: Int = 0,
    @Json(name = "usuario") val usuario: Usuario = Usuario(),
    @Json(name = "msgError") val msgError: String = "",
    @Json(name = "errorCode") val errorCode: String = ""
) : Parcelable
