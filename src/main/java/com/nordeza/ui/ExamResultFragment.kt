/*
 * Shows the result of a finished exam using the arguments set by newInstance: pass or fail status,
 * score, correct, wrong and unanswered counts, and a time. If arguments are missing, the numbers
 * fall back to 0 and the id string to empty. Home empties the back stack, and the wrong-answer
 * button opens ReviewFragment with the same comma-separated id string.
 */
package com.nordeza.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.nordeza.R
import com.nordeza.data.QuestionRepository
import com.nordeza.databinding.FragmentExamResultBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ExamResultFragment : Fragment() {
    private var _b: FragmentExamResultBinding? = null; private val b get() = _b!!
    private lateinit var repo: QuestionRepository

    override fun onCreateView(i: LayoutInflater, c: ViewGroup?, s: Bundle?): View { _b = FragmentExamResultBinding.inflate(i, c, false); return b.root }

    override fun onViewCreated(v: View, s: Bundle?) {
        repo = QuestionRepository(requireContext())
        // The elvis operator covers a null arguments bundle. A missing key already makes getInt
        // return 0.
        val score = arguments?.getInt("score") ?: 0
        val total = arguments?.getInt("total") ?: 0
        val correct = arguments?.getInt("correct") ?: 0
        val wrongIds = arguments?.getString("wrongIds") ?: ""

        // A score of exactly the pass mark passes.
        b.tvStatus.text = if (score >= ExamFragment.PASS) "恭喜通过考试!" else "考试未通过，继续努力!"
        b.tvScore.text = "${score}分"
        b.tvCorrect.text = "${correct}题"
        // Every question in total that is not correct counts here, whether or not it was answered.
        val wrongCount = total - correct
        b.tvWrong.text = "${wrongCount}题"
        // unanswered = wrong count minus the number of non-blank wrong ids
        val wrongIdCount = wrongIds.split(",").filter { it.isNotBlank() }.size
        val unanswered = wrongCount - wrongIdCount
        b.tvUnanswered.text = "${unanswered}题"
        // Date() is the moment this view is created, not a time passed in the arguments.
        b.tvTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date())

        // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry.
        b.btnHome.setOnClickListener { parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE) }
        b.btnWrong.setOnClickListener {
            parentFragmentManager.beginTransaction()
                .replace(R.id.container, ReviewFragment.newInstance(wrongIds))
                .addToBackStack(null).commit()
        }
    }

    override fun onDestroyView() { super.onDestroyView(); _b = null }

    companion object {
        /**
         * These keys must match the ones onViewCreated reads. A mismatch silently falls back to
         * the defaults.
         */
        fun newInstance(score: Int, total: Int, correct: Int, wrongIds: String) = ExamResultFragment().apply {
            arguments = Bundle().apply { putInt("score", score); putInt("total", total); putInt("correct", correct); putString("wrongIds", wrongIds) }
        }
    }
}
