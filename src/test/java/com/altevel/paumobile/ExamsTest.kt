package com.altevel.paumobile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.altevel.paumobile.fragments.SharedViewModel
import com.altevel.paumobile.model.DatosMatricula
import com.altevel.paumobile.network.HttpHandler
import com.squareup.moshi.Moshi
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ExamsTest {
    @Before
    fun startStandIn() = StandIn.start()

    @Test
    @Config(qualifiers = "h160dp") // a screen short enough for the service text to be capped
    fun listsYearsNewestFirstWithNameAndServiceText() {
        val activity = launch(ANA)
        val alert = activity.findViewById<TextView>(R.id.alert_text)
        waitUntil("the marks and the service text") { rows(activity).isNotEmpty() && alert.visibility == View.VISIBLE }

        assertEquals(listOf("Curso 2024-25", "Curso 2023-24", "Curso 2022-23"), rows(activity).map { it.text(R.id.tv_academic_course) })
        assertEquals("Ana García López", activity.supportActionBar!!.subtitle)
        assertTrue(alert.text.startsWith("Las calificaciones publicadas son provisionales."))
        // The long service text is capped at a quarter of the screen's height, after a layout pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val height = activity.findViewById<View>(R.id.alert_scroll_layout).layoutParams.height
        assertEquals(activity.resources.displayMetrics.heightPixels / 4, height)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.exams_error).visibility)
    }

    @Test
    fun errorOnRefreshShowsOneDialogAndStopsSpinner() {
        val activity = launch(ANA)
        waitUntil("the marks") { rows(activity).isNotEmpty() }
        StandIn.stop()
        try {
            val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_container)
            swipe.isRefreshing = true
            val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

            waitUntil("the network error") { shownDialogs().isNotEmpty() }
            assertEquals(activity.getString(R.string.http_error_network), shownDialogs().single().message())
            assertFalse(swipe.isRefreshing)
            val vm = ViewModelProvider(activity)[SharedViewModel::class.java]
            assertEquals(HttpHandler.AlreadyHandled.code.toString(), vm.error.value)
        } finally {
            StandIn.start()
        }
    }

    @Test
    fun userWithoutSittingsSeesExamsError() {
        val activity = launch(LUIS, "luis2024")
        val error = activity.findViewById<View>(R.id.exams_error)

        waitUntil("the exams error") { error.visibility == View.VISIBLE }
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rv_exams).adapter!!.itemCount)
    }

    @Test
    fun registrationWithoutSomeKeysKeepsItsRecordAverage() {
        val json = """{"anoAcademico": 2023, "mediaExpediente": 8.4}"""
        val registration = Moshi.Builder().build().adapter(DatosMatricula::class.java).fromJson(json)!!
        assertEquals(8.4, registration.mediaExpediente!!, 0.0)
        assertEquals("", registration.codAcceso)
    }
}

/** The laid-out rows of the exams list. */
fun rows(activity: AppCompatActivity): List<View> {
    val list = activity.findViewById<RecyclerView>(R.id.rv_exams) ?: return emptyList()
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
