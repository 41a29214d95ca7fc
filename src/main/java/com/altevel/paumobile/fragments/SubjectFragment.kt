/*
 * Shows the detail of one subject. It takes an Asignatura from the fragment arguments and puts its
 * description in the action bar title. It then fills the final-mark label from the attendance
 * flag, the mark and the pass flag, and lists the subject's grades in a RecyclerView through
 * SubjectAdapter.
 */
package com.altevel.paumobile.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.altevel.paumobile.R
import com.altevel.paumobile.adapters.SubjectAdapter
import com.altevel.paumobile.databinding.FragmentSubjectBinding
import com.altevel.paumobile.model.Asignatura

class SubjectFragment : Fragment(R.layout.fragment_subject) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentSubjectBinding.bind(view)

        // The arguments must hold an Asignatura under "subject". If the value is missing or of
        // another type, the cast throws.
        val subject = arguments?.get("subject") as Asignatura

        (activity as AppCompatActivity).supportActionBar?.title = subject.descripcion

        // Only the exact values "N" and "S" count here. Any other value means attended and not
        // passed.
        val notAttended = subject.indicadorPresenta == "N"
        val passed = subject.indicadorSupera == "S"
        // A null mark becomes -1.0, so it takes the negative branch and shows the empty-field text
        // instead of a number.
        val mark = subject.notaNum ?: -1.0

        // Returning here skips the list setup below, so a subject that was not sat shows only the
        // label.
        if (notAttended) {
            binding.tvFinalMark.text = getString(R.string.not_attended)
            return
        } else {
            if (mark < 0) {
                binding.tvFinalMark.text = getString(R.string.empty_field)
            } else {
                binding.tvFinalMark.text = mark.toString()
                // The colour follows only the pass flag, not the mark. For example, 4.0 with "S"
                // is green, while 6.0 with any other flag is red.
                val color =
                    if (passed) ContextCompat.getColor(requireContext(), R.color.green_color) else
                        ContextCompat.getColor(requireContext(), R.color.red_color)
                binding.tvFinalMark.setTextColor(color)
            }
        }

        binding.rvSubject.layoutManager = LinearLayoutManager(context)
        binding.rvSubject.addItemDecoration(DividerItemDecoration(binding.rvSubject.context, DividerItemDecoration.VERTICAL))

        val adapter = SubjectAdapter(subject.calificaciones)

        binding.rvSubject.adapter = adapter
    }
}
