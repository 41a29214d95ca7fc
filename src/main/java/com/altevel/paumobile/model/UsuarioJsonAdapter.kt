/*
 * Reads and writes Usuario as a JSON object with six keys, sharing one String adapter and one Int
 * adapter across the fields. fromJson matches each key by its index in options, stores the value
 * and clears that field's bit in a mask, then builds the object. A full set of keys goes to the
 * primary constructor. Any missing key sends the mask to a defaults-aware constructor, looked up
 * by reflection once and kept in constructorRef. toJson always writes all six keys in a fixed
 * order.
 */
package com.altevel.paumobile.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UsuarioJsonAdapter(moshi: Moshi) : JsonAdapter<Usuario>() {
    override fun toString(): String {
        return "GeneratedJsonAdapter(Usuario)"
    }

    /**
     * The index order here is the order the when branches below rely on: 0 is apellido1 through 5
     * nombre.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "apellido1", "apellido2", "idPersona",
        "nia", "nip", "nombre"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "apellido1")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "idPersona")

    @Volatile
    private var constructorRef: Constructor<Usuario>? = null

    override fun fromJson(reader: JsonReader): Usuario {
        // Bits 0 to 5 map to the six fields in options order and start set, meaning not yet read.
        var mask = -1
        var apellido1: String? = null
        var apellido2: String? = null
        var idPersona = 0
        var nia = 0
        var nip = 0
        var nombre: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped with their value; a JSON null for any known
            // key throws, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    apellido1 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("apellido1", "apellido1", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    apellido2 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("apellido2", "apellido2", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    idPersona = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("idPersona", "idPersona", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    nia = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nia", "nia", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    nip = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nip", "nip", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    nombre = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nombre", "nombre", reader)
                    mask = mask and 32.inv()
                }
            }
        }
        reader.endObject()
        // With all six bits cleared, -1 and not 63 gives -64, so every field came from JSON.
        return if (mask == -64) {
            Usuario(
                apellido1 as String, apellido2 as String, idPersona, nia,
                nip, nombre as String
            )
        } else {
            // Example: only nia and nombre present gives -1 and not 8 and not 32 = -41; the
            // still-set bits 0, 1, 2 and 4 make that constructor use defaults for apellido1,
            // apellido2, idPersona and nip.
            val localConstructor: Constructor<Usuario> =
                this.constructorRef ?: Usuario::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                apellido1, apellido2, idPersona, nia,
                nip, nombre, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Usuario?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apellido1")
        stringAdapter.toJson(writer, value_.apellido1)
        writer.name("apellido2")
        stringAdapter.toJson(writer, value_.apellido2)
        writer.name("idPersona")
        intAdapter.toJson(writer, Integer.valueOf(value_.idPersona))
        writer.name("nia")
        intAdapter.toJson(writer, Integer.valueOf(value_.nia))
        writer.name("nip")
        intAdapter.toJson(writer, Integer.valueOf(value_.nip))
        writer.name("nombre")
        stringAdapter.toJson(writer, value_.nombre)
        writer.endObject()
    }
}
