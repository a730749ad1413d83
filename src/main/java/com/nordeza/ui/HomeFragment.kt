/*
 * Serves as a menu screen in which each button pushes a different fragment into R.id.container on
 * the back stack. Three buttons open PracticeFragment, each with a different mode constant and a
 * different pair of boolean flags. The video button only shows a short toast and does not
 * navigate.
 */
package com.nordeza.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.nordeza.R
import com.nordeza.data.QuestionRepository
import com.nordeza.databinding.FragmentHomeBinding

class HomeFragment : Fragment() {
    private var _b: FragmentHomeBinding? = null; private val b get() = _b!!
    private lateinit var repo: QuestionRepository

    override fun onCreateView(i: LayoutInflater, c: ViewGroup?, s: Bundle?): View { _b = FragmentHomeBinding.inflate(i, c, false); return b.root }

    override fun onViewCreated(v: View, s: Bundle?) {
        repo = QuestionRepository(requireContext())
        b.btnSearch.setOnClickListener { navigateTo(SearchFragment()) }
        // btnWrong opens the exam history list. Wrong-question practice is reached through
        // btnEasyWrong instead.
        b.btnWrong.setOnClickListener { navigateTo(ExamHistoryFragment()) }
        b.btnSpecial.setOnClickListener { navigateTo(CategoryFragment()) }
        // The three PracticeFragment calls differ only in mode and flags: MODE_ALL passes false,
        // false; MODE_WRONG passes true as the third argument; and MODE_FAV passes true as the
        // fourth.
        b.btnBasic.setOnClickListener { Log.d("HomeFragment", "基础练习 clicked → MODE_ALL"); navigateTo(PracticeFragment.newInstance(PracticeFragment.MODE_ALL, 0, false, false)) }
        b.btnVideo.setOnClickListener { Toast.makeText(requireContext(), "暂无相关视频", Toast.LENGTH_SHORT).show() }
        b.btnEasyWrong.setOnClickListener { navigateTo(PracticeFragment.newInstance(PracticeFragment.MODE_WRONG, 0, true, false)) }
        b.btnFavorite.setOnClickListener { navigateTo(PracticeFragment.newInstance(PracticeFragment.MODE_FAV, 0, false, true)) }
        b.btnExam.setOnClickListener { navigateTo(ExamFragment()) }
    }

    private fun navigateTo(fragment: Fragment) {
        // Adding the transaction to the back stack lets Back return here.
        parentFragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit()
    }

    /**
     * Clearing the binding after super means nothing reads b once the view is gone.
     */
    override fun onDestroyView() { super.onDestroyView(); _b = null }
}
