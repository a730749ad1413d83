/*
 * Checks the bank tools on the "我的" tab: importing with its toast and total, exporting and
 * importing again, backup and restore, clearing behind a confirm dialog, and the study statistics.
 * Export, backup and restore each open a file choice that pick answers with the given file.
 * Results are checked against the questions read back from the database.
 */
package com.nordeza

import android.content.DialogInterface
import com.nordeza.data.entity.Question
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MineTest : AppTest() {
    @Test fun importAddsParsedQuestionsAndAFileWithNoneAddsNothing() {
        start()
        import(BANK)
        val q = questions()
        assertEquals("成功导入 5 题", toast)
        assertEquals(listOf(1, 1, 2, 3, 3), q.map { it.type })
        // The third question's options each come from their own line.
        assertEquals(listOf("苹果", "石头", "香蕉"), listOf(q[2].optionA, q[2].optionB, q[2].optionC))
        assertEquals("题库总数：5 题", text(R.id.tvTotal))
        import("这里没有题目")
        assertEquals("未解析到题目", toast)
        assertEquals(5, questions().size)
    }

    @Test fun exportedBankImportsAgainAsItWas() {
        start()
        import("1.甲？\nA.一 B.二\n正确答案：A\n2.乙？\nA.一\nB.二\nC.三\n正确答案：C")
        val before = questions()
        click(R.id.btnExport)
        val out = file("export.txt")
        pick(out)
        assertEquals("导出成功", toast)
        assertTrue(out.readText().startsWith("1.甲？\nA.一\nB.二\n正确答案：A\n"))
        db { deleteAll() }
        import(out.readText())
        // Ids are zeroed before comparing because importing again assigns new ones, while every
        // other field must match.
        assertEquals(before.map { it.copy(id = 0) }, questions().map { it.copy(id = 0) })
    }

    @Test fun restoreBringsBackTheBackedUpBank() {
        start()
        import(BANK)
        click(R.id.btnBackup)
        val backup = file("backup.db")
        pick(backup)
        assertEquals("备份成功", toast)
        assertTrue(backup.length() > 0)
        import("1.备份之后的题？\nA.一\n正确答案：A")
        assertEquals(6, questions().size)
        click(R.id.btnRestore)
        // Restoring from a file that does not exist fails and leaves the six questions in place.
        pick(java.io.File(app.cacheDir, "missing.db"))
        assertEquals("恢复失败", toast)
        assertEquals(6, questions().size)
        click(R.id.btnRestore)
        pick(backup)
        assertEquals("恢复成功", toast)
        // Restoring the backup brings back the five questions from before the later import.
        // Opening basic practice afterwards shows that the restored bank loads.
        idle { text(R.id.tvTotal) == "题库总数：5 题" }
        assertEquals("题库总数：5 题", text(R.id.tvTotal))
        tab("首页")
        open(R.id.btnBasic, "1/5")
        assertEquals("1/5", text(R.id.tvPage))
    }

    @Test fun clearAsksThenEmptiesTheBank() {
        start()
        import(BANK)
        click(R.id.btnClear)
        dialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(5, questions().size)
        click(R.id.btnClear)
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        idle { text(R.id.tvTotal) == "题库总数：0 题" }
        assertEquals(0, questions().size)
    }

    @Test fun statisticsFollowTheAnswers() {
        start()
        import(BANK)
        tab("首页")
        open(R.id.btnBasic, "1/5")
        clickText("A. 蓝色", page)
        click(R.id.btnNext)
        clickText("A. 一", page)
        tab("我的")
        // Question 1 is answered right and question 2 wrong, giving 2 answered, 50% accuracy and a
        // one-day streak.
        idle { text(R.id.tvCount) == "已答题数：2 题" }
        assertEquals(listOf("题库总数：5 题", "已答题数：2 题", "正确率：50%", "连续学习：1 天"),
            listOf(R.id.tvTotal, R.id.tvCount, R.id.tvAccuracy, R.id.tvStreak).map { text(it) })
    }
}
