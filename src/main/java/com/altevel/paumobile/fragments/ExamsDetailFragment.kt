/*
 * Shows a list of Convocatoria passed in the fragment arguments as ViewPager pages with matching
 * tabs. A Fase chosen inside a page is forwarded to the phase screen through navigation.
 */
package com.altevel.paumobile.fragments

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import com.altevel.paumobile.R
import com.altevel.paumobile.adapters.ExamDetailVPAdapter
import com.altevel.paumobile.databinding.FragmentExamsDetailBinding
import com.altevel.paumobile.model.Convocatoria
import com.altevel.paumobile.model.Fase
import timber.log.Timber

class ExamsDetailFragment: Fragment(R.layout.fragment_exams_detail) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentExamsDetailBinding.bind(view)

        // The arguments must hold a list under "list"; if they are missing, the cast of null to a
        // non-null List throws.
        val callList = arguments?.get("list") as List<Convocatoria>

        binding.viewPager.adapter = ExamDetailVPAdapter(callList) { onClick(it) }
        // Each tab takes the descripcion of the Convocatoria at the same position, so tabs and
        // pages stay aligned.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = callList[position].descripcion
            binding.viewPager.setCurrentItem(tab.position, true)
        }.attach()


        // With a single Convocatoria, the tab indicator is recolored to colorPrimary.
        if (callList.size == 1) binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }

    /**
     * Opens the phase screen with the chosen Fase under the key "fase".
     */
    private fun onClick(phase: Fase) {
        Timber.d("onClick Fase: $phase")
        findNavController().navigate(
            R.id.action_examsDetailFragment_to_phaseFragment,
            bundleOf("fase" to phase)
        )
    }
}
