/*
 * Converts DatosMatricula objects to and from JSON objects with Moshi, matching fifteen names
 * through a fixed option table and handing each value to one of three shared adapters for Int,
 * String and nullable Double. fromJson reads names in any order and skips unknown ones. It records
 * each field it sees by clearing one bit of a mask. At the end, that mask decides between calling
 * the constructor directly and calling, through a cached reflective lookup, the constructor that
 * fills absent parameters with their defaults. toJson writes all fifteen names in one fixed order.
 */
package com.altevel.paumobile.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DatosMatriculaJsonAdapter(moshi: Moshi) : JsonAdapter<DatosMatricula>() {
  /**
   * The positions in this list are the indexes selectName returns, so each when branch in fromJson
   * depends on this order; inserting or reordering a name shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("anoAcademico",
      "codAcceso", "codCentro", "codConvocatoria", "codModalidad", "descCodCentro",
      "descripcionAcceso", "descripcionAnoAcademico", "descripcionConvocatoria",
      "descripcionModalidad", "descripcionTipoMatricula", "indicadorSuperaMediaExpediente",
      "mediaExpediente", "semestre", "tipoMatricula")

  /**
   * One instance serves all four Int fields, just as the String adapter below serves all ten
   * String fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "anoAcademico")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "codAcceso")

  /**
   * The boxed Double type lets this adapter return null, and mediaExpediente is the only field
   * fromJson stores without a null check.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "mediaExpediente")

  /**
   * Filled by the first fromJson call that needs the defaults constructor and reused afterwards;
   * two threads racing on that first call only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DatosMatricula>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DatosMatricula").append(')') }

  override fun fromJson(reader: JsonReader): DatosMatricula {
      // Int locals start at 0 and the rest at null; on the defaults path an untouched value is
      // still passed, but its mask bit makes the constructor use the declared default instead.
      var anoAcademico: Int? = 0
      var codAcceso: String? = null
      var codCentro: Int? = 0
      var codConvocatoria: String? = null
      var codModalidad: Int? = 0
      var descCodCentro: String? = null
      var descripcionAcceso: String? = null
      var descripcionAnoAcademico: String? = null
      var descripcionConvocatoria: String? = null
      var descripcionModalidad: String? = null
      var descripcionTipoMatricula: String? = null
      var indicadorSuperaMediaExpediente: String? = null
      var mediaExpediente: Double? = null
      var semestre: Int? = 0
      var tipoMatricula: String? = null
      reader.beginObject()
      // All bits start set, and each branch clears the bit of its option index (-2 clears bit 0,
      // -3 bit 1, up to -16385 for bit 14), so any set bit among 0-14 marks a name absent from the
      // JSON. A repeated name is read again, so the last value wins.
      var mask0 = -1
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // The value must be skipped along with the name, or the next selectName would
                  // land on that value.
                  reader.skipValue()
              }
              0 -> {
                  // A JSON null for any non-nullable field throws here, naming the field, rather
                  // than reaching the constructor.
                  anoAcademico = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anoAcademico",
                      "anoAcademico", reader)
                  mask0 = mask0 and -2
              }
              1 -> {
                  codAcceso = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codAcceso",
                      "codAcceso", reader)
                  mask0 = mask0 and -3
              }
              2 -> {
                  codCentro = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codCentro",
                      "codCentro", reader)
                  mask0 = mask0 and -5
              }
              3 -> {
                  codConvocatoria = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codConvocatoria",
                      "codConvocatoria", reader)
                  mask0 = mask0 and -9
              }
              4 -> {
                  codModalidad = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codModalidad",
                      "codModalidad", reader)
                  mask0 = mask0 and -17
              }
              5 -> {
                  descCodCentro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descCodCentro",
                      "descCodCentro", reader)
                  mask0 = mask0 and -33
              }
              6 -> {
                  descripcionAcceso = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descripcionAcceso",
                      "descripcionAcceso", reader)
                  mask0 = mask0 and -65
              }
              7 -> {
                  descripcionAnoAcademico = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descripcionAnoAcademico",
                      "descripcionAnoAcademico", reader)
                  mask0 = mask0 and -129
              }
              8 -> {
                  descripcionConvocatoria = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descripcionConvocatoria",
                      "descripcionConvocatoria", reader)
                  mask0 = mask0 and -257
              }
              9 -> {
                  descripcionModalidad = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descripcionModalidad",
                      "descripcionModalidad", reader)
                  mask0 = mask0 and -513
              }
              10 -> {
                  descripcionTipoMatricula = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descripcionTipoMatricula",
                      "descripcionTipoMatricula", reader)
                  mask0 = mask0 and -1025
              }
              11 -> {
                  indicadorSuperaMediaExpediente = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indicadorSuperaMediaExpediente",
                      "indicadorSuperaMediaExpediente", reader)
                  mask0 = mask0 and -2049
              }
              12 -> {
                  // Bit 12 is never cleared, so a missing or null mediaExpediente stays null and
                  // has no effect on which constructor is chosen.
                  mediaExpediente = nullableDoubleAdapter.fromJson(reader)
              }
              13 -> {
                  semestre = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("semestre",
                      "semestre", reader)
                  mask0 = mask0 and -8193
              }
              14 -> {
                  tipoMatricula = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tipoMatricula",
                      "tipoMatricula", reader)
                  mask0 = mask0 and -16385
              }
          }
      }
      reader.endObject()
      // -28672 is -1 with bits 0-14 cleared except bit 12 (-32768 + 4096): every name except
      // mediaExpediente was read, which also keeps the !! below from failing. Example: JSON
      // lacking only semestre keeps bit 13 set, so mask0 = -28672 + 8192 = -20480 and control
      // falls to the reflective path.
      if (mask0 == -28672) {
          // All parameters with defaults are set, invoke the constructor directly
          @Suppress("UNCHECKED_CAST", "RedundantSuppression")
          return DatosMatricula(
              anoAcademico!!,
              codAcceso!!,
              codCentro!!,
              codConvocatoria!!,
              codModalidad!!,
              descCodCentro!!,
              descripcionAcceso!!,
              descripcionAnoAcademico!!,
              descripcionConvocatoria!!,
              descripcionModalidad!!,
              descripcionTipoMatricula!!,
              indicadorSuperaMediaExpediente!!,
              mediaExpediente,
              semestre!!,
              tipoMatricula!!
          )
      }
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor: Constructor<DatosMatricula> = this.constructorRef ?:
          DatosMatricula::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Double::class.javaObjectType, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Storing the constructor spares later calls that also lack fields another
              // getDeclaredConstructor lookup.
              this.constructorRef = it }
      // Arguments follow the parameter types above: the fifteen fields, then mask0 telling which
      // take defaults, then null for the marker parameter.
      return localConstructor.newInstance(
          anoAcademico,
          codAcceso,
          codCentro,
          codConvocatoria,
          codModalidad,
          descCodCentro,
          descripcionAcceso,
          descripcionAnoAcademico,
          descripcionConvocatoria,
          descripcionModalidad,
          descripcionTipoMatricula,
          indicadorSuperaMediaExpediente,
          mediaExpediente,
          semestre,
          tipoMatricula,
          mask0,
          null
      )
  }

  /**
   * A null top-level value throws instead of producing JSON null; the names are written in the
   * same order as options.
   */
  override fun toJson(writer: JsonWriter, value_: DatosMatricula?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("anoAcademico")
      intAdapter.toJson(writer, value_.anoAcademico)
      writer.name("codAcceso")
      stringAdapter.toJson(writer, value_.codAcceso)
      writer.name("codCentro")
      intAdapter.toJson(writer, value_.codCentro)
      writer.name("codConvocatoria")
      stringAdapter.toJson(writer, value_.codConvocatoria)
      writer.name("codModalidad")
      intAdapter.toJson(writer, value_.codModalidad)
      writer.name("descCodCentro")
      stringAdapter.toJson(writer, value_.descCodCentro)
      writer.name("descripcionAcceso")
      stringAdapter.toJson(writer, value_.descripcionAcceso)
      writer.name("descripcionAnoAcademico")
      stringAdapter.toJson(writer, value_.descripcionAnoAcademico)
      writer.name("descripcionConvocatoria")
      stringAdapter.toJson(writer, value_.descripcionConvocatoria)
      writer.name("descripcionModalidad")
      stringAdapter.toJson(writer, value_.descripcionModalidad)
      writer.name("descripcionTipoMatricula")
      stringAdapter.toJson(writer, value_.descripcionTipoMatricula)
      writer.name("indicadorSuperaMediaExpediente")
      stringAdapter.toJson(writer, value_.indicadorSuperaMediaExpediente)
      writer.name("mediaExpediente")
      // mediaExpediente may be null here, and how that null is emitted is left to the nullable
      // adapter and the writer.
      nullableDoubleAdapter.toJson(writer, value_.mediaExpediente)
      writer.name("semestre")
      intAdapter.toJson(writer, value_.semestre)
      writer.name("tipoMatricula")
      stringAdapter.toJson(writer, value_.tipoMatricula)
      writer.endObject()
  }
}
