/*
 * Reads and writes the Data model as a JSON object with five keys, handing each value to an
 * adapter taken from the shared Moshi instance. fromJson matches keys by their position in a fixed
 * options table and records in a bit mask which keys arrived. It then builds Data either directly
 * or through Kotlin's synthetic defaults constructor, so that absent keys take the class defaults.
 * toJson writes all five keys in the same order every time.
 */
package com.altevel.paumobile.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
  /**
   * The position in this table is the index that selectName returns, so the when branches in
   * fromJson must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("convocatorias", "error",
      "usuario", "msgError", "errorCode")

  private val listOfConvocatoriaAdapter: JsonAdapter<List<Convocatoria>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Convocatoria::class.java),
      emptySet(), "convocatorias")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "error")

  private val usuarioAdapter: JsonAdapter<Usuario> = moshi.adapter(Usuario::class.java,
      emptySet(), "usuario")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "msgError")

  /**
   * The reflective handle to the defaults constructor is looked up when an object first arrives
   * with a key missing, and reused after that. It is volatile so that other threads see the stored
   * reference.
   */
  @Volatile
  private var constructorRef: Constructor<Data>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "Data" + ")"

  override fun fromJson(reader: JsonReader): Data? {
    var convocatorias: List<Convocatoria>? = null
    var error: Int? = 0
    var usuario: Usuario? = null
    var msgError: String? = null
    var errorCode: String? = null
    // All bits start set, and each key read clears its own bit, from convocatorias at bit 0 to
    // errorCode at bit 4. Example: if only error and usuario arrive, the result is -1 and ~2 and
    // ~4 = 0xfffffff9.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          convocatorias = listOfConvocatoriaAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("convocatorias", "convocatorias", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          error = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          usuario = usuarioAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usuario",
              "usuario", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          msgError = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msgError",
              "msgError", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          errorCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
              "errorCode", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped as well, so the reader is left on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xffffffe0 only when all five low bits were cleared, meaning every key was
    // present, so the !! assertions below cannot fail.
    return if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Data(
          convocatorias = convocatorias!!,
          error = error!!,
          usuario = usuario!!,
          msgError = msgError!!,
          errorCode = errorCode!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "DEPRECATION")
      val localConstructor: Constructor<Data> = this.constructorRef ?:
          Data::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          Usuario::class.java, String::class.java, String::class.java,  Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each set bit in the mask tells the synthetic constructor to ignore that argument and use
      // the default instead. The trailing null fills the marker parameter.
      localConstructor.newInstance(
          convocatorias,
          error,
          usuario,
          msgError,
          errorCode,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Data?) {
    if (value_ == null) {
      // Only non-null values can be written; a nullable Data must be wrapped with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("convocatorias")
    listOfConvocatoriaAdapter.toJson(writer, value_.convocatorias)
    writer.name("error")
    intAdapter.toJson(writer, value_.error)
    writer.name("usuario")
    usuarioAdapter.toJson(writer, value_.usuario)
    writer.name("msgError")
    stringAdapter.toJson(writer, value_.msgError)
    writer.name("errorCode")
    stringAdapter.toJson(writer, value_.errorCode)
    writer.endObject()
  }
}
