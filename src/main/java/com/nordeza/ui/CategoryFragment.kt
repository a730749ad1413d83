/*
 * Shows how many single-choice, multiple-choice and judge questions the repository holds, with
 * judge questions also split by a true or false answer, and opens a practice screen for any of
 * these groups. The counts load in a coroutine after the view is created. Each start button
 * replaces the container with a PracticeFragment and adds that change to the back stack, so Back
 * returns here.
 */
package com.nordeza.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.nordeza.R
import com.nordeza.data.QuestionRepository
import com.nordeza.databinding.FragmentCategoryBinding
import kotlinx.coroutines.launch

class CategoryFragment : Fragment() {
    private var _b: FragmentCategoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, where _b is set and then cleared; reading
     * it outside that span throws.
     */
    private val b get() = _b!!
    private lateinit var repo: QuestionRepository

    override fun onCreateView(inf: LayoutInflater, c: ViewGroup?, s: Bundle?): View {
        _b = FragmentCategoryBinding.inflate(inf, c, false); return b.root
    }

    override fun onViewCreated(v: View, s: Bundle?) {
        repo = QuestionRepository(requireContext())
        b.btnBack.setOnClickListener { parentFragmentManager.popBackStack() }

        // This runs in the view's lifecycleScope, so it ends with the view (opening a practice
        // destroys it) and the binding is touched only while the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            val single = repo.getByType(1).size
            val multi = repo.getByType(2).size
            val judge = repo.getByType(3).size
            // These counts match exact answer strings, the 正确 and 错误 forms that QuestionParser
            // gives to true and false answers.
            val judgeTrue = repo.getByType(3).count { it.answer == "正确" }
            val judgeFalse = repo.getByType(3).count { it.answer == "错误" }
            b.tvSingleCount.text = "（$single 题）"
            b.tvMultiCount.text = "（$multi 题）"
            b.tvJudgeCount.text = "（$judge 题）"
            b.tvJudgeTrueCount.text = "（$judgeTrue 题）"
            b.tvJudgeFalseCount.text = "（$judgeFalse 题）"
        }

        b.btnSingleStart.setOnClickListener { open(PracticeFragment.MODE_TYPE, 1) }
        b.btnMultiStart.setOnClickListener { open(PracticeFragment.MODE_TYPE, 2) }
        b.btnJudgeStart.setOnClickListener { open(PracticeFragment.MODE_TYPE, 3) }
        // The true-only and false-only buttons reuse type 3 and differ only by mode.
        b.btnJudgeTrueStart.setOnClickListener { open(PracticeFragment.MODE_JUDGE_TRUE, 3) }
        b.btnJudgeFalseStart.setOnClickListener { open(PracticeFragment.MODE_JUDGE_FALSE, 3) }
    }

    private fun open(mode: Int, type: Int) {
        val f = PracticeFragment.newInstance(mode, type, false, false)
        // addToBackStack lets the system Back pop the practice screen and show this fragment
        // again.
        parentFragmentManager.beginTransaction().replace(R.id.container, f).addToBackStack(null).commit()
    }

    override fun onDestroyView() { super.onDestroyView(); _b = null }
}
