/*
 * Converts a Texto to and from a JSON object with two string keys, nemo and texto. Both keys are
 * read and written through one shared String adapter taken from the Moshi instance. fromJson walks
 * the object once, matching names by their index in options, and builds Texto only after the
 * object closes.
 */
package com.altevel.paumobile.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Texto>() {
  /**
   * The index order here must match the branches in fromJson: 0 is nemo, 1 is texto.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nemo", "texto")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nemo")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Texto").append(')') }

  override fun fromJson(reader: JsonReader): Texto {
    var nemo: String? = null
    var texto: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is refused here, apart from a missing key. A repeated key
        // overwrites, so the last value wins.
        0 -> nemo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nemo", "nemo",
            reader)
        1 -> texto = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("texto",
            "texto", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both properties are required: no defaults, so an absent key throws.
    return Texto(
      nemo = nemo ?: throw Util.missingProperty("nemo", "nemo", reader),
      texto = texto ?: throw Util.missingProperty("texto", "texto", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Texto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nemo")
    stringAdapter.toJson(writer, value_.nemo)
    writer.name("texto")
    stringAdapter.toJson(writer, value_.texto)
    writer.endObject()
  }
}
