/*
 * Binds one page per Convocatoria, showing its access result, final mark and record average above
 * a nested list of that exam's phases. Each bind creates an ExamDetailVPInternalAdapter and hands
 * it the same phase click callback, so a tap on any phase row in any page reaches the caller's
 * lambda.
 */
package com.altevel.paumobile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.altevel.paumobile.R
import com.altevel.paumobile.model.Convocatoria
import com.altevel.paumobile.model.Fase

class ExamDetailVPAdapter(private val exams: List<Convocatoria>, private val clickListener: (Fase) -> Unit) : RecyclerView.Adapter<ExamDetailVPAdapter.ViewHolder>() {

    override fun getItemCount(): Int = exams.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(exams[position], clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    class ViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvAtQualificationMark = itemView.findViewById<TextView>(R.id.tv_at_qualification_mark)
        private val tvFinalAverageMark = itemView.findViewById<TextView>(R.id.tv_final_average_mark)
        private val tvTotalAverageMark = itemView.findViewById<TextView>(R.id.tv_total_average_mark)

        private val rv = itemView.findViewById<RecyclerView>(R.id.rv_detail)

        fun bind(exam: Convocatoria, clickListener: (Fase) -> Unit) {
            val context = itemView.context

            // Flags are compared with the literal codes "S" and "N"; any other value, null
            // included, leaves all three false.
            val isPassed = exam.indicadorSupera == "S"
            val notAttended = exam.indicadorPresenta == "N"
            val notQualified = exam.indicadorNotaDisponible == "N"
            // A null mark becomes -1.0 so it falls into the mark <= 0 branch below.
            val mark = exam.notaNumAcceso?: -1.0

            // Colours and the record average are reset first because holders are recycled, so a red
            // or green or an average from an earlier exam does not carry over.
            tvAtQualificationMark.setTextColor(context.getColor(R.color.light_text_color))
            tvFinalAverageMark.setTextColor(context.getColor(R.color.light_text_color))
            tvTotalAverageMark.setTextColor(context.getColor(R.color.light_text_color))
            tvTotalAverageMark.text = context.getString(R.string.empty_field)

            // Branch order sets priority: not attended beats every other state, then no mark
            // available, then a mark of zero or less. Example: indicadorPresenta "N" with a mark
            // of 7.5 still shows not_attended and an empty final mark.
            if (notAttended) {
                tvAtQualificationMark.text = context.getString(R.string.not_attended)
                tvFinalAverageMark.text = context.getString(R.string.empty_field)
            } else if (notQualified) {
                tvAtQualificationMark.text = context.getString(R.string.empty_field)
                tvFinalAverageMark.text = context.getString(R.string.empty_field)
            } else if (mark <= 0) {
                tvAtQualificationMark.text = context.getString(R.string.failed)
                tvFinalAverageMark.text = context.getString(R.string.empty_field)
                tvAtQualificationMark.setTextColor(context.getColor(R.color.red_color))
            } else if (!isPassed) {
                tvAtQualificationMark.text = context.getString(R.string.failed)
                tvFinalAverageMark.text = exam.notaNumAcceso.toString()
                tvAtQualificationMark.setTextColor(context.getColor(R.color.red_color))
                tvFinalAverageMark.setTextColor(context.getColor(R.color.red_color))
            } else if (isPassed) {
                tvAtQualificationMark.text = context.getString(R.string.success)
                tvFinalAverageMark.text = exam.notaNumAcceso.toString()
                tvAtQualificationMark.setTextColor(context.getColor(R.color.green_color))
                tvFinalAverageMark.setTextColor(context.getColor(R.color.green_color))
            }

            // False when datosMatricula is null or its flag is anything but "S"; it only matters
            // if mediaExpediente is present.
            val passesRecordAverage = exam.datosMatricula?.indicadorSuperaMediaExpediente == "S"

            // When datosMatricula or mediaExpediente is null, tvTotalAverageMark keeps the empty
            // field set above.
            exam.datosMatricula?.mediaExpediente?.let {
                val color = if (passesRecordAverage) {
                    ContextCompat.getColor(itemView.context, R.color.green_color)
                } else {
                    ContextCompat.getColor(itemView.context, R.color.red_color)
                }
                tvTotalAverageMark.text = it.toString()
                tvTotalAverageMark.setTextColor(color)
            }
            // A new layout manager and inner adapter are set on every bind, so a recycled page
            // never shows the previous exam's phases.
            rv.layoutManager = LinearLayoutManager(rv.context)
            // The count check keeps a recycled page from stacking another divider each time it is
            // rebound.
            if (rv.itemDecorationCount == 0) rv.addItemDecoration(DividerItemDecoration(rv.context, DividerItemDecoration.VERTICAL))
            rv.adapter = ExamDetailVPInternalAdapter(exam.fases, clickListener)
        }

        companion object {
            /**
             * Inflates item_viewpager without attaching it; the RecyclerView adds the view to
             * parent itself.
             */
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.item_viewpager, parent, false)
                return ViewHolder(view)
            }
        }
    }
}
