/*
 * Tests the search screen: the keyword and the type tabs together filter the list, and each row
 * can be answered and starred, with the outcome saved to the database. openSearch reaches the
 * screen from home and holds until the list count is filled in.
 */
package com.nordeza

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchTest : AppTest() {
    private fun search(keyword: String) {
        screen.requireView().findViewById<EditText>(R.id.etKeyword).setText(keyword)
        click(R.id.btnSearch)
    }

    /**
     * This is the first child view of the result list, read again on each use.
     */
    private val row: View get() = screen.requireView().findViewById<RecyclerView>(R.id.recycler).getChildAt(0)

    private fun openSearch(bank: String = BANK) {
        start(); import(bank); tab("首页")
        click(R.id.btnSearch)
        // Holds until the count text is non-empty and does not report zero results, so tests start
        // with the list loaded.
        idle { text(R.id.tvCount) != "" && !text(R.id.tvCount).startsWith("共找到 0") }
    }

    @Test fun keywordAndTabsFilterTheList() {
        // The added English question lets "what" match "What is a CPU?" further down.
        openSearch("6.What is a CPU?\nA.cpu\nB.gpu\n正确答案：A\n" + BANK)
        assertEquals("共找到 6 个题目", text(R.id.tvCount))
        click(R.id.tabJudge)
        assertEquals("共找到 2 个题目", text(R.id.tvCount))
        // The keyword combines with the judge tab. 香蕉 occurs only in a multiple-choice question,
        // so nothing is found until the all tab is chosen.
        search("香蕉")
        assertEquals("共找到 0 个题目（试试其他关键词）", text(R.id.tvCount))
        click(R.id.tabAll)
        assertEquals("共找到 1 个题目", text(R.id.tvCount))
        assertEquals("哪些是水果？", text(R.id.tvContent, row))
        search("what")
        assertEquals("What is a CPU?", text(R.id.tvContent, row))
    }

    @Test fun wrongAnswerInTheListIsFlagged() {
        openSearch()
        search("一加一")
        click(R.id.btnSubmit, row)
        assertEquals("请先选择答案", toast)
        // For this single-choice row the second click replaces the first, so A is submitted and
        // graded wrong.
        clickText("B. 二", row); clickText("A. 一", row)
        assertEquals(1, checked(row))
        click(R.id.btnSubmit, row)
        assertEquals("✗ 答题错误，正确答案：B", text(R.id.tvAnswer, row))
        idle { db { getWrong() }.isNotEmpty() }
        search("火是冷")
        clickText("✓  正确", row); clickText("✕  错误", row)
        assertEquals(1, checked(row))
        click(R.id.btnSubmit, row)
        assertEquals("✓ 答题正确", text(R.id.tvAnswer, row))
        activity.onBackPressed(); idle()
        // Only question 2 was flagged wrong, so wrong practice has exactly one page.
        open(R.id.btnEasyWrong, "1/1")
        assertEquals("2 一加一等于几？", text(R.id.tvContent, page))
    }

    @Test fun starInTheListIsSaved() {
        openSearch()
        search("天空")
        assertEquals("☆ 收藏", text(R.id.btnFav, row))
        click(R.id.btnFav, row)
        assertEquals("★ 已收藏", text(R.id.btnFav, row))
        idle { db { getFavorites() }.isNotEmpty() }
        assertEquals(listOf("天空是什么颜色？"), db { getFavorites() }.map { it.content })
    }
}
