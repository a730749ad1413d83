/*
 * Drives the exam flow end to end: it starts an exam from the home tab, answers pages by question
 * text, submits with or without the confirm dialog, and then checks the result screen, the saved
 * exam record and the way back home. Each exam test must call startExam first, because answerAll
 * reads the question on the current page to decide what to click. The countdown test answers
 * nothing and only moves the main looper clock forward. The history test writes two exam records
 * straight into the database and then opens the history list from home.
 */
package com.nordeza

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.graphics.Color
import android.os.Looper
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.data.entity.ExamRecord
import com.nordeza.ui.ExamFragment
import com.nordeza.ui.ExamResultFragment
import com.nordeza.ui.HomeFragment
import com.nordeza.ui.PracticeFragment
import com.nordeza.ui.ReviewFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ExamTest : AppTest() {
    /**
     * Confirming the info dialog starts the exam. The idle condition on the page label, for
     * example "1/6" for a six-question bank, holds once the pages are built.
     */
    private fun startExam(bank: String, pages: String) {
        start(); import(bank); tab("首页")
        click(R.id.btnExam)
        dialogButton(BUTTON_POSITIVE)
        idle { text(R.id.tvPage) == pages }
    }

    /** Answers each page by its question: the option labels to click, none to leave it unanswered. */
    private fun answerAll(answers: Map<String, List<String>>) {
        // This runs once per map entry, so the map needs exactly one entry per page. A question
        // missing from the map makes getValue throw.
        repeat(answers.size) {
            // The content label reads like "2 一加一等于几？", so dropping everything up to the first
            // space leaves the question text that serves as the key.
            answers.getValue(text(R.id.tvContent, page).substringAfter(' ')).forEach { clickText(it, page) }
            click(R.id.btnNext)
        }
    }

    /**
     * Home must be the only fragment and the container's only child, so no exam, result or review
     * screen may stay stacked underneath.
     */
    private fun assertHomeAlone() {
        assertEquals(listOf(HomeFragment::class), activity.supportFragmentManager.fragments.map { it::class })
        assertEquals(1, activity.findViewById<FrameLayout>(R.id.container).childCount)
    }

    @Test fun wholeExamIsScoredSavedAndShown() {
        // BANK plus one extra multiple-choice question gives six pages.
        startExam(BANK + "多选题\n6.哪些是颜色？\nA.红\nB.桌子\nC.蓝\n正确答案：AC", "1/6")
        // The last click, A, answers question 2 wrongly, and the colour question gets only A of
        // AC. The sky, fruit and water questions are right, and the fire question stays empty, so
        // 3 of 6 are right.
        answerAll(mapOf("天空是什么颜色？" to listOf("A. 蓝色"), "一加一等于几？" to listOf("B. 二", "A. 一"),
            "哪些是水果？" to listOf("A. 苹果", "C. 香蕉"), "哪些是颜色？" to listOf("A. 红"),
            "水是湿的。" to listOf("✕  错误", "✓  正确"), "火是冷的。" to listOf()))
        // Stepping back one page shows the progress label during the exam: five of six answered.
        click(R.id.btnPrev)
        assertEquals("已答 5/6", text(R.id.tvProgress))
        click(R.id.btnSubmit)
        assertEquals("有 1 道试题未完成，是否现在交卷？", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // Cancelling the prompt about unfinished questions must leave the exam running.
        dialogButton(BUTTON_NEGATIVE)
        assertTrue(screen is ExamFragment)
        click(R.id.btnSubmit)
        dialogButton(BUTTON_POSITIVE)
        idle { screen is ExamResultFragment }
        // Three of six right gives 50 points, which fails. The wrong count expected on screen is
        // 3, while the stored wrong ids checked below hold only the two answered wrongly.
        assertEquals(listOf("考试未通过，继续努力!", "50分", "3题", "3题", "1题"),
            listOf(R.id.tvStatus, R.id.tvScore, R.id.tvCorrect, R.id.tvWrong, R.id.tvUnanswered).map { text(it) })
        val record = db { getExamRecords() }.single()
        val wrong = questions().filter { it.content in listOf("一加一等于几？", "哪些是颜色？") }.map { it.id }
        assertEquals(listOf(50, 6), listOf(record.score, record.total))
        // The ids are compared as sets, since no order of the comma-separated list is asserted.
        assertEquals(wrong.toSet(), record.wrongIdsCsv.split(",").map { it.toLong() }.toSet())
        click(R.id.btnWrong)
        // The wrong-question review holds exactly those two questions.
        idle { text(R.id.tvPage) == "1/2" }
        assertTrue(screen is ReviewFragment)
        activity.onBackPressed(); idle()
        click(R.id.btnHome)
        assertHomeAlone()
    }

    @Test fun seventyOfHundredPasses() {
        // Ten single-choice questions, each with answer A. Choosing A for the first seven and B
        // for the rest gives 7 of 10 right, or 70 points, and 70 is expected to pass.
        val bank = (1..10).joinToString("") { "$it.第${it}题？\nA.甲\nB.乙\n正确答案：A\n" }
        startExam(bank, "1/10")
        answerAll((1..10).associate { "第${it}题？" to listOf(if (it <= 7) "A. 甲" else "B. 乙") })
        // Every page is answered, so no dialog button is pressed before the result screen appears.
        click(R.id.btnSubmit)
        idle { screen is ExamResultFragment }
        assertEquals("恭喜通过考试!", text(R.id.tvStatus))
        assertEquals("70分", text(R.id.tvScore))
    }

    @Test fun countdownTurnsRedThenSubmitsByItself() {
        startExam(BANK, "1/5")
        // At 56 minutes the countdown text must already be red. Four more minutes, 60 in all, must
        // end the exam without any click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(56))
        assertEquals(Color.parseColor("#FF5252"), screen.requireView().findViewById<android.widget.TextView>(R.id.tvCountdown).currentTextColor)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4))
        idle { screen is ExamResultFragment }
        assertEquals("考试时间到，自动交卷！", toast)
        // Nothing was answered, so the result is 0 points with all five questions unanswered.
        assertEquals(listOf("0分", "5题"), listOf(text(R.id.tvScore), text(R.id.tvUnanswered)))
        activity.onBackPressed(); idle()
        assertHomeAlone()
    }

    @Test fun historyReviewsRetriesAndDeletes() {
        start(); import(BANK); tab("首页")
        val wrong = questions()[1].id
        // The question at index 1 is flagged wrong and tied to the 40-point record. The 80-point
        // record lists no wrong ids.
        db { markWrong(wrong, true); insertExamRecord(ExamRecord(score = 40, total = 5, timestamp = 1, wrongIdsCsv = "$wrong")) }
        db { insertExamRecord(ExamRecord(score = 80, total = 5, timestamp = 2, wrongIdsCsv = "")) }
        click(R.id.btnWrong)
        fun row(i: Int) = screen.requireView().findViewById<RecyclerView>(R.id.recycler).getChildAt(i)
        idle { row(1) != null }
        // The record with the later timestamp comes first: 80 (timestamp 2) above 40 (timestamp
        // 1).
        assertEquals(listOf("80分", "40分"), (0..1).map { text(R.id.tvScore, row(it)) })
        // Reviewing the 40-point record shows only its one wrong question.
        click(R.id.btnReview, row(1))
        idle { text(R.id.tvPage) == "1/1" }
        assertEquals("2 一加一等于几？", text(R.id.tvContent, page))
        activity.onBackPressed(); idle()
        click(R.id.btnRetry, row(1))
        idle { text(R.id.tvPage) == "1/1" }
        assertEquals("错题训练", text(R.id.tvTitle))
        activity.onBackPressed(); idle { row(1) != null }
        // Deleting row 0 removes the 80-point record and leaves just the 40-point one.
        click(R.id.btnDelete, row(0))
        idle { row(1) == null }
        assertEquals(listOf(40), db { getExamRecords() }.map { it.score })
    }
}
