package com.altevel.paumobile

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    private lateinit var activity: MainActivity

    @Before
    fun signedIn() {
        StandIn.start()
        activity = launch(ANA)
        // Tests act on the exams list, so setup waits until the marks reply has set its adapter;
        // without this, tap would find no rows.
        waitUntil("the marks") { activity.findViewById<RecyclerView>(R.id.rv_exams).adapter != null }
    }

    private fun answerLogout(button: Int) {
        shadowOf(activity).clickMenuItem(R.id.action_logout)
        // The logout test answers twice, so its first dialog is still among the shown ones; last()
        // takes the newest.
        val dialog = shownDialogs().last()
        assertEquals(activity.getString(R.string.logout), dialog.message())
        dialog.getButton(button).performClick()
        idle()
    }

    @Test
    fun logoutAsksAndOnYesRestartsAtSignInWithNothingStored() {
        // This is the same preferences file that launch writes the identity to.
        val preferences = activity.getSharedPreferences("SIGMAPAU", Context.MODE_PRIVATE)
        answerLogout(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(ANA, preferences.getString("user", ""))
        assertFalse(activity.isFinishing)
        assertEquals(R.id.examsFragment, destination(activity))

        answerLogout(DialogInterface.BUTTON_POSITIVE)
        assertTrue(preferences.all.isEmpty())
        assertTrue(activity.isFinishing)
        // Accepting finishes this activity and starts another; building one from that intent
        // stands in for the relaunch.
        val restart = shadowOf(activity).nextStartedActivity
        val restarted = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        idle()
        assertEquals(R.id.loginFragment, destination(restarted))
        assertFalse(restarted.supportActionBar!!.isShowing)
    }

    @Test
    fun actionBarShowsUpBelowTheListAndUpGoesBack() {
        val bar = activity.supportActionBar!!
        // This is a local function so that each check reads the bar's current display options.
        fun up() = bar.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0
        assertTrue(bar.isShowing)
        assertFalse(up())

        activity.findViewById<RecyclerView>(R.id.rv_exams).tap("Curso 2023-24")
        assertEquals(R.id.examsDetailFragment, destination(activity))
        assertTrue(bar.isShowing && up())

        // android.R.id.home is the item the up arrow sends.
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        idle()
        assertEquals(R.id.examsFragment, destination(activity))
        assertFalse(up())
        // Nothing of sign-in is under the list: back leaves the app.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
