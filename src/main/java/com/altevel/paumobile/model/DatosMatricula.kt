/*
 * Holds one enrollment record that a Moshi-generated adapter decodes from JSON, matching each
 * property to the key of the same name. Every property except mediaExpediente has a default value.
 * The record also implements Parcelable so it can be passed between Android components.
 * writeToParcel writes the fields in declaration order, and the private parcel constructor reads
 * them back positionally in that same order, so the two must always be changed together.
 */
package com.altevel.paumobile.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DatosMatricula(
    @Json(name = "anoAcademico")
    val anoAcademico: Int = 0,
    @Json(name = "codAcceso")
    val codAcceso: String = "",
    @Json(name = "codCentro")
    val codCentro: Int = 0,
    @Json(name = "codConvocatoria")
    val codConvocatoria: String = "",
    @Json(name = "codModalidad")
    val codModalidad: Int = 0,
    @Json(name = "descCodCentro")
    val descCodCentro: String = "",
    @Json(name = "descripcionAcceso")
    val descripcionAcceso: String = "",
    @Json(name = "descripcionAnoAcademico")
    val descripcionAnoAcademico: String = "",
    @Json(name = "descripcionConvocatoria")
    val descripcionConvocatoria: String = "",
    @Json(name = "descripcionModalidad")
    val descripcionModalidad: String = "",
    @Json(name = "descripcionTipoMatricula")
    val descripcionTipoMatricula: String = "",
    @Json(name = "indicadorSuperaMediaExpediente")
    val indicadorSuperaMediaExpediente: String = "",
    @Json(name = "mediaExpediente")
    val mediaExpediente: Double?,
    @Json(name = "semestre")
    val semestre: Int = 0,
    @Json(name = "tipoMatricula")
    val tipoMatricula: String = ""


) : Parcelable {

    /**
     * Reads are positional and must mirror writeToParcel exactly. Each readString uses !!, so a
     * null string in the parcel throws. mediaExpediente is restored by reading a flag int first,
     * then reading a double only when the flag is nonzero.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
        parcel.readInt(),
        parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(anoAcademico)
        parcel.writeString(codAcceso)
        parcel.writeInt(codCentro)
        parcel.writeString(codConvocatoria)
        parcel.writeInt(codModalidad)
        parcel.writeString(descCodCentro)
        parcel.writeString(descripcionAcceso)
        parcel.writeString(descripcionAnoAcademico)
        parcel.writeString(descripcionConvocatoria)
        parcel.writeString(descripcionModalidad)
        parcel.writeString(descripcionTipoMatricula)
        parcel.writeString(indicadorSuperaMediaExpediente)
        // A presence flag comes before the optional double so the reader knows whether one
        // follows. For example, null writes only 0, while 3.5 writes 1 followed by 3.5.
        if (mediaExpediente == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(mediaExpediente)
        }
        parcel.writeInt(semestre)
        parcel.writeString(tipoMatricula)
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR to rebuild instances from a parcel.
     * newArray returns slots that are all null, for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<DatosMatricula> {
        override fun createFromParcel(parcel: Parcel): DatosMatricula {
            return DatosMatricula(parcel)
        }

        override fun newArray(size: Int): Array<DatosMatricula?> {
            return arrayOfNulls(size)
        }
    }
}
