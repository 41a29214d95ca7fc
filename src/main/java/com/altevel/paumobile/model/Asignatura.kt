/*
 * Holds one subject's result as received from JSON, and is passed between screens as a Parcelable.
 * Moshi builds it through AsignaturaJsonAdapter, which falls back on the defaults declared here
 * for missing keys. The parcel stores no field names, so writeToParcel and the Parcel constructor
 * must write and read the fields in exactly the same order.
 */
package com.altevel.paumobile.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Asignatura(
    @Json(name = "calificaciones")
    val calificaciones: List<Calificacion> = listOf(),
    @Json(name = "codigo")
    val codigo: Int = 0,
    @Json(name = "descripcion")
    val descripcion: String = "",
    @Json(name = "descripcionCorreccion")
    val descripcionCorreccion: String = "",
    @Json(name = "indicadorPresenta")
    val indicadorPresenta: String = "",
    @Json(name = "indicadorSupera")
    val indicadorSupera: String = "",
    @Json(name = "notaNum")
    val notaNum: Double?,
    @Json(name = "tipoCorreccion")
    val tipoCorreccion: String = ""
) : Parcelable {
    /**
     * Each readString result is asserted non-null. This holds because writeToParcel writes only
     * the non-null String properties.
     */
    constructor(parcel: Parcel) : this(
        // Grades are stored as a count followed by each grade without markers
        List(parcel.readInt()) { parcelableCreator<Calificacion>().createFromParcel(parcel) },
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(calificaciones.size)
        for (calificacion in calificaciones) {
            // Each grade is written with Calificacion's own writeToParcel and read back through
            // its @Parcelize creator.
            calificacion.writeToParcel(parcel, flags)
        }
        parcel.writeInt(codigo)
        parcel.writeString(descripcion)
        parcel.writeString(descripcionCorreccion)
        parcel.writeString(indicadorPresenta)
        parcel.writeString(indicadorSupera)
        // A 0 or 1 flag comes before the mark so the reader knows whether a double follows. A mark
        // of 7.5 is written as 1 then 7.5, and a null mark as 0 alone.
        if (notaNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(notaNum)
        }
        parcel.writeString(tipoCorreccion)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR, and naming the companion object CREATOR
     * provides that field.
     */
    companion object CREATOR : Parcelable.Creator<Asignatura> {
        override fun createFromParcel(parcel: Parcel): Asignatura {
            return Asignatura(parcel)
        }

        override fun newArray(size: Int): Array<Asignatura?> {
            return arrayOfNulls(size)
        }
    }
}
