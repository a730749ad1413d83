/*
 * Shows a list of quiz questions and lets the user answer them and mark them as favourites.
 * `submit` replaces the whole list. Each `bind` rebuilds a row's option buttons and creates a
 * fresh `selected` set. The option listeners write into that set, and the submit listener reads it
 * to grade the answer against `q.answer`. Results go out through `onAnswer`, and favourite toggles
 * go out through `onFav` before the row is rebound.
 */
package com.nordeza.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.nordeza.R
import com.nordeza.data.entity.Question

class QuestionAdapter(
    private val onFav: (Question, Boolean) -> Unit,
    private val onAnswer: (Question, Boolean) -> Unit
) : RecyclerView.Adapter<QuestionAdapter.VH>() {

    private val list = mutableListOf<Question>()

    /**
     * The entries are copied into the adapter's own list, so later changes to the `newList`
     * container do not show until `submit` is called again. Every row is then redrawn.
     */
    fun submit(newList: List<Question>) {
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    inner class VH(v: View) : RecyclerView.ViewHolder(v) {
        val tvTypeTag: TextView = v.findViewById(R.id.tvTypeTag)
        val tvContent:  TextView = v.findViewById(R.id.tvContent)
        val tvAnswer:   TextView = v.findViewById(R.id.tvAnswer)
        val optionsBox: LinearLayout = v.findViewById(R.id.optionsBox)
        val btnSubmit:  TextView = v.findViewById(R.id.btnSubmit)
        val btnFav:     TextView = v.findViewById(R.id.btnFav)

        fun bind(q: Question) {
            // 类型标签
            tvTypeTag.text = when (q.type) {
                1 -> "单选题"
                2 -> "多选题"
                else -> "判断题"
            }
            tvContent.text = q.content
            // Holders are recycled, so the answer text and the option views left from the previous
            // question must be cleared here.
            tvAnswer.visibility = View.GONE
            optionsBox.removeAllViews()
            btnFav.text = if (q.isFavorite) "★ 已收藏" else "☆ 收藏"
            btnFav.setTextColor(Color.parseColor(if (q.isFavorite) "#FF9800" else "#666666"))

            // This set is new on every bind. A rebind, such as the one the favourite button
            // triggers, therefore drops the user's current choice and hides any shown result.
            val selected = mutableSetOf<String>()

            // Only type 3 gets the two true/false buttons. Any other type gets the option list,
            // and only type 2 uses checkboxes there.
            if (q.type == 3) {
                // ---- 判断题：两个按钮 ----
                addJudgeOption("正确", "✓", selected, optionsBox)
                addJudgeOption("错误", "✕", selected, optionsBox)
            } else {
                // ---- 单/多选：只显示非空选项 ----
                listOf("A" to q.optionA, "B" to q.optionB,
                       "C" to q.optionC, "D" to q.optionD, "E" to q.optionE)
                    .filter { it.second.isNotEmpty() }
                    .forEach { (key, value) ->
                        addOption("$key. $value", key, selected, optionsBox,
                            isMulti = q.type == 2)
                    }
            }

            // ---- 提交答案 ----
            btnSubmit.setOnClickListener {
                if (selected.isEmpty()) {
                    Toast.makeText(itemView.context, "请先选择答案", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // The keys are sorted so that order of clicking does not matter. For example,
                // picking C then A gives "AC". A true/false question yields "正确" only when that
                // button was picked, otherwise "错误".
                val userAns = when {
                    q.type == 3 -> if (selected.contains("正确")) "正确" else "错误"
                    else -> selected.sorted().joinToString("")
                }
                // Because case is ignored, a stored answer of "ac" also matches "AC".
                val isCorrect = userAns.equals(q.answer, ignoreCase = true)
                onAnswer(q, isCorrect)

                tvAnswer.visibility = View.VISIBLE
                tvAnswer.text = if (isCorrect) "✓ 答题正确"
                                else "✗ 答题错误，正确答案：${q.answer}"
                tvAnswer.setTextColor(
                    Color.parseColor(if (isCorrect) "#26A69A" else "#E53935")
                )
                tvAnswer.setBackgroundColor(
                    Color.parseColor(if (isCorrect) "#E0F2F1" else "#FFEBEE")
                )
            }

            // ---- 收藏按钮 ----
            btnFav.setOnClickListener {
                // The flag is changed on the shared `Question` object itself, so the new value
                // survives the rebind and is the value passed to `onFav`.
                q.isFavorite = !q.isFavorite
                onFav(q, q.isFavorite)
                // Rebinding refreshes the star text and colour from the updated flag.
                notifyItemChanged(bindingAdapterPosition)
            }
        }

        // 添加选项行（单选用RadioButton，多选用CheckBox）
        private fun addOption(text: String, key: String,
                              selected: MutableSet<String>,
                              parent: LinearLayout, isMulti: Boolean) {
            val ctx = parent.context
            // The `isMulti` flag decides whether the listener below adds and removes keys or
            // replaces the single key.
            val btn: CompoundButton = if (isMulti)
                CheckBox(ctx) else RadioButton(ctx)
            btn.text = text
            btn.textSize = 14f
            btn.setTextColor(Color.parseColor("#333333"))
            // These padding values are pixels, not density-independent units, and so is the margin
            // below.
            btn.setPadding(16, 16, 16, 16)
            // 用背景区分状态
            btn.background = ctx.getDrawable(R.drawable.bg_option_selector)
            // In multi-choice mode the set follows each box's checked state. In single-choice mode
            // the checked key is written over whatever was there before, so the set keeps exactly
            // one key.
            btn.setOnCheckedChangeListener { _, checked ->
                if (isMulti) {
                    if (checked) selected.add(key) else selected.remove(key)
                } else if (checked) {
                    selected.clear(); selected.add(key)
                }
            }
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lp.bottomMargin = 12
            parent.addView(btn, lp)
        }

        // 判断题专用按钮
        private fun addJudgeOption(text: String, symbol: String,
                                   selected: MutableSet<String>,
                                   parent: LinearLayout) {
            val ctx = parent.context
            // The plain label, not the symbol, is stored in `selected`, because the submit handler
            // checks for "正确" by that exact text.
            val btn = RadioButton(ctx)
            btn.text = "$symbol  $text"
            btn.textSize = 16f
            btn.setTextColor(Color.parseColor("#333333"))
            btn.setPadding(16, 16, 16, 16)
            btn.background = ctx.getDrawable(R.drawable.bg_option_selector)
            // 监听选中状态，手动更新selected集合
            btn.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    selected.clear()        // 先清空，保证只记录一个答案
                    selected.add(text)      // "正确" 或 "错误"
                }
            }
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lp.bottomMargin = 12
            parent.addView(btn, lp)
        }
    }

    /**
     * The view is not attached here, because `RecyclerView` attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VH(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_question, parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) =
        holder.bind(list[position])

    override fun getItemCount() = list.size
}
