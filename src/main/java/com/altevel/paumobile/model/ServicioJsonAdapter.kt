/*
 * Converts Servicio to and from a JSON object with one serviceName key, using Moshi's String
 * adapter for the value. fromJson records in a bit mask whether the key appeared. It then calls
 * the plain constructor, or, if the key was missing, a defaults-aware constructor found by
 * reflection and cached in constructorRef.
 */
package com.altevel.paumobile.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServicioJsonAdapter(moshi: Moshi) : JsonAdapter<Servicio>() {
    override fun toString(): String {
        return "GeneratedJsonAdapter(Servicio)"
    }

    private val options: JsonReader.Options = JsonReader.Options.of("serviceName")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "serviceName")

    @Volatile
    private var constructorRef: Constructor<Servicio>? = null

    override fun fromJson(reader: JsonReader): Servicio {
        // Every bit starts set; reading serviceName clears bit 0, giving -2.
        var mask = -1
        var serviceName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped with their value; a repeated serviceName keeps
            // the last one, and a JSON null throws.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    serviceName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("serviceName", "serviceName", reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        return if (mask == -2) {
            Servicio(serviceName as String)
        } else {
            // Reached when serviceName was absent: mask -1 keeps bit 0 set, so the constructor
            // fills in the empty-string default.
            val localConstructor: Constructor<Servicio> =
                this.constructorRef ?: Servicio::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(serviceName, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Servicio?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceName")
        stringAdapter.toJson(writer, value_.serviceName)
        writer.endObject()
    }
}
