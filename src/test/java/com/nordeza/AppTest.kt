package com.nordeza

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.nordeza.data.AppDatabase
import com.nordeza.data.QuestionRepository
import com.nordeza.data.entity.Question
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The one helper the tests share: drives the app from MainActivity as a user would. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app get() = RuntimeEnvironment.getApplication()
    val repo get() = QuestionRepository(app)
    lateinit var activity: MainActivity
    private var controller: ActivityController<MainActivity>? = null

    /**
     * Destroying the activity cancels the screens' coroutines, so that none resumes in the next test
     * and opens this test's database again.
     */
    @After fun finish() {
        controller?.pause()?.stop()?.destroy()
        // close also clears AppDatabase's cached instance, so the next test's get builds a new
        // one.
        AppDatabase.get(app).close()
    }

    fun start(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        activity = controller!!.get()
        idle()
        return activity
    }

    /** Lets the main looper run, its clock moving, until [done] holds; Room answers on its own threads. */
    fun idle(done: () -> Boolean = { true }) {
        // A ten-second cap. On timeout it prints a trace and returns, leaving the failure to the
        // caller's next check.
        val end = System.currentTimeMillis() + 10000
        do {
            // idleFor also advances the paused looper's clock, so delayed posts run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            // Gives Room's threads time to deliver before the next check.
            Thread.sleep(5)
        } while (System.currentTimeMillis() < end)
        Exception("TIMEOUT").printStackTrace()
    }

    fun <T> db(block: suspend QuestionRepository.() -> T): T = runBlocking { repo.block() }

    val screen: Fragment get() = activity.supportFragmentManager.findFragmentById(R.id.container)!!

    fun click(id: Int, root: View = screen.requireView()) { root.findViewById<View>(id).performClick(); idle() }

    fun clickText(text: String, root: View = screen.requireView()) {
        val found = ArrayList<View>()
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // FIND_VIEWS_WITH_TEXT matches substrings without regard to case, so the exact text is
        // checked before the click.
        found.first { (it as TextView).text.toString() == text }.performClick(); idle()
    }

    fun text(id: Int, root: View = screen.requireView()) = root.findViewById<TextView>(id).text.toString()

    /** The question page that the pager of the current screen shows. */
    val page: View get() {
        val pager = screen.requireView().findViewById<ViewPager2>(R.id.viewPager)
        // ViewPager2's first child is its inner RecyclerView. The holder is null until the current
        // page is laid out.
        fun holder() = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)
        idle { holder() != null }
        return holder()!!.itemView
    }

    /** How many of the options on [root]'s question are checked. */
    fun checked(root: View) = root.findViewById<android.view.ViewGroup>(R.id.optionsBox).let { box ->
        (0 until box.childCount).count { (box.getChildAt(it) as android.widget.CompoundButton).isChecked } }

    fun tab(name: String) = clickText(name, activity.window.decorView)

    /** Opens a screen from home and waits until its counter shows [pages]. */
    fun open(button: Int, pages: String) { click(button); idle { text(R.id.tvPage) == pages } }

    val dialog get() = ShadowDialog.getLatestDialog() as AlertDialog
    fun dialogButton(which: Int) { dialog.getButton(which).performClick(); idle() }
    val toast: String? get() = ShadowToast.getTextOfLatestToast()

    /** Answers the document picker that the last click opened with [file], then waits for [done]. */
    fun pick(file: File, done: () -> Boolean = { toast != null }) {
        // Reset so the wait sees a toast from this pick, not an earlier one.
        ShadowToast.reset()
        // No real picker runs under Robolectric: the recorded launch is answered with RESULT_OK
        // and a file uri.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle(done)
    }

    fun file(name: String, text: String = "") = File(app.cacheDir, name).apply { writeText(text) }

    /** Imports [text] through 我的 · 导入题目, choosing type [type] (1 single, 2 multi, 3 judgement). */
    fun import(text: String, type: Int = 1) {
        ShadowToast.reset()
        tab("我的")
        click(R.id.btnImport)
        // The import pick shows the type dialog, not a toast, so nothing is waited for here.
        pick(file("import.txt", text)) { true }
        // Item index type - 1 undoes chooseType's which + 1.
        dialog.listView.performItemClick(null, type - 1, 0)
        // refresh runs after the toast, so the wait also needs the shown total to match the
        // database.
        idle { toast != null && text(R.id.tvTotal) == "题库总数：${db { count() }} 题" }
    }

    fun questions(): List<Question> = db { getAll() }

    companion object {
        /** Two single choice, one multiple choice and two judgement questions. */
        const val BANK = "单选题\n1.天空是什么颜色？\nA.蓝色 B.绿色\nC.红色\n正确答案：A\n" +
            "2.一加一等于几？\nA.一\nB.二\n正确答案：B\n多选题\n3.哪些是水果？\nA.苹果\nB.石头\nC.香蕉\n正确答案：A、C\n" +
            "判断题\n4.水是湿的。\n正确答案：对\n5.火是冷的。\n正确答案：×\n"
    }
}
