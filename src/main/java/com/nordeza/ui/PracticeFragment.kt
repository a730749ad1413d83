/*
 * Shows a swipeable set of questions for one practice mode, loaded from QuestionRepository into
 * one mutable list that both QuestionPageAdapter and AnswerCardAdapter read. onViewCreated wires
 * the buttons and the page callback and builds the adapter before it calls loadData. loadData
 * fills the list, sets the title and counter, and may jump to a saved position. Each answer comes
 * back through a callback that records stats and updates the wrong or favorite flag in the
 * repository. currentIndex follows the pager's page and guards the star and navigation buttons.
 */
package com.nordeza.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.nordeza.R
import com.nordeza.data.QuestionRepository
import com.nordeza.data.entity.Question
import com.nordeza.databinding.FragmentPracticeBinding
import com.nordeza.util.ProgressManager
import com.nordeza.util.StatsManager
import kotlinx.coroutines.launch

class PracticeFragment : Fragment() {

    private var _binding: FragmentPracticeBinding? = null
    /**
     * Non-null view accessor; it throws if used before onCreateView or after onDestroyView clears
     * _binding.
     */
    private val binding get() = _binding!!

    private lateinit var repo: QuestionRepository
    /**
     * The same list instance is handed to both adapters, so loadData refills it in place instead
     * of replacing it.
     */
    private val questions = mutableListOf<Question>()
    private lateinit var pageAdapter: QuestionPageAdapter
    /**
     * Set from the arguments in loadData; it picks the question source and the title, how a
     * correct answer updates flags, and whether progress is saved.
     */
    private var currentMode = MODE_TYPE
    private var currentType = 0
    private var currentIndex = 0
    private var memorizeMode = false

    companion object {
        const val MODE_TYPE = 0
        const val MODE_WRONG = 1
        const val MODE_FAV = 2
        const val MODE_EXAM = 3
        const val MODE_JUDGE_TRUE = 4
        const val MODE_JUDGE_FALSE = 5
        const val MODE_ALL = 6

        /**
         * Packs the mode and type into the arguments that loadData reads once the view exists.
         */
        fun newInstance(mode: Int, type: Int, wrongOnly: Boolean, favOnly: Boolean) =
            PracticeFragment().apply {
                arguments = Bundle().apply {
                    putInt("mode", mode); putInt("type", type)
                    putBoolean("wrong", wrongOnly); putBoolean("fav", favOnly)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPracticeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        repo = QuestionRepository(requireContext())
        binding.btnBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.btnMode.setOnClickListener {
            memorizeMode = !memorizeMode
            // The adapter keeps its own copy of the flag, so it is pushed to the adapter on every
            // toggle.
            pageAdapter.memorizeMode = memorizeMode
            binding.btnMode.text = if (memorizeMode) "背题" else "做题"
            Toast.makeText(requireContext(), if (memorizeMode) "已开启背题模式" else "背题模式已关闭", Toast.LENGTH_SHORT).show()
        }
        binding.btnStar.setOnClickListener {
            // Guards against an empty list or an index that is out of range before loading
            // finishes.
            if (currentIndex < 0 || currentIndex >= questions.size) return@setOnClickListener
            val q = questions[currentIndex]
            // The flag is flipped in memory first so the icon and toast show the new state at
            // once, while the database write runs in a coroutine.
            q.isFavorite = !q.isFavorite
            lifecycleScope.launch { repo.markFavorite(q.id, q.isFavorite) }
            binding.btnStar.setImageResource(if (q.isFavorite) R.drawable.ic_star_filled else R.drawable.ic_star_outline)
            Toast.makeText(requireContext(), if (q.isFavorite) "收藏成功" else "取消收藏", Toast.LENGTH_SHORT).show()
        }

        binding.btnCard.setOnClickListener { showAnswerCard() }

        val onFavChanged: (Question, Boolean) -> Unit = { _, _ -> }
        // Runs for each answer the adapter reports: stats are recorded for every answer, and a
        // wrong answer marks the question wrong in any mode.
        val onAnswered: (Question, Boolean) -> Unit = { q, correct ->
            StatsManager.recordAnswer(requireContext(), q.id, correct)
            if (!correct) {
                lifecycleScope.launch { repo.markWrong(q.id, true) }
            } else if (currentMode == MODE_WRONG) {
                // A correct answer while training wrong or favorite questions removes it from that set
                lifecycleScope.launch { repo.markWrong(q.id, false) }
            } else if (currentMode == MODE_FAV) {
                lifecycleScope.launch { repo.markFavorite(q.id, false) }
            }
        }

        // Created before loadData runs, because loadData and the button handlers use this lateinit
        // adapter.
        pageAdapter = QuestionPageAdapter(questions, onFavChanged, onAnswered)
        binding.viewPager.adapter = pageAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentIndex = position
                // The counter is one-based: position 0 of 50 questions shows 1/50.
                binding.tvPage.text = "${position + 1}/${questions.size}"
                updateStar()
                // Only sequential practice modes remember the last position
                if (currentMode == MODE_ALL || currentMode == MODE_TYPE) {
                    // Saved per mode and type, so reopening the same type resumes at this page.
                    ProgressManager.save(requireContext(), currentMode, currentType, position)
                }
            }
        })

        binding.btnPrev.setOnClickListener {
            // These bounds checks stop the first and last pages from moving past either end.
            if (currentIndex > 0) binding.viewPager.currentItem = currentIndex - 1
        }
        binding.btnNext.setOnClickListener {
            if (currentIndex < questions.size - 1) binding.viewPager.currentItem = currentIndex + 1
        }

        loadData()
    }

    private fun updateStar() {
        if (currentIndex < 0 || currentIndex >= questions.size) return
        val q = questions[currentIndex]
        binding.btnStar.setImageResource(if (q.isFavorite) R.drawable.ic_star_filled else R.drawable.ic_star_outline)
    }

    private fun loadData() {
        // The elvis defaults apply only when there is no arguments bundle; a bundle that lacks the
        // key gives 0.
        val mode = arguments?.getInt("mode") ?: MODE_TYPE
        val type = arguments?.getInt("type") ?: 1
        currentMode = mode
        currentType = type
        // Uses the view's lifecycle scope, so the load is cancelled together with the view and
        // does not touch a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            val list = when (mode) {
                MODE_WRONG -> repo.getWrong()
                MODE_FAV -> repo.getFavorites()
                // An exam draws 50 random questions, or all of them if fewer exist.
                MODE_EXAM -> repo.getAll().shuffled().take(50)
                // Type 3 questions are split by their stored answer text.
                MODE_JUDGE_TRUE -> repo.getByType(3).filter { it.answer == "正确" }
                MODE_JUDGE_FALSE -> repo.getByType(3).filter { it.answer == "错误" }
                MODE_ALL -> repo.getAllOrderedByType()
                else -> repo.getByType(type)
            }
            questions.clear()
            questions.addAll(list)
            // A full refresh, because the list contents were replaced in place.
            pageAdapter.notifyDataSetChanged()
            val title = when (mode) {
                MODE_WRONG -> "错题训练"
                MODE_FAV -> "收藏训练"
                MODE_EXAM -> "模拟考试"
                MODE_JUDGE_TRUE -> "判断题(正确)"
                MODE_JUDGE_FALSE -> "判断题(错误)"
                MODE_ALL -> "基础练习"
                else -> if (type == 2) "多选题" else if (type == 3) "判断题" else "单选题"
            }
            binding.tvTitle.text = title
            binding.tvPage.text = if (questions.isEmpty()) "0/0" else "1/${questions.size}"
            if (questions.isEmpty()) {
                Toast.makeText(requireContext(), "暂无题目", Toast.LENGTH_SHORT).show()
                return@launch
            }
            // Restoring applies to the same two modes that save progress in onPageSelected.
            if (mode == MODE_ALL || mode == MODE_TYPE) {
                val saved = ProgressManager.load(requireContext(), currentMode, currentType)
                // Clamps a saved index that outlives a shorter list: saved 120 with 80 questions
                // gives 79, so the pager is never set out of range.
                val safeSaved = saved.coerceIn(0, questions.size - 1)
                // The pager already starts at 0, so only a later page needs a jump, made without
                // animation.
                if (safeSaved > 0) {
                    binding.viewPager.setCurrentItem(safeSaved, false)
                    // Set here so that currentIndex and the counter match the restored page when
                    // updateStar runs below.
                    currentIndex = safeSaved
                    binding.tvPage.text = "${safeSaved + 1}/${questions.size}"
                }
            }
            // Shows the star for the question now on screen, which may be position 0, where no
            // jump happened.
            updateStar()
        }
    }

    /**
     * Opens a five-column grid with one cell per question, built from the page adapter's answer
     * state and the current index; tapping a cell moves the pager there and closes the dialog.
     */
    private fun showAnswerCard() {
        if (questions.isEmpty()) return
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_answer_card)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val grid = dialog.findViewById<RecyclerView>(R.id.grid)
        grid.layoutManager = GridLayoutManager(requireContext(), 5)
        val cardAdapter = AnswerCardAdapter(questions, pageAdapter.answerState, currentIndex) { position ->
            binding.viewPager.currentItem = position
            dialog.dismiss()
        }
        grid.adapter = cardAdapter
        dialog.findViewById<View>(R.id.btnClose).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.btnClear).setOnClickListener {
            // This is the same answerState object that the page adapter holds, so clearing it here
            // clears it for both; then the grid is redrawn.
            pageAdapter.answerState.clear()
            cardAdapter.notifyDataSetChanged()
        }
        dialog.show()
    }

    /**
     * The fragment can outlive its view on the back stack, so the binding is dropped here to stop
     * it holding destroyed views.
     */
    override fun onDestroyView() { super.onDestroyView(); _binding = null }
}
