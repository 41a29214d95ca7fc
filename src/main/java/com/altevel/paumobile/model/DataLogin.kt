/*
 * Holds a login response, parsed by a Moshi-generated adapter and passable as an Android
 * Parcelable. Every property has a default, so a key missing from the JSON yields an empty string,
 * an empty list or zero.
 */
package com.altevel.paumobile.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@kotlinx.parcelize.Parcelize
data class DataLogin(
    @Json(name = "token")
    val token: String = "",
    @Json(name = "urlDefault")
    val urlDefault: String = "",
    @Json(name = "fullname")
    val fullname: String = "",
    @Json(name = "perfiles")
    val perfiles: List<Perfil> = listOf(),
    @Json(name = "errorCode")
    val errorCode: String = "",
    @Json(name = "error")
    val error: Int = 0,
    @Json(name = "mensajeError")
    val mensajeError: String = ""
) : Parcelable
