/*
 * Shows one question per page of a RecyclerView and grades the answers given on it.
 * onBindViewHolder passes each Question to VH.bind. bind clears the recycled page, builds one
 * radio or check button per option and wires each click to one of two paths. In exam mode a click
 * records the result silently in answerState. In practice mode it grades and shows the result
 * through showAnswer. onAnswered is called only from showAnswer, so exam answers reach answerState
 * but never the callback. Setting either mode flag rebinds every page, so bind and the click
 * handlers read the flags fresh.
 */
package com.nordeza.ui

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

class QuestionPageAdapter(
    private val questions: List<Question>,
    private val onFavChanged: (Question, Boolean) -> Unit,
    private val onAnswered: (Question, Boolean) -> Unit   // correct?
) : RecyclerView.Adapter<QuestionPageAdapter.VH>() {

    // 考试/背题模式
    var examMode = false; set(v) { field = v; notifyDataSetChanged() }
    /**
     * When both flags are true, bind shows the memorize answer panel, while the click handlers
     * still follow examMode alone.
     */
    var memorizeMode = false; set(v) { field = v; notifyDataSetChanged() }

    // 考试结果缓存: questionId -> Boolean(correct)
    val answerState = mutableMapOf<Long, Boolean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_question, parent, false)
        return VH(v)
    }

    override fun getItemCount() = questions.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(questions[position])
    }

    inner class VH(v: View) : RecyclerView.ViewHolder(v) {
        val tvTypeTag: TextView = v.findViewById(R.id.tvTypeTag)
        val tvContent: TextView = v.findViewById(R.id.tvContent)
        val tvAnswer:  TextView = v.findViewById(R.id.tvAnswer)
        val optionsBox: LinearLayout = v.findViewById(R.id.optionsBox)
        val btnSubmit: TextView = v.findViewById(R.id.btnSubmit)
        val btnFav: TextView = v.findViewById(R.id.btnFav)

        fun bind(q: Question) {
            // ---- 题型标签 ----
            tvTypeTag.text = when (q.type) {
                // Any type other than 1 or 2 gets the judgement tag, but only type 3 gets the two
                // judgement buttons; other values fall into the lettered single-choice branch
                // below.
                1 -> "单选题"; 2 -> "多选题"; else -> "判断题"
            }

            // ---- 题目内容 ----
            tvContent.text = if (q.order > 0) "${q.order} ${q.content}" else q.content

            // ---- 答案显示 ----
            optionsBox.removeAllViews()
            // Holders are recycled, so the options box and answer panel are reset on every bind;
            // without removeAllViews the previous question's buttons would stay on the page.
            tvAnswer.visibility = View.GONE
            btnFav.visibility = View.GONE

            // Holds option letters A–E, or for judgement questions the button label; it starts
            // empty on each bind, so a recycled page shows no earlier choice.
            val selected = mutableSetOf<String>()
            // This is local to each bind, so outside exam mode the first answer locks the page until
            // it is rebound; in exam mode a changed choice is graded again. Rebinding, for example
            // after a mode change, clears the lock and any answer shown.
            var hasChecked = false

            fun showAnswer(q: Question, selected: Set<String>) {
                // For judgement questions the label itself is the answer; otherwise letters are
                // sorted and joined, so picks C then A give "AC", which matches an answer of "ac"
                // because the comparison ignores case.
                val userAns = if (q.type == 3) {
                    if (selected.contains("正确")) "正确"
                    else if (selected.contains("错误")) "错误"
                    else ""
                } else selected.sorted().joinToString("")
                // Nothing picked means no grading, no answerState entry and no onAnswered call.
                if (userAns.isEmpty()) return
                val correct = userAns.equals(q.answer, ignoreCase = true)
                answerState[q.id] = correct
                onAnswered(q, correct)
                tvAnswer.visibility = View.VISIBLE
                tvAnswer.text = if (correct) "答题正确，您选择的答案是：$userAns"
                         else "答题错误，正确答案是：${q.answer}"
                tvAnswer.setTextColor(if (correct) Color.parseColor("#26A69A") else Color.parseColor("#E53935"))
                tvAnswer.setBackgroundColor(if (correct) Color.parseColor("#E0F2F1") else Color.parseColor("#FFEBEE"))
            }

            if (q.type == 3) {
                addJudgeOption("正确", "✓", selected, optionsBox) {
                    // In exam mode every tap overwrites the stored result by comparing this label
                    // with q.answer and shows nothing; in practice only the first tap is graded,
                    // through showAnswer.
                    if (examMode || !hasChecked) { hasChecked = true
                        if (examMode) answerState[q.id] = "正确".equals(q.answer, true)
                        else showAnswer(q, selected)
                    }
                }
                addJudgeOption("错误", "✕", selected, optionsBox) {
                    if (examMode || !hasChecked) { hasChecked = true
                        if (examMode) answerState[q.id] = "错误".equals(q.answer, true)
                        else showAnswer(q, selected)
                    }
                }
            } else {
                val isMulti = q.type == 2
                val opts = listOf("A" to q.optionA, "B" to q.optionB, "C" to q.optionC,
                                  "D" to q.optionD, "E" to q.optionE)
                    .filter { it.second.isNotEmpty() }
                for ((key, text) in opts) {
                    val label = "$key. $text"
                    addOption(label, key, selected, optionsBox, isMulti) {
                        // In exam mode the boxes ticked grade a multiple-choice question at once.
                        if (isMulti && examMode) {
                            // Unticking the last box removes the entry, so the question counts as
                            // unanswered rather than wrong.
                            if (selected.isEmpty()) answerState.remove(q.id)
                            else answerState[q.id] = selected.sorted().joinToString("").equals(q.answer, true)
                        } else if (!isMulti && (examMode || !hasChecked)) {
                            // A multiple-choice tap outside exam mode reaches neither branch, so
                            // its grading is left to btnSubmit.
                            hasChecked = true
                            // A single letter is compared on its own, so tapping B against an
                            // answer of "b" stores true.
                            if (examMode) answerState[q.id] = key.equals(q.answer, true)
                            else showAnswer(q, selected)
                        }
                    }
                }
            }

            // 背题模式: 直接显示答案(始终可见)
            if (memorizeMode) {
                // This panel is set after the buttons are built; a later tap outside exam mode
                // still runs showAnswer and replaces this text.
                tvAnswer.visibility = View.VISIBLE
                tvAnswer.text = "当前题目答案为：${q.answer}\n\n暂无解析"
                tvAnswer.setTextColor(Color.parseColor("#26A69A"))
                tvAnswer.setBackgroundColor(Color.parseColor("#E0F2F1"))
                btnSubmit.visibility = View.GONE
            } else if (examMode) {
                // 考试模式: 无判题，隐藏答案和提交
                tvAnswer.visibility = View.GONE
                btnSubmit.visibility = View.GONE
            } else {
                // 练习模式: 多选显示提交并判题
                btnSubmit.visibility = if (q.type == 2) View.VISIBLE else View.GONE
            }

            // The button is visible only for multiple choice in practice mode, and the handler
            // likewise acts only for type 2.
            btnSubmit.setOnClickListener {
                if (q.type == 2) {
                    if (selected.isEmpty()) {
                        Toast.makeText(itemView.context, "请先选择答案", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    // Only the first submit after a bind is graded; ticking more boxes and
                    // submitting again changes nothing.
                    if (!hasChecked) {
                        hasChecked = true
                        showAnswer(q, selected)
                    }
                }
            }
        }

        private fun addOption(
            text: String, key: String, selected: MutableSet<String>,
            container: LinearLayout, isMulti: Boolean, onClick: () -> Unit
        ) {
            // A CheckBox lets several letters stay ticked at once, while single choice gets a
            // RadioButton.
            val btn: CompoundButton = if (isMulti)
                CheckBox(container.context) else RadioButton(container.context)

            btn.text = text
            btn.textSize = 15f
            btn.setTextColor(Color.parseColor("#333333"))
            // Padding and the bottom margin below are raw pixel values, not density-scaled units.
            btn.setPadding(16, 24, 16, 24)
            // For single choice, selected is set to this key and onClick fires only on the checked
            // transition; the option that the group unchecks afterwards leaves it alone. For
            // multiple choice it fires on every change.
            btn.setOnCheckedChangeListener { _, checked ->
                if (isMulti) {
                    if (checked) selected.add(key) else selected.remove(key)
                    onClick()
                } else if (checked) {
                    selected.clear()
                    selected.add(key)
                    onClick()
                }
            }
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.bottomMargin = 8
            container.addView(btn, lp)
        }

        /**
         * Works like the single-choice case of addOption, but it puts the label text into selected
         * instead of a letter, which is what the judgement branch of showAnswer looks for.
         */
        private fun addJudgeOption(
            text: String, symbol: String, selected: MutableSet<String>,
            container: LinearLayout, onClick: () -> Unit
        ) {
            val btn = RadioButton(container.context)
            btn.text = "$symbol  $text"
            btn.textSize = 16f
            btn.setTextColor(Color.parseColor("#333333"))
            btn.setPadding(16, 24, 16, 24)
            // Only the checked transition writes selected and fires onClick; unchecking does
            // nothing.
            btn.setOnCheckedChangeListener { _, checked ->
                if (checked) { selected.clear(); selected.add(text); onClick() }
            }
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.bottomMargin = 8
            container.addView(btn, lp)
        }
    }
}
