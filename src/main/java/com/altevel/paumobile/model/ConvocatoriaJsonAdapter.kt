/*
 * Converts Convocatoria objects to and from JSON with Moshi. fromJson matches each key against a
 * fixed name table and reads its value with one of five delegate adapters. It rejects an explicit
 * null for every field except datosMatricula and notaNumAcceso. A bit mask records which keys were
 * seen. When every other key appears, the primary constructor is called; otherwise a defaults
 * constructor found by reflection gets the mask, so Kotlin fills in defaults for the missing
 * properties. toJson writes all fourteen keys in the same order.
 */
package com.altevel.paumobile.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi-generated adapter for [Convocatoria].
 */
class ConvocatoriaJsonAdapter(moshi: Moshi) : JsonAdapter<Convocatoria>() {
    /**
     * selectName returns a position in this list, so the order here must match the numbered
     * branches in fromJson and the mask bit each branch clears (position n clears bit n); names
     * not listed give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "anoAcademico", "codAcceso", "codConvocatoria", "datosMatricula",
        "descripcion", "fases", "indicadorNotaDisponible", "indicadorPresenta",
        "indicadorSupera", "notaAlfAcceso", "notaNumAcceso", "semestre",
        "tipo", "tipoCorreccionNota",
    )

    /**
     * One adapter per value type is shared by every field of that type, so the field name passed
     * here is only the first field that uses it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "anoAcademico")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "codAcceso")
    private val datosMatriculaAdapter: JsonAdapter<DatosMatricula?> = moshi.adapter(DatosMatricula::class.java, emptySet(), "datosMatricula")
    private val fasesAdapter: JsonAdapter<List<Fase>> = moshi.adapter(Types.newParameterizedType(List::class.java, Fase::class.java), emptySet(), "fases")
    /**
     * Asks for the boxed Double type, the one that can hold the null that notaNumAcceso may carry.
     */
    private val notaNumAccesoAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "notaNumAcceso")

    /**
     * Holds the defaults constructor after its first lookup so later parses skip reflection;
     * concurrent first calls may each look it up, and each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Convocatoria>? = null

    override fun fromJson(reader: JsonReader): Convocatoria {
        // The Int fields start at 0 only as a placeholder: if the key never appears, its mask bit
        // stays set and the defaults constructor replaces this argument.
        var anoAcademico: Int? = 0
        var codAcceso: String? = null
        var codConvocatoria: String? = null
        var datosMatricula: DatosMatricula? = null
        var descripcion: String? = null
        var fases: List<Fase>? = null
        var indicadorNotaDisponible: String? = null
        var indicadorPresenta: String? = null
        var indicadorSupera: String? = null
        var notaAlfAcceso: String? = null
        var notaNumAcceso: Double? = null
        var semestre: Int? = 0
        var tipo: String? = null
        var tipoCorreccionNota: String? = null
        // All bits start set, and each successfully read field clears its own bit, so a bit still
        // set after the loop means that key was missing.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    anoAcademico = intAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null property throws instead of falling back
                    // to the default; only a missing key gets the default.
                    if (anoAcademico == null) {
                        throw Util.unexpectedNull("anoAcademico", "anoAcademico", reader)
                    } else {
                        mask = mask and (-1 - 0x00000001)
                    }
                }
                1 -> {
                    codAcceso = stringAdapter.fromJson(reader)
                    if (codAcceso == null) {
                        throw Util.unexpectedNull("codAcceso", "codAcceso", reader)
                    } else {
                        mask = mask and (-1 - 0x00000002)
                    }
                }
                2 -> {
                    codConvocatoria = stringAdapter.fromJson(reader)
                    if (codConvocatoria == null) {
                        throw Util.unexpectedNull("codConvocatoria", "codConvocatoria", reader)
                    } else {
                        mask = mask and (-1 - 0x00000004)
                    }
                }
                // No mask bit is cleared here, so whether this key is present never changes which
                // constructor is used.
                3 -> datosMatricula = datosMatriculaAdapter.fromJson(reader) // may be null
                4 -> {
                    descripcion = stringAdapter.fromJson(reader)
                    if (descripcion == null) {
                        throw Util.unexpectedNull("descripcion", "descripcion", reader)
                    } else {
                        mask = mask and (-1 - 0x00000010)
                    }
                }
                5 -> {
                    fases = fasesAdapter.fromJson(reader)
                    if (fases == null) {
                        throw Util.unexpectedNull("fases", "fases", reader)
                    } else {
                        mask = mask and (-1 - 0x00000020)
                    }
                }
                6 -> {
                    indicadorNotaDisponible = stringAdapter.fromJson(reader)
                    if (indicadorNotaDisponible == null) {
                        throw Util.unexpectedNull("indicadorNotaDisponible", "indicadorNotaDisponible", reader)
                    } else {
                        mask = mask and (-1 - 0x00000040)
                    }
                }
                7 -> {
                    indicadorPresenta = stringAdapter.fromJson(reader)
                    if (indicadorPresenta == null) {
                        throw Util.unexpectedNull("indicadorPresenta", "indicadorPresenta", reader)
                    } else {
                        mask = mask and (-1 - 0x00000080)
                    }
                }
                8 -> {
                    indicadorSupera = stringAdapter.fromJson(reader)
                    if (indicadorSupera == null) {
                        throw Util.unexpectedNull("indicadorSupera", "indicadorSupera", reader)
                    } else {
                        mask = mask and (-1 - 0x00000100)
                    }
                }
                9 -> {
                    notaAlfAcceso = stringAdapter.fromJson(reader)
                    if (notaAlfAcceso == null) {
                        throw Util.unexpectedNull("notaAlfAcceso", "notaAlfAcceso", reader)
                    } else {
                        mask = mask and (-1 - 0x00000200)
                    }
                }
                // Like datosMatricula, null is allowed and bit 10 is left set.
                10 -> notaNumAcceso = notaNumAccesoAdapter.fromJson(reader)
                11 -> {
                    semestre = intAdapter.fromJson(reader)
                    if (semestre == null) {
                        throw Util.unexpectedNull("semestre", "semestre", reader)
                    } else {
                        mask = mask and (-1 - 0x00000800)
                    }
                }
                12 -> {
                    tipo = stringAdapter.fromJson(reader)
                    if (tipo == null) {
                        throw Util.unexpectedNull("tipo", "tipo", reader)
                    } else {
                        mask = mask and (-1 - 0x00001000)
                    }
                }
                13 -> {
                    tipoCorreccionNota = stringAdapter.fromJson(reader)
                    if (tipoCorreccionNota == null) {
                        throw Util.unexpectedNull("tipoCorreccionNota", "tipoCorreccionNota", reader)
                    } else {
                        mask = mask and (-1 - 0x00002000)
                    }
                }
            }
        }
        reader.endObject()

        // Every property with a default value was present: call the primary constructor directly.
        if (mask == 0xFFFFC408.toInt()) {
            // The casts can't fail here, because the mask proves each of these fields was assigned
            // a non-null value.
            return Convocatoria(
                anoAcademico ?: 0,
                codAcceso as String,
                codConvocatoria as String,
                datosMatricula,
                descripcion as String,
                fases as List<Fase>,
                indicadorNotaDisponible as String,
                indicadorPresenta as String,
                indicadorSupera as String,
                notaAlfAcceso as String,
                notaNumAcceso,
                semestre ?: 0,
                tipo as String,
                tipoCorreccionNota as String,
            )
        }

        // Looks up Kotlin's synthetic defaults constructor, whose parameters are the fourteen
        // property types, then an Int bit mask, then the default-constructor marker.
        val localConstructor = constructorRef ?: Convocatoria::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            DatosMatricula::class.java,
            String::class.java,
            List::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Double::class.javaObjectType,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // Passing mask makes the constructor use the declared default for each parameter whose bit
        // is still set; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            anoAcademico,
            codAcceso,
            codConvocatoria,
            datosMatricula,
            descripcion,
            fases,
            indicadorNotaDisponible,
            indicadorPresenta,
            indicadorSupera,
            notaAlfAcceso,
            notaNumAcceso,
            semestre,
            tipo,
            tipoCorreccionNota,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Convocatoria?) {
        // A null object is refused here, while the nullable values inside it (datosMatricula and
        // notaNumAcceso) are left to their own adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written every time, in the same order as options, including properties that
        // took their defaults when read.
        writer.beginObject()
        writer.name("anoAcademico"); intAdapter.toJson(writer, value_.anoAcademico)
        writer.name("codAcceso"); stringAdapter.toJson(writer, value_.codAcceso)
        writer.name("codConvocatoria"); stringAdapter.toJson(writer, value_.codConvocatoria)
        writer.name("datosMatricula"); datosMatriculaAdapter.toJson(writer, value_.datosMatricula)
        writer.name("descripcion"); stringAdapter.toJson(writer, value_.descripcion)
        writer.name("fases"); fasesAdapter.toJson(writer, value_.fases)
        writer.name("indicadorNotaDisponible"); stringAdapter.toJson(writer, value_.indicadorNotaDisponible)
        writer.name("indicadorPresenta"); stringAdapter.toJson(writer, value_.indicadorPresenta)
        writer.name("indicadorSupera"); stringAdapter.toJson(writer, value_.indicadorSupera)
        writer.name("notaAlfAcceso"); stringAdapter.toJson(writer, value_.notaAlfAcceso)
        writer.name("notaNumAcceso"); notaNumAccesoAdapter.toJson(writer, value_.notaNumAcceso)
        writer.name("semestre"); intAdapter.toJson(writer, value_.semestre)
        writer.name("tipo"); stringAdapter.toJson(writer, value_.tipo)
        writer.name("tipoCorreccionNota"); stringAdapter.toJson(writer, value_.tipoCorreccionNota)
        writer.endObject()
    }

    /**
     * Returns a fixed label; the length computed first is discarded.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Convocatoria)".length.let { "GeneratedJsonAdapter(Convocatoria)" }
}
