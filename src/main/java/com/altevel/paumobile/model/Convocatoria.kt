/*
 * Holds one record decoded from JSON by a Moshi-generated adapter, with defaults for most fields,
 * and lets Android pass it between components as a Parcelable. writeToParcel writes every field in
 * declaration order and CREATOR reads them back in that same order. The nullable nested object and
 * the nullable double are each preceded by a 1/0 presence flag, and the Fase list is preceded by
 * its size. Write and read sequences must stay in lockstep.
 */
package com.altevel.paumobile.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Convocatoria(
    @Json(name = "anoAcademico")
    val anoAcademico: Int = 0,
    @Json(name = "codAcceso")
    val codAcceso: String = "",
    @Json(name = "codConvocatoria")
    val codConvocatoria: String = "",
    @Json(name = "datosMatricula")
    val datosMatricula: DatosMatricula?,
    @Json(name = "descripcion")
    val descripcion: String = "",
    @Json(name = "fases")
    val fases: List<Fase> = listOf(),
    @Json(name = "indicadorNotaDisponible")
    val indicadorNotaDisponible: String = "",
    @Json(name = "indicadorPresenta")
    val indicadorPresenta: String = "",
    @Json(name = "indicadorSupera")
    val indicadorSupera: String = "",
    @Json(name = "notaAlfAcceso")
    val notaAlfAcceso: String = "",
    @Json(name = "notaNumAcceso")
    val notaNumAcceso: Double?,
    @Json(name = "semestre")
    val semestre: Int = 0,
    @Json(name = "tipo")
    val tipo: String = "",
    @Json(name = "tipoCorreccionNota")
    val tipoCorreccionNota: String = ""
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Convocatoria> = object : Parcelable.Creator<Convocatoria> {
            override fun createFromParcel(source: Parcel): Convocatoria {
                val anoAcademico = source.readInt()
                // The `!!` holds for parcels made by writeToParcel, which writes only non-null
                // strings here.
                val codAcceso = source.readString()!!
                val codConvocatoria = source.readString()!!
                // A nonzero flag means a DatosMatricula follows, and its own CREATOR consumes
                // exactly its bytes.
                val datosMatricula = if (source.readInt() != 0) DatosMatricula.CREATOR.createFromParcel(source) else null
                val descripcion = source.readString()!!
                // The size is written before the elements, so a count of 3 makes three Fase reads
                // in a row.
                val numFases = source.readInt()
                val fases = mutableListOf<Fase>()
                repeat(numFases) {
                    fases.add(Fase.CREATOR.createFromParcel(source))
                }
                val indicadorNotaDisponible = source.readString()!!
                val indicadorPresenta = source.readString()!!
                val indicadorSupera = source.readString()!!
                val notaAlfAcceso = source.readString()!!
                // The flag is 1 when a double follows and 0 when the value was null.
                val notaNumAcceso = if (source.readInt() != 0) source.readDouble() else null
                val semestre = source.readInt()
                val tipo = source.readString()!!
                val tipoCorreccionNota = source.readString()!!

                // The arguments are positional, so they must follow the constructor's parameter
                // order.
                return Convocatoria(
                    anoAcademico, codAcceso, codConvocatoria, datosMatricula, descripcion,
                    fases, indicadorNotaDisponible, indicadorPresenta, indicadorSupera,
                    notaAlfAcceso, notaNumAcceso, semestre, tipo, tipoCorreccionNota
                )
            }

            override fun newArray(size: Int): Array<Convocatoria?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Any reordering here must be mirrored in createFromParcel, or every later read shifts onto
     * the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(anoAcademico)
        dest.writeString(codAcceso)
        dest.writeString(codConvocatoria)
        // A smart cast works because datosMatricula is a val.
        if (datosMatricula != null) {
            dest.writeInt(1)
            datosMatricula.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(descripcion)
        dest.writeInt(fases.size)
        for (fase in fases) {
            fase.writeToParcel(dest, flags)
        }
        dest.writeString(indicadorNotaDisponible)
        dest.writeString(indicadorPresenta)
        dest.writeString(indicadorSupera)
        dest.writeString(notaAlfAcceso)
        // This writes the flag that createFromParcel tests before reading the double.
        if (notaNumAcceso != null) {
            dest.writeInt(1)
            dest.writeDouble(notaNumAcceso)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(semestre)
        dest.writeString(tipo)
        dest.writeString(tipoCorreccionNota)
    }
}
