/*
 * Defines a grading record that Moshi can read from JSON and Android can pass between components
 * as a Parcelable; every string defaults to empty, while notaNum has no default and may be null.
 */
package com.altevel.paumobile.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Calificacion(
    @Json(name = "descripcionCorreccion") val descripcionCorreccion: String = "",
    @Json(name = "indicadorPresenta") val indicadorPresenta: String = "",
    @Json(name = "indicadorSupera") val indicadorSupera: String = "",
    @Json(name = "notaNum") val notaNum: Double?,
    @Json(name = "tipoCorreccion") val tipoCorreccion: String = ""
) : Parcelable
