/*
 * Fills a list of round numbered cells, one per question, colored by that question's entry in
 * answerState, and passes a tapped cell's position to onItemClick.
 */
package com.nordeza.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.R
import com.nordeza.data.entity.Question

class AnswerCardAdapter(
    private val questions: List<Question>,
    private val answerState: Map<Long, Boolean>,
    private var currentIndex: Int,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<AnswerCardAdapter.VH>() {

    inner class VH(v: View) : RecyclerView.ViewHolder(v) {
        val tv: TextView = v.findViewById(R.id.tvNum)
        fun bind(pos: Int) {
            val q = questions[pos]
            // Shows the question's own number when it is positive, else its 1-based position, so a
            // question with order 0 at position 4 shows 5.
            tv.text = (q.order.takeIf { it > 0 } ?: (pos + 1)).toString()
            val state = answerState[q.id]
            val bg = GradientDrawable().apply { shape = GradientDrawable.OVAL }
            // True fills teal and false fills red; a question with no entry stays white with a
            // gray 3-pixel outline and gray text.
            when (state) {
                true -> bg.setColor(Color.parseColor("#26A69A"))
                false -> bg.setColor(Color.parseColor("#E53935"))
                else -> {
                    bg.setColor(Color.WHITE)
                    bg.setStroke(3, Color.parseColor("#CCCCCC"))
                }
            }
            tv.background = bg
            tv.setTextColor(if (state == null) Color.parseColor("#666666") else Color.WHITE)
            // The listener keeps the position from the time of binding.
            tv.setOnClickListener { onItemClick(pos) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_answer_card, parent, false)
        return VH(v)
    }
    override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(position)
    override fun getItemCount(): Int = questions.size
}
