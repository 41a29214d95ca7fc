/*
 * Robolectric tests for the exam detail screens, each run after StandIn.start(). signedIn launches
 * MainActivity with ANA and waits for the marks list. openDetail then taps the 2023-24 year, and
 * openPhase taps a phase on the first page, so the phase and subject tests depend on that
 * navigation order. Other tests build the adapters directly from hand-made Convocatoria, Fase,
 * Asignatura and Calificacion values. They check the access-result ladder, what recycled rows
 * show, and a Parcel round trip.
 */
package com.altevel.paumobile

import android.os.Parcel
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.altevel.paumobile.adapters.ExamDetailVPAdapter
import com.altevel.paumobile.adapters.ExamDetailVPInternalAdapter
import com.altevel.paumobile.adapters.PhaseAdapter
import com.altevel.paumobile.adapters.SubjectAdapter
import com.altevel.paumobile.model.Asignatura
import com.altevel.paumobile.model.Calificacion
import com.altevel.paumobile.model.Convocatoria
import com.altevel.paumobile.model.DatosMatricula
import com.altevel.paumobile.model.Fase
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetailTest {
    private lateinit var activity: MainActivity
    /**
     * These are getters rather than stored values because the colours can only be resolved once
     * signedIn has set activity.
     */
    private val green get() = ContextCompat.getColor(activity, R.color.green_color)
    private val red get() = ContextCompat.getColor(activity, R.color.red_color)

    @Before
    fun signedIn() {
        StandIn.start()
        activity = launch(ANA)
        // The marks arrive asynchronously; every test taps or reads rows, so each needs the
        // adapter set first.
        waitUntil("the marks") { list(R.id.rv_exams).adapter != null }
    }

    private fun list(id: Int) = activity.findViewById<RecyclerView>(id)

    /**
     * ViewPager2 keeps its pages in an inner RecyclerView at child 0. This takes that list's first
     * row, the page of the first tab.
     */
    private fun page() = (activity.findViewById<ViewPager2>(R.id.view_pager).getChildAt(0) as RecyclerView).rows { it }[0]

    private fun openDetail() = list(R.id.rv_exams).tap("Curso 2023-24")

    private fun openPhase(phase: String) {
        openDetail()
        // The phase is searched in the first page's own list, so openPhase opens phases of the
        // first sitting only.
        page().findViewById<RecyclerView>(R.id.rv_detail).tap(phase)
    }

    @Test
    fun detailShowsEachSittingOfTheYearWithResultAndPhases() {
        openDetail()

        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Ordinaria 2024", "Extraordinaria 2024"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        val page = page()
        assertEquals(activity.getString(R.string.success), page.text(R.id.tv_at_qualification_mark))
        assertEquals("7.85", page.text(R.id.tv_final_average_mark))
        assertEquals(green, page.findViewById<TextView>(R.id.tv_final_average_mark).currentTextColor)
        // This registration lacks some keys; its record average still shows.
        assertEquals("8.4", page.text(R.id.tv_total_average_mark))
        assertEquals(green, page.findViewById<TextView>(R.id.tv_total_average_mark).currentTextColor)
        val phase = page.findViewById<RecyclerView>(R.id.rv_detail).rows { it }[0]
        assertEquals(listOf("Fase general", "Indefinida", "7.85"), listOf(R.id.tv_phase_subject, R.id.tv_validity, R.id.tv_phase_item_mark).map { phase.text(it) })
        // The phase mark's colour is read from the tint of its background image, not from the text
        // colour.
        assertEquals(green, ImageViewCompat.getImageTintList(phase.findViewById<ImageView>(R.id.img_phase_subject_mark_bg_color))!!.defaultColor)
    }

    @Test
    fun phaseShowsItsSubjects() {
        openPhase("Fase general")

        assertEquals(R.id.phaseFragment, destination(activity))
        assertEquals("Fase general", activity.supportActionBar!!.title)
        val rows = list(R.id.rv_phase).rows { listOf(R.id.tv_phase_subject, R.id.tv_validity, R.id.tv_phase_item_mark).map(it::text) }
        assertEquals(listOf("Lengua Castellana y Literatura II", "Matemáticas II", "Historia de España"), rows.map { it[0] })
        // In a subject row the validity view carries the correction description, here Segunda
        // corrección.
        assertEquals(listOf("Matemáticas II", "Segunda corrección", "8.2"), rows[1])
    }

    @Test
    fun subjectShowsFinalMarkAndItsMarks() {
        openPhase("Fase general")
        list(R.id.rv_phase).tap("Matemáticas II")

        assertEquals("Matemáticas II", activity.supportActionBar!!.title)
        assertEquals("8.2", activity.findViewById<TextView>(R.id.tv_final_mark).text.toString())
        assertEquals(green, activity.findViewById<TextView>(R.id.tv_final_mark).currentTextColor)
        // One row per Calificacion of the subject: two marks, two rows.
        assertEquals(listOf("8.0", "8.4"), list(R.id.rv_subject).rows { it.text(R.id.tv_subject_item_mark) })
    }

    @Test
    fun notAttendedSubjectShowsSoWithoutMarks() {
        openPhase("Fase voluntaria")
        list(R.id.rv_phase).tap("Química")

        assertEquals(activity.getString(R.string.not_attended), activity.findViewById<TextView>(R.id.tv_final_mark).text.toString())
        // A subject not attended gets no marks adapter at all, not an empty one.
        assertNull(list(R.id.rv_subject).adapter)
    }

    @Test
    fun accessResultFollowsItsOrder() {
        // Varies only the four values that decide the result cell. A null datosMatricula keeps the
        // record average out of the case.
        fun sitting(presenta: String, disponible: String, nota: Double?, supera: String) = Convocatoria(
            datosMatricula = null, indicadorPresenta = presenta, indicadorNotaDisponible = disponible,
            notaNumAcceso = nota, indicadorSupera = supera,
        )
        // Each case is one step down the ladder. presenta N shows not_attended whatever else is
        // set. presenta S with disponible N shows the empty text in grey. A 0.0 or null mark shows
        // failed in red with an empty mark. supera N shows failed with its 4.3 in red. Only 7.5
        // with supera S shows success in green.
        val sittings = listOf(
            sitting("N", "N", 9.0, "S"), sitting("S", "N", 9.0, "S"), sitting("S", "S", 0.0, "S"),
            sitting("S", "S", null, "S"), sitting("S", "S", 4.3, "N"), sitting("S", "S", 7.5, "S"),
        )
        val adapter = ExamDetailVPAdapter(sittings) {}
        val results = sittings.indices.map { position ->
            val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
            adapter.onBindViewHolder(holder, position)
            val result = holder.itemView.findViewById<TextView>(R.id.tv_at_qualification_mark)
            Triple(result.text.toString(), holder.itemView.text(R.id.tv_final_average_mark), result.currentTextColor)
        }

        val empty = activity.getString(R.string.empty_field)
        val failed = activity.getString(R.string.failed)
        val grey = ContextCompat.getColor(activity, R.color.light_text_color)
        assertEquals(listOf(
            Triple(activity.getString(R.string.not_attended), empty, grey), Triple(empty, empty, grey),
            Triple(failed, empty, red), Triple(failed, empty, red), Triple(failed, "4.3", red),
            Triple(activity.getString(R.string.success), "7.5", green),
        ), results)
    }

    @Test
    fun reusedRowsShowNothingOfTheRowBefore() {
        // A row bound to a mark, then reused for one without, as the lists recycle rows.
        fun <H : RecyclerView.ViewHolder> reused(adapter: RecyclerView.Adapter<H>): View {
            val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
            adapter.onBindViewHolder(holder, 0)
            adapter.onBindViewHolder(holder, 1)
            return holder.itemView
        }
        // INVISIBLE rather than GONE keeps the mark's space in the row, and the background tint
        // must be cleared to null rather than recoloured.
        fun View.markHidden(mark: Int, background: Int) =
            findViewById<View>(mark).visibility == View.INVISIBLE && ImageViewCompat.getImageTintList(findViewById(background)) == null
        val marked = Fase(notaNumFase = 7.85, indicadorSupera = "S")
        val page = reused(ExamDetailVPAdapter(listOf(
            Convocatoria(datosMatricula = DatosMatricula(mediaExpediente = 8.4), notaNumAcceso = 7.85, fases = listOf(marked)),
            Convocatoria(datosMatricula = null, notaNumAcceso = null),
        )) {})
        val phase = reused(ExamDetailVPInternalAdapter(listOf(marked, Fase(notaNumFase = null, indicadorPresenta = "N"))) {})
        // The second subject has a 0.0 mark and a tipoCorreccion but no description. Its validity
        // view must end GONE rather than keep the first subject's Segunda corrección.
        val subject = reused(PhaseAdapter(listOf(
            Asignatura(notaNum = 6.5, descripcionCorreccion = "Segunda corrección"), Asignatura(notaNum = 0.0, tipoCorreccion = "1"),
        )) {})
        val mark = reused(SubjectAdapter(listOf(Calificacion(notaNum = 8.0), Calificacion(notaNum = null))))

        // The second sitting has no datosMatricula, so its record average shows the empty_field
        // text in the light colour, not the first sitting's 8.4 in green.
        assertEquals(activity.getString(R.string.empty_field), page.text(R.id.tv_total_average_mark))
        assertEquals(ContextCompat.getColor(activity, R.color.light_text_color), page.findViewById<TextView>(R.id.tv_total_average_mark).currentTextColor)
        assertTrue(phase.markHidden(R.id.tv_phase_item_mark, R.id.img_phase_subject_mark_bg_color))
        assertTrue(subject.markHidden(R.id.tv_phase_item_mark, R.id.img_phase_subject_mark_bg_color))
        assertEquals(View.GONE, subject.findViewById<View>(R.id.tv_validity).visibility)
        assertTrue(mark.markHidden(R.id.tv_subject_item_mark, R.id.img_subject_mark_bg_color))
    }

    @Test
    fun sittingSurvivesParcelWithNullMarks() {
        // Every nullable mark is null and every nested list has one entry, so the round trip meets
        // nulls at each level: sitting, registration, phase, subject and mark.
        val subject = Asignatura(calificaciones = listOf(Calificacion(notaNum = null, indicadorPresenta = "N")), codigo = 4, descripcion = "Física", notaNum = null)
        val sitting = Convocatoria(
            anoAcademico = 2023, descripcion = "Ordinaria 2024", notaNumAcceso = null, semestre = 1,
            datosMatricula = DatosMatricula(anoAcademico = 2023, descCodCentro = "IES", mediaExpediente = null),
            fases = listOf(Fase(asignaturas = listOf(subject), codFase = 2, notaNumFase = null, validez = "Indefinida")),
        )
        val parcel = Parcel.obtain()
        sitting.writeToParcel(parcel, 0)
        // Rewinding is needed because createFromParcel reads from the current position, which
        // after writing sits past the data.
        parcel.setDataPosition(0)

        // This assertion needs Convocatoria and everything nested in it to compare by value.
        assertEquals(sitting, Convocatoria.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
