/*
 * Runs a timed mock exam. After the start dialog is confirmed, it draws 50 single-choice, 30
 * true/false and 20 multi-choice questions into a pager adapter in exam mode and starts a
 * 60-minute countdown. A submit from the button or from the timer ending scores the adapter's
 * answerState, saves an ExamRecord and swaps this screen for the result screen. isSubmitted stops
 * a second submit, and the timer is cancelled on exit, on submit and when the view is destroyed.
 */
package com.nordeza.ui

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.nordeza.R
import com.nordeza.data.QuestionRepository
import com.nordeza.data.entity.ExamRecord
import com.nordeza.data.entity.Question
import com.nordeza.databinding.FragmentExamBinding
import kotlinx.coroutines.launch
import java.util.Locale

class ExamFragment : Fragment() {

    private var _b: FragmentExamBinding? = null
    /**
     * Throws if read after onDestroyView clears _b, so timer callbacks must not outlive the view.
     */
    private val b get() = _b!!

    private lateinit var repo: QuestionRepository
    /**
     * Passed to the adapter while still empty; loadQuestions fills it later and then calls
     * notifyDataSetChanged.
     */
    private val questions = mutableListOf<Question>()
    private lateinit var pageAdapter: QuestionPageAdapter
    private var currentIndex = 0

    private var countDownTimer: CountDownTimer? = null
    /**
     * 60 × 60 × 1000 = 3,600,000 ms.
     */
    private val EXAM_DURATION = 60 * 60 * 1000L  // 60分钟

    // 标记是否已交卷
    private var isSubmitted = false

    companion object {
        private const val SINGLE_N = 50
        private const val JUDGE_N  = 30
        private const val MULTI_N  = 20
        /**
         * Used only to warn when the bank returns fewer questions than requested.
         */
        private const val TOTAL    = SINGLE_N + JUDGE_N + MULTI_N  // 100
        const val PASS             = 70
    }

    override fun onCreateView(i: LayoutInflater, c: ViewGroup?, s: Bundle?): View {
        _b = FragmentExamBinding.inflate(i, c, false); return b.root
    }

    override fun onViewCreated(v: View, s: Bundle?) {
        repo = QuestionRepository(requireContext())

        b.btnBack.setOnClickListener { confirmExit() }
        b.btnSubmit.setOnClickListener { confirmSubmit() }

        // 考试模式：答题回调不做处理
        pageAdapter = QuestionPageAdapter(
            questions = questions,
            onAnswered = { _, _ -> },
            onFavChanged = { _, _ -> }
        ).also { it.examMode = true }

        b.viewPager.adapter = pageAdapter
        b.viewPager.isUserInputEnabled = true

        b.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps currentIndex in step with swipes as well as the prev/next buttons, then
                // refreshes the labels.
                currentIndex = position; updatePage()
            }
        })

        // Both buttons clamp to [0, size-1], so taps at either end do nothing.
        b.btnPrev.setOnClickListener { if (currentIndex > 0) b.viewPager.currentItem = currentIndex - 1 }
        b.btnNext.setOnClickListener { if (currentIndex < questions.size - 1) b.viewPager.currentItem = currentIndex + 1 }

        // 弹出考试说明确认框
        showExamInfoDialog()
    }

    /**
     * The dialog cannot be dismissed, so the user must either start the exam (load and timer) or
     * leave the screen.
     */
    private fun showExamInfoDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle("考试内容提示")
            .setMessage(
                "本次考试单选题50道，判断题30道，多选题20道，" +
                "及格线70分，考试时间60分钟。"
            )
            .setCancelable(false)
            .setPositiveButton("确定") { _, _ ->
                loadQuestions()
            }
            .setNegativeButton("取消") { _, _ ->
                parentFragmentManager.popBackStack()
            }
            .show()
    }

    /**
     * Type codes 1, 3 and 2 are fetched in that order, so the pager shows singles, then
     * true/false, then multi. The timer starts only after loading, even when the bank returned
     * fewer questions than asked.
     */
    private fun loadQuestions() {
        viewLifecycleOwner.lifecycleScope.launch {
            val singles = repo.getRandomByType(1, SINGLE_N)
            val judges  = repo.getRandomByType(3, JUDGE_N)
            val multis  = repo.getRandomByType(2, MULTI_N)

            questions.clear()
            questions.addAll(singles); questions.addAll(judges); questions.addAll(multis)

            // 触发adapter更新
            pageAdapter.notifyDataSetChanged()
            updatePage()

            if (questions.size < TOTAL) {
                Toast.makeText(requireContext(),
                    "题库不足 $TOTAL 题，实际 ${questions.size} 题", Toast.LENGTH_LONG).show()
            }

            // 开始倒计时
            startCountDown()
        }
    }

    private fun updatePage() {
        // Counts entries in answerState, so only questions the adapter has recorded count as
        // answered.
        val answered = pageAdapter.answerState.size
        b.tvPage.text     = "${currentIndex + 1}/${questions.size}"
        b.tvProgress.text = "已答 $answered/${questions.size}"
    }

    private fun startCountDown() {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(EXAM_DURATION, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // For example, 3,600,000 ms gives h=1, m=0, s=0 and shows "01:00:00", while
                // 3,599,000 ms gives h=0 and shows "59:59".
                val h = millisUntilFinished / 3600000
                val m = (millisUntilFinished / 60000) % 60
                val s = (millisUntilFinished / 1000) % 60
                val text = if (h > 0)
                    String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s)
                else
                    String.format(Locale.getDefault(), "%02d:%02d", m, s)
                b.tvCountdown.text = text
                // 剩余5分钟变红
                if (millisUntilFinished <= 5 * 60 * 1000L) {
                    b.tvCountdown.setTextColor(Color.parseColor("#FF5252"))
                } else {
                    b.tvCountdown.setTextColor(Color.WHITE)
                }
            }

            // Time running out goes through the same doSubmit path as a manual submit.
            override fun onFinish() {
                b.tvCountdown.text = "00:00"
                Toast.makeText(requireContext(), "考试时间到，自动交卷！", Toast.LENGTH_LONG).show()
                doSubmit()
            }
        }.start()
    }

    /**
     * Clearing the reference makes later cancels harmless no-ops.
     */
    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun confirmExit() {
        AlertDialog.Builder(requireContext())
            .setMessage("确定退出考试吗？退出后本次成绩将不记录。")
            .setPositiveButton("确定") { _, _ ->
                cancelCountDown()
                // Leaves without calling doSubmit, so no ExamRecord is written.
                parentFragmentManager.popBackStack()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun confirmSubmit() {
        // With 100 questions and 93 answerState entries, this asks about 7 unfinished questions
        // before submitting.
        val unanswered = questions.size - pageAdapter.answerState.size
        if (unanswered > 0) {
            AlertDialog.Builder(requireContext())
                .setMessage("有 $unanswered 道试题未完成，是否现在交卷？")
                .setPositiveButton("确认") { _, _ -> doSubmit() }
                .setNegativeButton("取消", null)
                .show()
        } else {
            doSubmit()
        }
    }

    private fun doSubmit() {
        // The timer finishing and a button tap can both reach here, and only the first submit goes
        // through.
        if (isSubmitted) return
        isSubmitted = true
        cancelCountDown()

        // 统计对错
        var correct = 0
        val wrongIds = mutableListOf<Long>()
        questions.forEach { q ->
            val isCorrect = pageAdapter.answerState[q.id]
            if (isCorrect == true) correct++
            else if (isCorrect == false) wrongIds.add(q.id)
        }
        val total = questions.size
        // Integer division truncates: 7 correct of 9 gives 700/9 = 77. An empty list scores 0
        // instead of dividing by zero.
        val score = if (total > 0) correct * 100 / total else 0

        // Runs in the fragment's lifecycleScope rather than the view's scope, so the record is
        // still saved after the view starts tearing down.
        lifecycleScope.launch {
            // 保存考试记录
            repo.insertExamRecord(
                ExamRecord(
                    score     = score,
                    total     = total,
                    timestamp = System.currentTimeMillis(),
                    wrongIdsCsv = wrongIds.joinToString(",")
                )
            )

            // 跳转结果页: the finished exam leaves the back stack, the result takes its place
            parentFragmentManager.popBackStack()
            // The result fragment goes into R.id.container and is added to the back stack with a
            // null name.
            parentFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    ExamResultFragment.newInstance(score, total, correct, wrongIds.joinToString(","))
                )
                .addToBackStack(null)
                .commit()
        }
    }

    override fun onDestroyView() {
        // Stops the timer before _b is nulled, so a late onTick cannot touch a released binding.
        cancelCountDown()
        super.onDestroyView(); _b = null
    }
}
