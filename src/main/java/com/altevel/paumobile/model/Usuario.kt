/*
 * Models a person with two surnames, a name and three integer identifiers, each defaulting to
 * empty or 0 when absent from JSON, and flattens them into a Parcel field by field.
 */
package com.altevel.paumobile.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Usuario(
    @Json(name = "apellido1")
    val apellido1: String = "",
    @Json(name = "apellido2")
    val apellido2: String = "",
    @Json(name = "idPersona")
    val idPersona: Int = 0,
    @Json(name = "nia")
    val nia: Int = 0,
    @Json(name = "nip")
    val nip: Int = 0,
    @Json(name = "nombre")
    val nombre: String = ""
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(apellido1)
        out.writeString(apellido2)
        out.writeInt(idPersona)
        out.writeInt(nia)
        out.writeInt(nip)
        out.writeString(nombre)
    }

    companion object CREATOR: Parcelable.Creator<Usuario> {
        /**
         * Reads in exactly the order writeToParcel wrote: two strings, three ints, then nombre;
         * changing either side alone shifts every later value.
         */
        override fun createFromParcel(parcel: Parcel) = Usuario(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<Usuario?> = arrayOfNulls(size)
    }
}
