/*
 * Picks the first screen in onCreate. If a non-empty "user" is stored in the private preferences,
 * it navigates to exams; otherwise it navigates to login.
 */
package com.altevel.paumobile.fragments

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.altevel.paumobile.R

class MainFragment : Fragment(R.layout.fragment_main) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isUserLoggedIn()) {
            findNavController().navigate(R.id.action_mainFragment_to_examsFragment)
        } else {
            findNavController().navigate(R.id.action_mainFragment_to_loginFragment)
        }
    }

    private fun isUserLoggedIn(): Boolean {
        val sp = requireActivity().getSharedPreferences("SIGMAPAU", Context.MODE_PRIVATE)
        val user = sp.getString("user", "")
        // A missing key returns the default "", so it counts as logged out.
        return user != ""
    }
}
