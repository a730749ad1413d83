/*
 * Presses each home button in turn, checks that the expected screen class appears, and then
 * returns home. The exam button shows its info dialog on top of ExamFragment, so its negative
 * button is used instead of a back press. The video button opens no screen and only shows a toast.
 */
package com.nordeza

import android.content.DialogInterface
import com.nordeza.ui.CategoryFragment
import com.nordeza.ui.ExamFragment
import com.nordeza.ui.ExamHistoryFragment
import com.nordeza.ui.HomeFragment
import com.nordeza.ui.PracticeFragment
import com.nordeza.ui.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {
    @Test fun startShowsHomeAndEachButtonOpensItsScreen() {
        start()
        assertTrue(screen is HomeFragment)
        val targets = mapOf(R.id.btnSearch to SearchFragment::class, R.id.btnWrong to ExamHistoryFragment::class,
            R.id.btnSpecial to CategoryFragment::class, R.id.btnBasic to PracticeFragment::class,
            R.id.btnEasyWrong to PracticeFragment::class, R.id.btnFavorite to PracticeFragment::class,
            R.id.btnExam to ExamFragment::class)
        for ((button, target) in targets) {
            click(button)
            assertEquals(target, screen::class)
            // The exam's info dialog: 取消 goes back.
            if (button == R.id.btnExam) dialogButton(DialogInterface.BUTTON_NEGATIVE) else { activity.onBackPressed(); idle() }
            assertTrue(screen is HomeFragment)
        }
        click(R.id.btnVideo)
        assertEquals("暂无相关视频", toast)
    }
}
