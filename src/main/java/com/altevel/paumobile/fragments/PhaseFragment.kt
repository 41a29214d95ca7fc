/*
 * Lists the subjects of one phase. The Fase comes from the "fase" argument and its descripcion
 * becomes the action bar title. Its asignaturas feed a vertical RecyclerView with dividers, and
 * tapping a subject opens the subject screen with that Asignatura.
 */
package com.altevel.paumobile.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.altevel.paumobile.R
import com.altevel.paumobile.adapters.PhaseAdapter
import com.altevel.paumobile.databinding.FragmentPhaseBinding
import com.altevel.paumobile.model.Asignatura
import com.altevel.paumobile.model.Fase
import timber.log.Timber

class PhaseFragment : Fragment(R.layout.fragment_phase) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentPhaseBinding.bind(view)
        // The cast throws if the "fase" argument is missing or is not a Fase.
        val phase = arguments?.get("fase") as Fase

        val activityApp = activity as AppCompatActivity

        // If the activity has no support action bar, the title is simply left unchanged.
        activityApp.supportActionBar?.apply { title = phase.descripcion }

        // Set up RecyclerView
        binding.rvPhase.layoutManager = LinearLayoutManager(context)
        binding.rvPhase.addItemDecoration(
            DividerItemDecoration(
                binding.rvPhase.context, DividerItemDecoration.VERTICAL
            )
        )
        // The adapter gets a click lambda, and each tapped Asignatura is passed on to onClick.
        binding.rvPhase.adapter = PhaseAdapter(phase.asignaturas) { onClick(it) }
    }

    private fun onClick(item: Asignatura) {
        Timber.i("onClick Exam: $item")

        // The tapped subject is put into the bundle under the key "subject" for the destination
        // screen.
        findNavController().navigate(
            R.id.action_phaseFragment_to_subjectFragment,
            bundleOf("subject" to item)
        )
    }
}
