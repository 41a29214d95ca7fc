/*
 * Converts between JSON objects and Calificacion values. fromJson reads each known key into a
 * local and tracks in a bit mask which defaulted fields were seen. It then calls the primary
 * constructor directly, or, when some fields were absent, a defaults constructor found by
 * reflection and cached in constructorRef. toJson writes all five fields in a fixed order. Both
 * directions share the two delegate adapters, which are built once from the Moshi instance.
 */
package com.altevel.paumobile.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CalificacionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Calificacion>() {
  /**
   * The indices of these names are the selectName results 0 to 4 in fromJson, so reordering them
   * means changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("descripcionCorreccion",
      "indicadorPresenta", "indicadorSupera", "notaNum", "tipoCorreccion")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "descripcionCorreccion")

  /**
   * Uses the boxed Double type so that notaNum can hold a JSON null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "notaNum")

  /**
   * Looked up on first need and reused; volatile so other threads see the stored constructor, and
   * a race at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Calificacion>? = null

  /**
   * A capacity of 34 is the exact length of the result: 21 characters for the prefix, 12 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Calificacion").append(')') }

  override fun fromJson(reader: JsonReader): Calificacion {
    var descripcionCorreccion: String? = null
    var indicadorPresenta: String? = null
    var indicadorSupera: String? = null
    var notaNum: Double? = null
    var tipoCorreccion: String? = null
    // A set bit i means constructor parameter i still needs its default; the mask starts with
    // every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present but holds null is rejected with an exception, not replaced by
          // the default.
          descripcionCorreccion = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("descripcionCorreccion", "descripcionCorreccion", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          indicadorPresenta = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("indicadorPresenta", "indicadorPresenta", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          indicadorSupera = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("indicadorSupera", "indicadorSupera", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // No mask bit is cleared here because notaNum has no default; a missing key leaves it
          // null.
          notaNum = nullableDoubleAdapter.fromJson(reader)
        }
        4 -> {
          tipoCorreccion = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("tipoCorreccion", "tipoCorreccion", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are ignored; a repeated known key overwrites the earlier value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -24 is -1 with bits 0, 1, 2 and 4 cleared, so all four defaulted strings were read and the
    // !! assertions hold. If only notaNum and tipoCorreccion are present, mask0 is -17 and the
    // defaults path runs instead.
    if (mask0 == -24) {
      return Calificacion(
        descripcionCorreccion!!,
        indicadorPresenta!!,
        indicadorSupera!!,
        notaNum,
        tipoCorreccion!!
      )
    }
    // Kotlin's defaults constructor takes the five values, the mask and a marker; each set bit
    // makes it use "" for that null local.
    val localConstructor: Constructor<Calificacion> = this.constructorRef ?:
        Calificacion::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
      descripcionCorreccion,
      indicadorPresenta,
      indicadorSupera,
      notaNum,
      tipoCorreccion,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, `value`: Calificacion?) {
    // Callers that need to write null must wrap this adapter with nullSafe(), as the message says.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("descripcionCorreccion")
    stringAdapter.toJson(writer, `value`.descripcionCorreccion)
    writer.name("indicadorPresenta")
    stringAdapter.toJson(writer, `value`.indicadorPresenta)
    writer.name("indicadorSupera")
    stringAdapter.toJson(writer, `value`.indicadorSupera)
    writer.name("notaNum")
    nullableDoubleAdapter.toJson(writer, `value`.notaNum)
    writer.name("tipoCorreccion")
    stringAdapter.toJson(writer, `value`.tipoCorreccion)
    writer.endObject()
  }
}
