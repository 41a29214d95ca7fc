package com.altevel.paumobile

import com.altevel.paumobile.databinding.FragmentLoginBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun withoutStoredIdentityOpensSignInWithEveryView() {
        val activity = launch()

        assertEquals(R.id.loginFragment, destination(activity))
        // Binding the sign-in layout to this view throws if any view it requires is missing, so
        // this checks every view.
        val view = activity.findViewById<android.view.View>(R.id.motion_layout)
        assertNotNull(FragmentLoginBinding.bind(view).btnLogin)
    }

    @Test
    fun withStoredIdentityOpensExamsList() {
        StandIn.start()
        val activity = launch(ANA)

        assertEquals(R.id.examsFragment, destination(activity))
    }
}
