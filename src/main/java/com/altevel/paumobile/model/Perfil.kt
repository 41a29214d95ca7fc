/*
 * Holds a user profile with its list of services, read from JSON through an adapter and passed
 * between Android components as a Parcelable. Its parcel write and read steps must keep the same
 * field order.
 */
package com.altevel.paumobile.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class Perfil(
    @Json(name = "clavePerfil") val clavePerfil: String = "",
    @Json(name = "descripcionPerfil") val descripcionPerfil: String = "",
    @Json(name = "idUsuario") val idUsuario: String = "",
    @Json(name = "identificado") val identificado: Boolean = false,
    @Json(name = "servicios") val servicios: List<Servicio> = emptyList()

): Parcelable {
    class Creator : Parcelable.Creator<Perfil> {
        /**
         * Reads fields in exactly the order writeToParcel writes them; a missing string throws
         * through !!, and the list is rebuilt by reading a count, then that many Servicio entries.
         */
        override fun createFromParcel(parcel: Parcel) = Perfil(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt().let { size ->
                ArrayList<Servicio>(size).also { list ->
                    repeat(size) {
                        list.add(Servicio.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        )

        override fun newArray(size: Int): Array<Perfil?> = arrayOfNulls(size)
    }

    @Suppress("ParcelCreator")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Perfil> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        val serviciosWriter = { cache: MutableList<Servicio> ->
            writeInt(cache.size)
            repeat(cache.size) { currentPosition ->
                cache[currentPosition].writeToParcel(dest, flags)
            }
        }

        writeString(clavePerfil)
        writeString(descripcionPerfil)
        writeString(idUsuario)
        // The Boolean travels as an int, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        writeInt(if (identificado) 1 else 0)
        serviciosWriter(servicios.toMutableList())
    }
}
