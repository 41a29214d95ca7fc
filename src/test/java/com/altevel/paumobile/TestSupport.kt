package com.altevel.paumobile

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.net.Socket
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Users of stubs/grades.json, as LoginFragment stores them. */
const val ANA = "ANA@PAU"
const val ANA_PASSWORD = "ana2024"
const val LUIS = "LUIS@PAU"

/**
 * Starts the grades server stand-in as the README does (java -cp "$(cat target/classpath.txt)"
 * stubs/GradesServer.java), on base_url's port, unless one already answers there.
 */
object StandIn {
    private const val PORT = 8931

    fun start() {
        if (answers()) return
        val process = ProcessBuilder("${System.getProperty("java.home")}/bin/java", "-cp", File("target/classpath.txt").readText().trim(), "stubs/GradesServer.java")
            .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val end = System.currentTimeMillis() + 30_000
        while (!answers()) {
            if (System.currentTimeMillis() > end) fail("the stand-in did not start")
            Thread.sleep(100)
        }
    }

    /** Stops the stand-in this JVM started, so the app finds no server. */
    fun stop() {
        ProcessHandle.current().children()
            .filter { it.info().arguments().orElse(emptyArray()).any { a -> a.endsWith("GradesServer.java") } }
            .forEach { it.destroy(); it.onExit().get() }
        check(!answers()) { "a stand-in started by hand answers on $PORT: stop it for the no-server tests" }
    }

    private fun answers() = try {
        Socket("localhost", PORT).close(); true
    } catch (e: Exception) {
        false
    }
}

/** Stores an identity as a sign-in does, or none, then starts MainActivity as the launcher. */
fun launch(user: String? = null, pass: String = ANA_PASSWORD): MainActivity {
    if (user != null) {
        RuntimeEnvironment.getApplication().getSharedPreferences("SIGMAPAU", Context.MODE_PRIVATE)
            .edit().putString("user", user).putString("pass", pass).commit()
    }
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idle()
    return activity
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until the condition holds, as replies of the stand-in come in. */
fun waitUntil(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(20)
    }
}

/** Runs the main looper a little ahead, so that a frame lays the screen out. */
fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

/** Each row of a list, read while it shows, as a user scrolls to it. */
fun <T> RecyclerView.rows(read: (View) -> T): List<T> = (0 until adapter!!.itemCount).map { read(row(it)) }

private fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    frame()
    // A list inside a pager page is not laid out again by the frame: lay it out where it stands.
    measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(left, top, right, bottom)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

/** Taps the row of a list that shows this text, as a user would. */
fun RecyclerView.tap(text: String) {
    val shown = rows { row -> ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
    row(shown.indexOf(true)).performClick()
    idle()
}

fun destination(activity: MainActivity) =
    Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id

fun shownDialogs(): List<AlertDialog> = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()

fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()
