/*
 * Converts Asignatura to and from JSON with Moshi. fromJson matches each key against a fixed name
 * list and reads the value through a per-type delegate adapter. It also records in a bit mask
 * which defaulted constructor parameters were supplied. If any are absent, the object is built
 * through Kotlin's synthetic default-arguments constructor, which is found by reflection once and
 * then cached. toJson writes all eight properties in one fixed order.
 */
package com.altevel.paumobile.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AsignaturaJsonAdapter(moshi: Moshi): JsonAdapter<Asignatura>() {
    /**
     * Each name's position is the index that selectName returns, so this order must match the
     * branches in fromJson.
     */
    private val options = JsonReader.Options.of("calificaciones", "codigo", "descripcion",
        "descripcionCorreccion", "indicadorPresenta", "indicadorSupera", "notaNum",
        "tipoCorreccion")
    private val listOfCalificacionAdapter = moshi.adapter<List<Calificacion>>(
        Types.newParameterizedType(List::class.java, Calificacion::class.java), emptySet(), "calificaciones")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "codigo")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "descripcion")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "notaNum")
    @Volatile private var constructorRef: Constructor<Asignatura>? = null

    override fun fromJson(reader: JsonReader): Asignatura {
        reader.beginObject()
        // Bit i stays set until parameter i is read. Starting from -1 (all bits set), each branch
        // clears its own bit with a complement; for example, -5 is every bit except bit 2.
        var mask = -1
        var calificaciones: List<Calificacion>? = null
        var notaNum: Double? = null
        var descripcionCorreccion: String? = null
        var indicadorPresenta: String? = null
        var descripcion: String? = null
        var tipoCorreccion: String? = null
        var indicadorSupera: String? = null
        // codigo starts as 0 rather than null so it can fill the primitive int slot even when the
        // key is absent. In that case its mask bit makes the constructor use the declared default
        // instead.
        var codigo: Int? = 0

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-nullable property throws, naming the
                    // property and path, instead of falling back to the default.
                    calificaciones = listOfCalificacionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("calificaciones", "calificaciones", reader)
                    mask = mask and -2
                }
                1 -> {
                    codigo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codigo", "codigo", reader)
                    mask = mask and -3
                }
                2 -> {
                    descripcion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descripcion", "descripcion", reader)
                    mask = mask and -5
                }
                3 -> {
                    descripcionCorreccion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descripcionCorreccion", "descripcionCorreccion", reader)
                    mask = mask and -9
                }
                4 -> {
                    indicadorPresenta = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indicadorPresenta", "indicadorPresenta", reader)
                    mask = mask and -17
                }
                5 -> {
                    indicadorSupera = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indicadorSupera", "indicadorSupera", reader)
                    mask = mask and -33
                }
                6 -> {
                    // notaNum has no default, so bit 6 is never cleared. A JSON null and a missing
                    // key both leave it null.
                    notaNum = nullableDoubleAdapter.fromJson(reader)
                }
                7 -> {
                    tipoCorreccion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tipoCorreccion", "tipoCorreccion", reader)
                    mask = mask and -129
                }
            }
        }

        reader.endObject()
        // Every property with a default value was present, so the primary constructor can be used
        if (mask == -192) {
            return Asignatura(
                calificaciones!!, codigo!!, descripcion!!, descripcionCorreccion!!,
                indicadorPresenta!!, indicadorSupera!!, notaNum, tipoCorreccion!!
            )
        } else {
            val _constructorRef = constructorRef
            // The synthetic constructor takes the eight properties, then the mask and a
            // DefaultConstructorMarker slot. Every parameter whose mask bit is set gets its
            // declared default, so the placeholder value passed for it is ignored.
            val constructor = _constructorRef ?: Asignatura::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                String::class.java, Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            return constructor.newInstance(calificaciones, codigo, descripcion, descripcionCorreccion,
                indicadorPresenta, indicadorSupera, notaNum, tipoCorreccion, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Asignatura?) {
        // A null value is rejected here. Writing a nullable Asignatura needs the nullSafe wrapper
        // named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("calificaciones")
            listOfCalificacionAdapter.toJson(writer, value.calificaciones)
            writer.name("codigo")
            intAdapter.toJson(writer, value.codigo)
            writer.name("descripcion")
            stringAdapter.toJson(writer, value.descripcion)
            writer.name("descripcionCorreccion")
            stringAdapter.toJson(writer, value.descripcionCorreccion)
            writer.name("indicadorPresenta")
            stringAdapter.toJson(writer, value.indicadorPresenta)
            writer.name("indicadorSupera")
            stringAdapter.toJson(writer, value.indicadorSupera)
            writer.name("notaNum")
            nullableDoubleAdapter.toJson(writer, value.notaNum)
            writer.name("tipoCorreccion")
            stringAdapter.toJson(writer, value.tipoCorreccion)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Asignatura)"
    }
}
