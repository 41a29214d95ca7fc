/*
 * Converts DataTextos to and from JSON with Moshi. fromJson clears one mask bit for each of the
 * four keys it reads. When all four were present it calls the constructor directly. Otherwise the
 * cached defaults constructor fills each missing key from the class defaults: 0, empty strings or
 * an empty list. toJson always writes all four keys back under the same names.
 */
package com.altevel.paumobile.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataTextosJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DataTextos>() {
  /**
   * These positions give selectName's indexes 0 to 3, which the when branches and mask bits
   * follow.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("error", "msgError", "errorCode",
      "textos")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "error")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "msgError")

  private val listOfTextoAdapter: JsonAdapter<List<Texto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Texto::class.java), emptySet(),
      "textos")

  @Volatile
  private var constructorRef: Constructor<DataTextos>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("DataTextos").append(')') }

  override fun fromJson(reader: JsonReader): DataTextos {
    // The starting 0 for error matters only if its bit is cleared; while bit 0 is set, the
    // defaults constructor ignores this argument.
    var error: Int? = 0
    var msgError: String? = null
    var errorCode: String? = null
    var textos: List<Texto>? = null
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws; only a key that is absent gets its default.
          error = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          msgError = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msgError",
              "msgError", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          errorCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
              "errorCode", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          textos = listOfTextoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textos",
              "textos", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value 0xfffffff0 has bits 0 to 3 cleared, meaning all four keys were read.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DataTextos(
        error = error!!,
        msgError = msgError!!,
        errorCode = errorCode!!,
        textos = textos!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<DataTextos> = this.constructorRef ?:
          DataTextos::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: the input {"error":3} clears only bit 0, so mask0 is 0xfffffffe. The result has
      // error 3, both strings empty and textos empty.
      return localConstructor.newInstance(
        error,
        msgError,
        errorCode,
        textos,
        mask0,
        null
      )
    }
  }

  /**
   * Since every key is written, reading this output back clears all four bits and takes the direct
   * constructor path.
   */
  override fun toJson(writer: JsonWriter, value_: DataTextos?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    intAdapter.toJson(writer, value_.error)
    writer.name("msgError")
    stringAdapter.toJson(writer, value_.msgError)
    writer.name("errorCode")
    stringAdapter.toJson(writer, value_.errorCode)
    writer.name("textos")
    listOfTextoAdapter.toJson(writer, value_.textos)
    writer.endObject()
  }
}
