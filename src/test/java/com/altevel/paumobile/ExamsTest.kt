/*
 * Robolectric tests for the exams list screen, each run after StandIn.start(). They cover the year
 * list and the service text, a refresh that fails once StandIn is stopped, a user with no
 * sittings, and decoding a registration with keys left out. Tests wait on visible state before
 * asserting because the screen fills in asynchronously.
 */
package com.altevel.paumobile

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.altevel.paumobile.fragments.SharedViewModel
import com.altevel.paumobile.model.DatosMatricula
import com.altevel.paumobile.network.HttpHandler
import com.squareup.moshi.Moshi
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
        val list = activity.findViewById<RecyclerView>(R.id.rv_exams)
        // Both conditions are awaited, so no assertion below runs against a half-loaded screen.
        waitUntil("the marks and the service text") { list.adapter != null && alert.visibility == View.VISIBLE }

        assertEquals(listOf("Curso 2024-25", "Curso 2023-24", "Curso 2022-23"), list.rows { it.text(R.id.tv_academic_course) })
        assertEquals("Ana García López", activity.supportActionBar!!.subtitle)
        assertTrue(alert.text.startsWith("Las calificaciones publicadas son provisionales."))
        // The long service text is capped at a quarter of the screen's height.
        val height = activity.findViewById<View>(R.id.alert_scroll_layout).layoutParams.height
        // The cap is integer division of the screen height in pixels by four.
        assertEquals(activity.resources.displayMetrics.heightPixels / 4, height)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.exams_error).visibility)
    }

    @Test
    fun errorOnRefreshShowsOneDialogAndStopsSpinner() {
        val activity = launch(ANA)
        waitUntil("the marks") { activity.findViewById<RecyclerView>(R.id.rv_exams).adapter != null }
        // Stopping StandIn after the first load makes the refresh request fail with the network
        // error.
        StandIn.stop()
        try {
            val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_container)
            swipe.isRefreshing = true
            // SwipeRefreshLayout offers no public way to fire its listener. The private mListener
            // field is therefore read by reflection and called directly.
            val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

            waitUntil("the network error") { shownDialogs().isNotEmpty() }
            assertEquals(activity.getString(R.string.http_error_network), shownDialogs().single().message())
            assertFalse(swipe.isRefreshing)
            val vm = ViewModelProvider(activity)[SharedViewModel::class.java]
            // Once the dialog has been shown, the shared error value holds AlreadyHandled's code
            // as text.
            assertEquals(HttpHandler.AlreadyHandled.code.toString(), vm.error.value)
        } finally {
            // Restarting in finally keeps a failed assertion from leaving later tests without
            // StandIn.
            StandIn.start()
        }
    }

    @Test
    fun userWithoutSittingsSeesExamsError() {
        val activity = launch(LUIS, "luis2024")
        val error = activity.findViewById<View>(R.id.exams_error)

        waitUntil("the exams error") { error.visibility == View.VISIBLE }
        // The list still gets an adapter, only with zero items.
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rv_exams).adapter!!.itemCount)
    }

    @Test
    fun registrationWithoutSomeKeysKeepsItsRecordAverage() {
        val json = """{"anoAcademico": 2023, "mediaExpediente": 8.4}"""
        // A plain Moshi instance is given JSON with only two of the registration's keys, so
        // decoding must not fail on the absent ones.
        val registration = Moshi.Builder().build().adapter(DatosMatricula::class.java).fromJson(json)!!
        assertEquals(8.4, registration.mediaExpediente!!, 0.0)
        assertEquals("", registration.codAcceso)
    }
}
