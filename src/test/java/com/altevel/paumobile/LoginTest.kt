/*
 * Robolectric tests for the sign-in screen: a successful sign-in, refusals caught before sending,
 * a password the server refuses, StandIn stopped, the links and the form animation, and the
 * request hash. signIn binds the login layout already on screen and fills both fields. It sets the
 * terms switch, clicks the button and idles before returning, so tests can assert at once or wait
 * for later results.
 */
package com.altevel.paumobile

import android.content.Context
import android.graphics.Canvas
import android.net.Uri
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.altevel.paumobile.databinding.FragmentLoginBinding
import com.altevel.paumobile.fragments.SharedViewModel
import com.altevel.paumobile.network.Auth
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun startStandIn() = StandIn.start()

    private fun signIn(activity: MainActivity, identity: String, password: String, terms: Boolean = true): FragmentLoginBinding {
        // The binding wraps the existing tree instead of inflating a new one, so the test drives
        // the very views the screen shows.
        val binding = FragmentLoginBinding.bind(activity.findViewById(R.id.motion_layout))
        binding.textInputLayoutIdentity.editText!!.setText(identity)
        binding.textInputLayoutPassword.editText!!.setText(password)
        binding.swDisclaimer.isChecked = terms
        binding.btnLogin.performClick()
        idle()
        return binding
    }

    @Test
    fun signsInStoresIdentityAndOpensExamsList() {
        val activity = launch()
        signIn(activity, "ana", ANA_PASSWORD)

        waitUntil("the exams list") { destination(activity) == R.id.examsFragment }
        val preferences = activity.getSharedPreferences("SIGMAPAU", Context.MODE_PRIVATE)
        assertEquals(ANA, preferences.getString("user", ""))
        assertEquals(ANA_PASSWORD, preferences.getString("pass", ""))
        // This checks only that some token was stored, not its value.
        assertTrue(ViewModelProvider(activity)[SharedViewModel::class.java].token.value!!.isNotEmpty())
        // The sign-in screen was left within its first second: its form move must not crash the app.
        val crashes = ArrayList<Throwable>()
        val thread = Thread.currentThread()
        // The previous handler is kept and put back, so crashes collected here do not change
        // handling in later tests.
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        // One second of main-looper time spans the delay after which the form moves in.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        thread.uncaughtExceptionHandler = handler
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun emptyFieldAndTermsOffAreRefusedBeforeSending() {
        val activity = launch()

        // A password of one space is refused like an empty one.
        signIn(activity, "ana", " ")
        assertEquals(activity.getString(R.string.error_missing_login), shownDialogs().last().message())
        signIn(activity, "ana", ANA_PASSWORD, terms = false)
        assertEquals(activity.getString(R.string.error_missing_tos), shownDialogs().last().message())
        assertEquals(R.id.loginFragment, destination(activity))
    }

    @Test
    fun refusedPasswordShowsServerMessageOnceAndFreesButton() {
        val activity = launch()
        val binding = signIn(activity, "ana", "wrong")

        waitUntil("the refusal") { shownDialogs().isNotEmpty() }
        // The dialog shows the server's own message text, not a string resource.
        assertEquals("Identificación o contraseña incorrecta", shownDialogs().single().message())
        assertTrue(binding.btnLogin.isEnabled)
        assertEquals(activity.getString(R.string.login), binding.btnLogin.text.toString())

        // Signing in right afterwards does not show the refusal again on the exams list.
        signIn(activity, "ana", ANA_PASSWORD)
        waitUntil("the exams list") { destination(activity) == R.id.examsFragment }
        assertEquals(1, shownDialogs().size)
    }

    @Test
    fun noServerShowsNetworkMessage() {
        // StandIn is stopped before launch, so the very first request fails.
        StandIn.stop()
        try {
            val activity = launch()
            signIn(activity, "ana", ANA_PASSWORD)

            waitUntil("the network error") { shownDialogs().isNotEmpty() }
            assertEquals(activity.getString(R.string.http_error_network), shownDialogs().single().message())
        } finally {
            StandIn.start()
        }
    }

    @Test
    fun linksOpenTheirUrlsAndFormMovesInAfterOneSecond() {
        val activity = launch()
        val binding = FragmentLoginBinding.bind(activity.findViewById(R.id.motion_layout))

        fun open(view: TextView, index: Int): Uri? {
            val text = view.text as Spanned
            text.getSpans(0, text.length, URLSpan::class.java)[index].onClick(view)
            // Each link starts an activity; Robolectric records its intent, and the intent's Uri
            // is returned.
            return shadowOf(activity).nextStartedActivity.data
        }
        assertEquals(Uri.parse(activity.getString(R.string.url_terms)), open(binding.tvDisclaimer, 0))
        assertEquals(Uri.parse(activity.getString(R.string.url_privacy)), open(binding.tvDisclaimer, 1))
        assertEquals(Uri.parse(activity.getString(R.string.pass_url)), open(binding.tvForgetPass, 0))

        // At 900 ms the form is still in its start state. Another 200 ms passes the one-second
        // mark, and it reaches end.
        ShadowLooper.idleMainLooper(900, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(R.id.start, binding.motionLayout.currentState)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(R.id.end, binding.motionLayout.currentState)
        // MotionLayout moves on as the screen draws: the form fades in to its end state.
        val form = activity.findViewById<android.view.View>(R.id.login_form)
        // Each poll draws once onto an empty Canvas, and the wait ends only when the form's alpha
        // is exactly 1.
        waitUntil("the form to fade in") { binding.motionLayout.draw(Canvas()); form.alpha == 1f }
    }

    @Test
    fun hashJoinsValuesInKeyOrderWithSecretAndKeepsLeadingZeros() {
        // md5("0~161~2~pau-local-secret"): uppercase keys sort first, secreto is added last.
        val params = mutableMapOf("b" to "2", "a" to "161", "B" to "0")
        // The expected digest begins with zero hex digits, so the hash must be padded to all 32
        // characters rather than drop them.
        assertEquals("00f33865254e181096b405efa78e9b9b", Auth().generateHash(params))
    }
}
