/*
 * Shows a pager over the questions whose ids arrive as a comma-separated argument, keeping only
 * the matching ones from the full set the repository loads. onViewCreated sets up the binding and
 * the page adapter; a coroutine then fills the questions list and refreshes the adapter and the
 * page counter. The page callback keeps currentIndex and the counter in step with the prev and
 * next buttons.
 */
package com.nordeza.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.nordeza.data.QuestionRepository
import com.nordeza.data.entity.Question
import com.nordeza.databinding.FragmentPracticeBinding
import kotlinx.coroutines.launch

class ReviewFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading b outside that window throws.
     */
    private var _b: FragmentPracticeBinding? = null
    private val b get() = _b!!

    private lateinit var repo: QuestionRepository
    private lateinit var pageAdapter: QuestionPageAdapter
    private val questions = mutableListOf<Question>()
    private var currentIndex = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _b = FragmentPracticeBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        repo = QuestionRepository(requireContext())
        b.tvTitle.text = "试卷回看"
        b.btnBack.setOnClickListener { parentFragmentManager.popBackStack() }
        b.btnMode.visibility = View.GONE

        b.btnStar.visibility = View.GONE

        b.btnCard.visibility = View.GONE

        // Both callbacks discard their arguments, so nothing answered on this screen is written
        // back.
        pageAdapter = QuestionPageAdapter(questions, { _, _ -> }, { _, _ -> })
        b.viewPager.adapter = pageAdapter
        b.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentIndex = position
                b.tvPage.text = "${position + 1}/${questions.size}"
            }
        })
        // Setting currentItem fires onPageSelected, which updates currentIndex and the counter.
        b.btnPrev.setOnClickListener { if (currentIndex > 0) b.viewPager.currentItem = currentIndex - 1 }
        b.btnNext.setOnClickListener { if (currentIndex < questions.size - 1) b.viewPager.currentItem = currentIndex + 1 }

        viewLifecycleOwner.lifecycleScope.launch {
            val all = repo.getAll()
            // Blank pieces are dropped, so a missing or empty argument gives no ids; "3, 7," gives
            // 3 and 7, while a non-numeric piece makes toLong throw.
            val ids = (arguments?.getString("ids") ?: "")
                .split(",").filter { it.isNotBlank() }.map { it.trim().toLong() }
            // Questions keep repository order, and a duplicated id does not repeat a question.
            val list = if (ids.isEmpty()) emptyList() else all.filter { it.id in ids }
            questions.clear(); questions.addAll(list)
            pageAdapter.notifyDataSetChanged()
            b.tvPage.text = if (list.isEmpty()) "0/0" else "1/${list.size}"
        }
    }

    override fun onDestroyView() { super.onDestroyView(); _b = null }

    companion object {
        fun newInstance(wrongIdsCsv: String) = ReviewFragment().apply {
            arguments = Bundle().apply { putString("ids", wrongIdsCsv) }
        }
    }
}
