/*
 * Lists the phases of one exam, each row showing its description and validity and, for attended
 * phases with a positive mark, the mark on a background tinted green when passed or red otherwise.
 * Each row tap passes its Fase to the callback handed in by the enclosing page adapter.
 */
package com.altevel.paumobile.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.altevel.paumobile.R
import com.altevel.paumobile.model.Fase

class ExamDetailVPInternalAdapter(
    private val fases: List<Fase>,
    private val clickListener: (Fase) -> Unit
) :
    RecyclerView.Adapter<ExamDetailVPInternalAdapter.ViewHolder>() {
    override fun getItemCount(): Int = fases.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(fases[position], clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    class ViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvSubject = itemView.findViewById<TextView>(R.id.tv_phase_subject)
        private val tvValidity = itemView.findViewById<TextView>(R.id.tv_validity)
        private val tvMark = itemView.findViewById<TextView>(R.id.tv_phase_item_mark)
        private val imgBg = itemView.findViewById<ImageView>(R.id.img_phase_subject_mark_bg_color)

        fun bind(fase: Fase, clickListener: (Fase) -> Unit) {

            tvSubject.text = fase.descripcion
            // Visibility is set on every bind, so the validity line always shows, even when
            // validez is null.
            tvValidity.visibility = View.VISIBLE

            tvValidity.text = fase.validez

            // The click listener is attached before the early return, so not-attended rows still
            // report taps.
            itemView.setOnClickListener { clickListener(fase) }

            val notAttended = fase.indicadorPresenta == "N"
            val isPassed = fase.indicadorSupera == "S"
            // A null mark becomes -1.0 and is treated like zero: no mark and no tint.
            val mark = fase.notaNumFase ?: -1.0

            // Holders are recycled, so the mark and tint of an earlier phase are cleared first.
            tvMark.visibility = View.INVISIBLE
            ImageViewCompat.setImageTintList(imgBg, null)

            // Not-attended rows stop here. No mark is shown and the background has no tint.
            if (notAttended) return

            // Only marks above zero are shown. Example: 4.5 with indicadorSupera "N" shows "4.5"
            // on red; 0.0 stays hidden even when passed.
            if (mark > 0) {
                tvMark.text = mark.toString()
                tvMark.visibility = View.VISIBLE
                val color = if (isPassed) {
                    ContextCompat.getColor(itemView.context, R.color.green_color)
                } else {
                    ContextCompat.getColor(itemView.context, R.color.red_color)
                }
                ImageViewCompat.setImageTintList(imgBg, ColorStateList.valueOf(color))
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // Inflates item_phase with attachToRoot false, as the RecyclerView attaches rows
                // itself.
                val view = layoutInflater.inflate(R.layout.item_phase, parent, false)
                return ViewHolder(view)
            }
        }


    }
}
