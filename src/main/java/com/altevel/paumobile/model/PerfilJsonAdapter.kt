/*
 * Converts Perfil objects to and from JSON with Moshi, using one nested adapter per distinct
 * property type. fromJson reads keys in any order, skips unknown ones, and tracks in a bit mask
 * which of the five properties appeared. When all five are present it calls the constructor
 * directly; otherwise it reflectively calls the Kotlin defaults constructor, so absent properties
 * get the defaults declared in Perfil. toJson always writes all five keys.
 */
package com.altevel.paumobile.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [Perfil].
 */
class PerfilJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Perfil>() {
  /**
   * Index order here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clavePerfil",
      "descripcionPerfil", "idUsuario", "identificado", "servicios")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clavePerfil")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "identificado")

  private val listOfServicioAdapter: JsonAdapter<List<Servicio>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Servicio::class.java), emptySet(),
      "servicios")

  /**
   * The defaults constructor lookup is cached across calls, and the volatile field publishes the
   * reference to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<Perfil>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Perfil").append(')') }

  override fun fromJson(reader: JsonReader): Perfil {
    var clavePerfil: String? = null
    var descripcionPerfil: String? = null
    var idUsuario: String? = null
    // false is only a placeholder: if the key is missing, bit 3 stays set and the defaults
    // constructor supplies the declared default instead.
    var identificado: Boolean? = false
    var servicios: List<Servicio>? = null
    // Bit n is cleared when option n is read, and -1 marks every property as missing at the start.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for any of these non-nullable properties throws instead of using the
            // default.
            clavePerfil = stringAdapter.fromJson(reader) ?: throw unexpectedNull("clavePerfil",
                "clavePerfil", reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            descripcionPerfil = stringAdapter.fromJson(reader) ?:
                throw unexpectedNull("descripcionPerfil", "descripcionPerfil", reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            idUsuario = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idUsuario",
                "idUsuario", reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            identificado = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("identificado",
                "identificado", reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            servicios = listOfServicioAdapter.fromJson(reader) ?: throw unexpectedNull("servicios",
                "servicios", reader)
            mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means bits 0 to 4 are all cleared, so every property was present. For example,
    // JSON without servicios leaves mask0 at 0xfffffff0, so the reflective path runs and servicios
    // becomes emptyList().
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with reflection default values are present.
      return Perfil(
          clavePerfil = clavePerfil!!,
          descripcionPerfil = descripcionPerfil!!,
          idUsuario = idUsuario!!,
          identificado = identificado!!,
          servicios = servicios!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Perfil> = this.constructorRef ?:
          Perfil::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Passes the five values, then mask0 so that set bits select defaults, then null for the
      // marker parameter; the order must match the parameter types in the lookup.
      return localConstructor.newInstance(
          clavePerfil,
          descripcionPerfil,
          idUsuario,
          identificado,
          servicios,
          mask0,
          null
      )
    }
  }

  /**
   * Keys are written in the same fixed order as the options list, each through the adapter for its
   * type.
   */
  override fun toJson(writer: JsonWriter, value_: Perfil?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clavePerfil")
    stringAdapter.toJson(writer, value_.clavePerfil)
    writer.name("descripcionPerfil")
    stringAdapter.toJson(writer, value_.descripcionPerfil)
    writer.name("idUsuario")
    stringAdapter.toJson(writer, value_.idUsuario)
    writer.name("identificado")
    booleanAdapter.toJson(writer, value_.identificado)
    writer.name("servicios")
    listOfServicioAdapter.toJson(writer, value_.servicios)
    writer.endObject()
  }
}
