/*
 * Shows a fixed list of Calificacion rows in a RecyclerView, with no click handling.
 * onCreateViewHolder inflates item_subject through ViewHolder.from, and onBindViewHolder hands
 * each item to ViewHolder.bind. That method writes the description and shows a positive mark over
 * a background tinted by the pass flag.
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
import com.altevel.paumobile.model.Calificacion

class SubjectAdapter(
    private val marks: List<Calificacion>
): RecyclerView.Adapter<SubjectAdapter.ViewHolder>() {

    override fun getItemCount(): Int = marks.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(marks[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder.from(parent)

    class ViewHolder private constructor(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val tvSubject: TextView = itemView.findViewById(R.id.tv_subject)
        private val tvMark: TextView = itemView.findViewById(R.id.tv_subject_item_mark)
        private val imgBg: ImageView = itemView.findViewById(R.id.img_subject_mark_bg_color)

        fun bind(subjectMark: Calificacion) {
            // The row title comes from descripcionCorreccion.
            tvSubject.text = subjectMark.descripcionCorreccion

            val isPassed = subjectMark.indicadorSupera == "S"
            // A null notaNum becomes -1.0, so it falls through the check below and the mark stays
            // hidden.
            val mark = subjectMark.notaNum ?: -1.0

            // Holders are recycled, so the mark and tint of an earlier row are cleared first.
            tvMark.visibility = View.INVISIBLE
            ImageViewCompat.setImageTintList(imgBg, null)

            // Only marks above zero appear. A mark of 4.0 with indicadorSupera "S" shows "4.0" on
            // green; with any other flag it shows on red. A mark of 0.0 or null shows nothing.
            if (mark > 0.0) {
                tvMark.text = mark.toString()
                tvMark.visibility = View.VISIBLE
                val color = if(isPassed) ContextCompat.getColor(itemView.context, R.color.green_color)
                else ContextCompat.getColor(itemView.context, R.color.red_color)
                ImageViewCompat.setImageTintList(imgBg, ColorStateList.valueOf(color))
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false so that RecyclerView can attach the row itself.
                val view = layoutInflater.inflate(R.layout.item_subject, parent, false)
                return ViewHolder(view)
            }
        }
    }
}
