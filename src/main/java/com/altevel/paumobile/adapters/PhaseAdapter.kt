/*
 * Shows a fixed list of Asignatura rows in a RecyclerView and hands a tapped row's subject to the
 * callback supplied by the caller. onCreateViewHolder inflates item_phase through ViewHolder.from,
 * and onBindViewHolder passes the item at each position, together with the callback, to
 * ViewHolder.bind. That bind method fills the row's text and shows a mark tinted by a pass flag.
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
import com.altevel.paumobile.model.Asignatura

class PhaseAdapter(
    private val list: List<Asignatura>,
    private val clickListener: (Asignatura) -> Unit
): RecyclerView.Adapter<PhaseAdapter.ViewHolder>() {

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position], clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder.from(parent)

    /**
     * The constructor is private, so holders are only built through from, which inflates the
     * matching layout.
     */
    class ViewHolder private constructor(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val tvSubject: TextView = itemView.findViewById(R.id.tv_phase_subject)
        private val tvValidity: TextView = itemView.findViewById(R.id.tv_validity)
        private val tvMark: TextView = itemView.findViewById(R.id.tv_phase_item_mark)
        private val imgBg: ImageView = itemView.findViewById(R.id.img_phase_subject_mark_bg_color)

        fun bind(asignatura: Asignatura, clickListener: (Asignatura) -> Unit) {
            tvSubject.text = asignatura.descripcion

            // The second line appears for any tipoCorreccion other than "1", including null; GONE
            // also frees its space in the row.
            if (asignatura.tipoCorreccion != "1") {
                tvValidity.visibility = View.VISIBLE
                tvValidity.text = asignatura.descripcionCorreccion
            } else {
                tvValidity.visibility = View.GONE
            }

            // The listener is set before the early return below, so rows with no mark stay
            // clickable, and it is replaced on every bind so a recycled holder reports its current
            // subject.
            itemView.setOnClickListener {
                clickListener(asignatura)
            }

            val notAttended: Boolean = asignatura.indicadorPresenta == "N"
            val isPassed = asignatura.indicadorSupera == "S"
            // A null notaNum becomes -1.0, which fails the positive check below and leaves the
            // mark hidden.
            val mark = asignatura.notaNum ?: -1.0

            // Holders are recycled, so the mark and tint of an earlier subject are cleared first.
            tvMark.visibility = View.INVISIBLE
            ImageViewCompat.setImageTintList(imgBg, null)

            // Rows with indicadorPresenta "N" keep the cleared state: no mark and no tint.
            if (notAttended) return

            // Only strictly positive marks show. For example, 0.0 or null stays hidden, while 6.5
            // shows "6.5", green if indicadorSupera is "S" and red otherwise.
            if (mark > 0.0 ) {
                tvMark.text = mark.toString()
                tvMark.visibility = View.VISIBLE
                val color = if (isPassed) ContextCompat.getColor(itemView.context, R.color.green_color)
                else ContextCompat.getColor(itemView.context, R.color.red_color)
                ImageViewCompat.setImageTintList(imgBg, ColorStateList.valueOf(color))
            }

        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView adds the row view itself.
                val view = layoutInflater.inflate(R.layout.item_phase, parent, false)
                return ViewHolder(view)
            }
        }
    }
}
