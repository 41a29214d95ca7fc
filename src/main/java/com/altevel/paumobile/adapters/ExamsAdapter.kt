/*
 * Lists exam sittings, each row showing five descriptive fields from the sitting's enrolment data,
 * and reports a row tap by passing the whole Convocatoria to the callback.
 */
package com.altevel.paumobile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.altevel.paumobile.R
import com.altevel.paumobile.model.Convocatoria

class ExamsAdapter(private val exams: List<Convocatoria>, private val clickListener: (Convocatoria) -> Unit) : RecyclerView.Adapter<ExamsAdapter.ViewHolder>() {

    override fun getItemCount(): Int = exams.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(exams[position], clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    class ViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val academicCourse = itemView.findViewById<TextView>(R.id.tv_academic_course)
        private val examType = itemView.findViewById<TextView>(R.id.tv_exam_type)
        private val phase = itemView.findViewById<TextView>(R.id.tv_phase)
        private val examType2 = itemView.findViewById<TextView>(R.id.tv_exam_type2)
        private val studentType = itemView.findViewById<TextView>(R.id.tv_student_type)

        fun bind(exam: Convocatoria, clickListener: (Convocatoria) -> Unit) {

            // With datosMatricula null every field gets null text, which a TextView shows as
            // empty, so a recycled row does not keep old values.
            academicCourse.text = exam.datosMatricula?.descripcionAnoAcademico
            examType.text = exam.datosMatricula?.descripcionAcceso
            phase.text = exam.datosMatricula?.descripcionTipoMatricula
            examType2.text = exam.datosMatricula?.descripcionModalidad
            studentType.text = exam.datosMatricula?.descCodCentro

            // The listener is replaced on each bind so it always refers to the exam currently
            // shown.
            itemView.setOnClickListener { clickListener(exam) }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                // Rows are inflated from item_exams without being attached; RecyclerView adds them
                // to parent.
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.item_exams, parent, false)
                return ViewHolder(view)
            }
        }
    }
}
