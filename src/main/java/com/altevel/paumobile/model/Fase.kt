/*
 * Holds one phase and its list of Asignatura entries, read from JSON by Moshi under the listed
 * names and passed between Android components as a Parcelable. The parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, so the two must change together.
 */
package com.altevel.paumobile.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Fase(
    @Json(name="asignaturas")
    val asignaturas: List<Asignatura> = emptyList(),

    @Json(name="codFase")
    val codFase: Int = 0,

    @Json(name="descripcion")
    val descripcion: String = "",

    @Json(name="indicadorPresenta")
    val indicadorPresenta: String = "",

    @Json(name="indicadorSupera")
    val indicadorSupera: String = "",

    @Json(name="notaNumFase")
    val notaNumFase: Double?,

    @Json(name="tipoCorreccionNotaNumFase")
    val tipoCorreccionNotaNumFase: String = "",

    @Json(name="validez")
    val validez: String = "") : Parcelable {

    /**
     * Reads the list size and then that many Asignatura through its CREATOR, followed by the
     * scalar fields. Each !! relies on writeToParcel writing only non-nullable String properties.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { Asignatura.CREATOR.createFromParcel(parcel) },
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if(parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(asignaturas.size)
        for (asignatura in asignaturas) {
            asignatura.writeToParcel(parcel, flags)
        }
        parcel.writeInt(codFase)
        parcel.writeString(descripcion)
        parcel.writeString(indicadorPresenta)
        parcel.writeString(indicadorSupera)
        // A leading int flag encodes the nullable double: 7.5 is written as 1 followed by 7.5, and
        // null as a lone 0, which the constructor checks before reading a double.
        if (notaNumFase == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(notaNumFase)
        }
        parcel.writeString(tipoCorreccionNotaNumFase)
        parcel.writeString(validez)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Fase> {
        override fun createFromParcel(parcel: Parcel): Fase {
            return Fase(parcel)
        }

        override fun newArray(size: Int): Array<Fase?> {
            return arrayOfNulls(size)
        }
    }
}
