/*
 * Reads and writes DataLogin as JSON with Moshi. fromJson walks the object's keys and decodes each
 * known key through a shared String, Perfil-list or Int adapter. It also records in a bit mask
 * which keys it saw. When all seven keys were present it calls the constructor directly; otherwise
 * it calls Kotlin's defaults constructor through reflection. toJson writes every property back
 * under the same names.
 */
package com.altevel.paumobile.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataLoginJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DataLogin>() {
  /**
   * Key order fixes the indexes selectName returns, from 0 for token to 6 for mensajeError, so the
   * when branches and mask bits must follow any reordering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "urlDefault", "fullname",
      "perfiles", "errorCode", "error", "mensajeError")

  /**
   * Created with the name token, but shared by all five string keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val listOfPerfilAdapter: JsonAdapter<List<Perfil>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Perfil::class.java), emptySet(),
      "perfiles")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "error")

  @Volatile
  private var constructorRef: Constructor<DataLogin>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("DataLogin").append(')') }

  override fun fromJson(reader: JsonReader): DataLogin {
    var token: String? = null
    var urlDefault: String? = null
    var fullname: String? = null
    var perfiles: List<Perfil>? = null
    var errorCode: String? = null
    var error: Int? = 0
    var mensajeError: String? = null
    // All bits start set; bit n is cleared when key n is read, with bit 0 for token.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws through Util.unexpectedNull instead of using a default; a repeated
          // key overwrites the earlier value and clears the same bit again.
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          urlDefault = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlDefault",
              "urlDefault", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          fullname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullname",
              "fullname", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          perfiles = listOfPerfilAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perfiles",
              "perfiles", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          errorCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
              "errorCode", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          error = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          mensajeError = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mensajeError",
              "mensajeError", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values, so extra fields do not stop
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value 0xffffff80 means bits 0 to 6 are all cleared, so every key appeared and none of
    // the !! assertions can fail.
    if (mask0 == 0xffffff80.toInt()) {
      return DataLogin(
        token = token!!,
        urlDefault = urlDefault!!,
        fullname = fullname!!,
        perfiles = perfiles!!,
        errorCode = errorCode!!,
        error = error!!,
        mensajeError = mensajeError!!
      )
    } else {
      // These parameter types must match DataLogin's constructor, followed by the Int mask and the
      // marker, or getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<DataLogin> = this.constructorRef ?:
          DataLogin::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Example: if only token and error arrived, bits 0 and 5 are cleared and mask0 is
      // 0xffffffde. Each parameter whose bit is still set takes its declared default; the trailing
      // null fills the marker slot.
      return localConstructor.newInstance(
        token,
        urlDefault,
        fullname,
        perfiles,
        errorCode,
        error,
        mensajeError,
        mask0,
        null
      )
    }
  }

  /**
   * Every property is written in the same key order as options, with none left out.
   */
  override fun toJson(writer: JsonWriter, value_: DataLogin?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("urlDefault")
    stringAdapter.toJson(writer, value_.urlDefault)
    writer.name("fullname")
    stringAdapter.toJson(writer, value_.fullname)
    writer.name("perfiles")
    listOfPerfilAdapter.toJson(writer, value_.perfiles)
    writer.name("errorCode")
    stringAdapter.toJson(writer, value_.errorCode)
    writer.name("error")
    intAdapter.toJson(writer, value_.error)
    writer.name("mensajeError")
    stringAdapter.toJson(writer, value_.mensajeError)
    writer.endObject()
  }
}
