/*
 * Converts Fase objects to and from JSON objects with Moshi, delegating each property to a nested
 * adapter obtained once from the supplied Moshi instance. fromJson reads keys in any order into
 * local variables and records in a bit mask which constructor parameters were seen. If every
 * tracked key arrived, it calls the normal constructor; otherwise it reflectively calls the Kotlin
 * defaults constructor, so absent properties take their declared defaults. toJson writes all eight
 * keys in a fixed order.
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
 * [JsonAdapter] for [Fase].
 */
class FaseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Fase>() {
  /**
   * Key order here fixes the indexes that selectName returns in fromJson, so reordering these
   * names means renumbering every branch there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("asignaturas", "codFase",
      "descripcion", "indicadorPresenta", "indicadorSupera", "notaNumFase",
      "tipoCorreccionNotaNumFase", "validez")

  /**
   * Built for the parameterized type List<Asignatura>, so element conversion is delegated to
   * whichever adapter Moshi provides for Asignatura.
   */
  private val listOfAsignaturaAdapter: JsonAdapter<List<Asignatura>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Asignatura::class.java),
      emptySet(), "asignaturas")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "codFase")

  /**
   * One adapter instance is shared by all five String properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "descripcion")

  /**
   * Uses the boxed Double type, so a JSON null yields a null notaNumFase instead of failing.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "notaNumFase")

  /**
   * The defaults constructor is cached after its first lookup; Volatile makes a stored reference
   * visible to other threads, though two concurrent first calls may each perform the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Fase>? = null

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Fase").append(')') }

  override fun fromJson(reader: JsonReader): Fase {
    var asignaturas: List<Asignatura>? = null
    // The 0 is only a placeholder: when codFase is absent its mask bit stays set, and the defaults
    // constructor ignores this value.
    var codFase: Int? = 0
    var descripcion: String? = null
    var indicadorPresenta: String? = null
    var indicadorSupera: String? = null
    var notaNumFase: Double? = null
    var tipoCorreccionNotaNumFase: String? = null
    var validez: String? = null
    // All bits start set, and reading option n clears bit n; a bit still set at the end tells the
    // defaults constructor to use that parameter's declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for a non-nullable property throws through unexpectedNull
            // rather than falling back to a default.
            asignaturas = listOfAsignaturaAdapter.fromJson(reader) ?:
                throw unexpectedNull("asignaturas", "asignaturas", reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            codFase = intAdapter.fromJson(reader) ?: throw unexpectedNull("codFase",
                "codFase", reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            descripcion = stringAdapter.fromJson(reader) ?: throw unexpectedNull("descripcion",
                "descripcion", reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            indicadorPresenta = stringAdapter.fromJson(reader) ?: throw unexpectedNull("indicadorPresenta",
                "indicadorPresenta", reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            indicadorSupera = stringAdapter.fromJson(reader) ?: throw unexpectedNull("indicadorSupera",
                "indicadorSupera", reader)
            mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
            // notaNumFase clears no bit, so bit 5 stays set whether or not the key appears, and a
            // null value is accepted.
            notaNumFase = nullableDoubleAdapter.fromJson(reader)
        }
        6 -> {
            tipoCorreccionNotaNumFase = stringAdapter.fromJson(reader) ?:
                throw unexpectedNull("tipoCorreccionNotaNumFase", "tipoCorreccionNotaNumFase",
                    reader)
            mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
            validez = stringAdapter.fromJson(reader) ?: throw unexpectedNull("validez",
                "validez", reader)
            mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff20 leaves only bit 5 and the unused high bits set, meaning all seven tracked keys
    // were read. For example, JSON lacking only validez ends with 0xffffffa0 (bit 7 still set), so
    // the else branch runs and validez takes its default.
    if (mask0 == 0xffffff20.toInt()) {
      // All parameters with reflection default values are present.
      return Fase(
          asignaturas = asignaturas!!,
          codFase = codFase!!,
          descripcion = descripcion!!,
          indicadorPresenta = indicadorPresenta!!,
          indicadorSupera = indicadorSupera!!,
          notaNumFase = notaNumFase,
          tipoCorreccionNotaNumFase = tipoCorreccionNotaNumFase!!,
          validez = validez!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Fase> = this.constructorRef ?:
          Fase::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Double::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Argument order must match the lookup above: the eight values, then mask0 so the
      // constructor knows which values to replace with defaults, then null for the marker
      // parameter.
      return localConstructor.newInstance(
          asignaturas,
          codFase,
          descripcion,
          indicadorPresenta,
          indicadorSupera,
          notaNumFase,
          tipoCorreccionNotaNumFase,
          validez,
          mask0,
          null
      )
    }
  }

  /**
   * notaNumFase goes through the nullable adapter, so a null value is handed to the writer rather
   * than rejected.
   */
  override fun toJson(writer: JsonWriter, value_: Fase?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("asignaturas")
    listOfAsignaturaAdapter.toJson(writer, value_.asignaturas)
    writer.name("codFase")
    intAdapter.toJson(writer, value_.codFase)
    writer.name("descripcion")
    stringAdapter.toJson(writer, value_.descripcion)
    writer.name("indicadorPresenta")
    stringAdapter.toJson(writer, value_.indicadorPresenta)
    writer.name("indicadorSupera")
    stringAdapter.toJson(writer, value_.indicadorSupera)
    writer.name("notaNumFase")
    nullableDoubleAdapter.toJson(writer, value_.notaNumFase)
    writer.name("tipoCorreccionNotaNumFase")
    stringAdapter.toJson(writer, value_.tipoCorreccionNotaNumFase)
    writer.name("validez")
    stringAdapter.toJson(writer, value_.validez)
    writer.endObject()
  }
}
