/*
 * Exercises the practice screens reached from home: resuming basic practice, per-type counts and
 * entry points, grading and wrong flags, favourites, memorize mode, the answer card and
 * wrong-question practice. Each test starts with BANK imported on the home tab. Answers are given
 * by clicking option labels on the current page, and results are read from that page's answer
 * text, the database and StatsManager.
 */
package com.nordeza

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.nordeza.util.StatsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class PracticeTest : AppTest() {
    private fun startWithBank() { start(); import(BANK); tab("首页") }
    /**
     * This is a getter, so each read takes the answer text of whatever page is current at that
     * moment.
     */
    private val answer get() = text(R.id.tvAnswer, page)

    @Test fun basicPracticeGoesThroughAllAndResumesAtTheSavedPage() {
        startWithBank()
        open(R.id.btnBasic, "1/5")
        assertEquals("基础练习", text(R.id.tvTitle))
        // Next, next, back lands on page 2. Leaving and reopening basic practice must come back to
        // 2/5.
        click(R.id.btnNext); click(R.id.btnNext); click(R.id.btnPrev)
        assertEquals("2 一加一等于几？", text(R.id.tvContent, page))
        activity.onBackPressed(); idle()
        open(R.id.btnBasic, "2/5")
        assertEquals("2 一加一等于几？", text(R.id.tvContent, page))
    }

    @Test fun specialPracticeCountsEachTypeAndStartsEach() {
        startWithBank()
        click(R.id.btnSpecial)
        val counts = listOf(R.id.tvSingleCount, R.id.tvMultiCount, R.id.tvJudgeCount, R.id.tvJudgeTrueCount, R.id.tvJudgeFalseCount)
        idle { text(R.id.tvJudgeFalseCount) == "（1 题）" }
        // BANK holds two single-choice, one multiple-choice and two true/false questions, with one
        // true and one false answer among the latter.
        assertEquals(listOf("（2 题）", "（1 题）", "（2 题）", "（1 题）", "（1 题）"), counts.map { text(it) })
        val starts = listOf(R.id.btnSingleStart to "单选题 1/2", R.id.btnMultiStart to "多选题 1/1", R.id.btnJudgeStart to "判断题 1/2",
            R.id.btnJudgeTrueStart to "判断题(正确) 1/1", R.id.btnJudgeFalseStart to "判断题(错误) 1/1")
        for ((button, expected) in starts) {
            // The text after the space, for example "1/2", is the page label that open waits for.
            open(button, expected.substringAfter(' '))
            assertEquals(expected, text(R.id.tvTitle) + " " + text(R.id.tvPage))
            activity.onBackPressed(); idle()
        }
    }

    @Test fun answersAreGradedRecordedAndWrongOnesFlagged() {
        startWithBank()
        open(R.id.btnBasic, "1/5")
        // A single-choice question is graded on the first click, so clicking B afterwards changes
        // neither the result nor the single checked option.
        clickText("A. 蓝色", page); clickText("B. 绿色", page)
        assertEquals(1, checked(page))
        assertEquals("答题正确，您选择的答案是：A", answer)
        click(R.id.btnNext); clickText("A. 一", page)
        assertEquals("答题错误，正确答案是：B", answer)
        // A multiple-choice question needs an explicit submit, and submitting with nothing
        // selected only shows a toast.
        click(R.id.btnNext); click(R.id.btnSubmit, page)
        assertEquals("请先选择答案", toast)
        clickText("A. 苹果", page); clickText("C. 香蕉", page)
        // With options selected but not yet submitted, the answer stays hidden.
        assertEquals(View.GONE, page.findViewById<View>(R.id.tvAnswer).visibility)
        click(R.id.btnSubmit, page)
        assertEquals("答题正确，您选择的答案是：AC", answer)
        click(R.id.btnNext); clickText("✕  错误", page)
        assertEquals("答题错误，正确答案是：正确", answer)
        idle { db { getWrong() }.size == 2 }
        assertEquals(listOf("一加一等于几？", "水是湿的。"), db { getWrong() }.map { it.content })
        // Four questions answered with two right gives 4 answered, 50% accuracy and a one-day
        // streak.
        assertEquals(Triple(4, 50, 1), StatsManager.getStats(app))
    }

    @Test fun starredQuestionsArePractisedAsFavourites() {
        startWithBank()
        open(R.id.btnBasic, "1/5")
        click(R.id.btnStar)
        assertEquals("收藏成功", toast)
        activity.onBackPressed(); idle()
        open(R.id.btnFavorite, "1/1")
        assertEquals("收藏训练", text(R.id.tvTitle))
        assertEquals("1 天空是什么颜色？", text(R.id.tvContent, page))
        clickText("A. 蓝色", page)
        // Answering the starred question in favourite practice is expected to remove it from the
        // favourites.
        idle { db { getFavorites() }.isEmpty() }
        assertEquals(0, db { getFavorites() }.size)
    }

    @Test fun memorizeModeShowsTheAnswer() {
        startWithBank()
        open(R.id.btnBasic, "1/5")
        click(R.id.btnMode)
        assertEquals("背题", text(R.id.btnMode))
        // Memorize mode shows question 1's answer together with the text shown when there is no
        // explanation.
        assertEquals("当前题目答案为：A\n\n暂无解析", answer)
    }

    @Test fun answerCardJumpsAndClears() {
        startWithBank()
        open(R.id.btnBasic, "1/5")
        clickText("A. 蓝色", page)
        click(R.id.btnCard)
        val card = ShadowDialog.getLatestDialog()
        val grid = card.findViewById<RecyclerView>(R.id.grid)
        fun cell(i: Int) = grid.findViewHolderForAdapterPosition(i)!!.itemView as TextView
        (1..4).forEach { assertTrue(cell(it).left >= cell(it - 1).right) }
        // The answered cell has white text and the unanswered one grey.
        assertEquals(listOf(Color.WHITE, Color.parseColor("#666666")), listOf(cell(0).currentTextColor, cell(1).currentTextColor))
        // Tapping cell 3 moves the pager to index 3 and closes the card.
        cell(3).performClick(); idle()
        assertEquals(3, screen.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertTrue(!card.isShowing)
        click(R.id.btnCard)
        val cleared = ShadowDialog.getLatestDialog()
        // Clear in a freshly opened card turns the first, answered cell grey again.
        click(R.id.btnClear, cleared.window!!.decorView)
        val cell = cleared.findViewById<RecyclerView>(R.id.grid).findViewHolderForAdapterPosition(0)!!.itemView as TextView
        assertEquals(Color.parseColor("#666666"), cell.currentTextColor)
    }

    @Test fun rightAnswerInWrongPracticeClearsTheFlag() {
        startWithBank()
        // Flagging question 2 gives wrong practice a single page. Choosing B, its right answer,
        // must then clear the flag.
        db { markWrong(getAll()[1].id, true) }
        open(R.id.btnEasyWrong, "1/1")
        assertEquals("错题训练", text(R.id.tvTitle))
        clickText("B. 二", page)
        idle { db { getWrong() }.isEmpty() }
        assertEquals(0, db { getWrong() }.size)
    }
}
