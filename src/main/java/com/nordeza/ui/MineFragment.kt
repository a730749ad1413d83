/*
 * Each button opens a system document picker or a confirm dialog. A picked URI goes into a suspend
 * action, launched on the fragment's lifecycleScope, whose Boolean result turns into a success or
 * failure toast; refresh then reloads the counts. Import has two extra steps: chooseType asks for
 * the question type, then importFrom reads and parses the text on the IO dispatcher before
 * inserting it. The launchers are created as fields, which registers them before the fragment is
 * created, as registerForActivityResult requires.
 */
package com.nordeza.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.nordeza.data.QuestionRepository
import com.nordeza.databinding.FragmentMineBinding
import com.nordeza.parser.QuestionParser
import com.nordeza.util.DbBackupUtil
import com.nordeza.util.StatsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 我的: fills the bank from a text file, exports it, backs up and restores the database, clears the
 * bank, and shows the statistics.
 */
class MineFragment : Fragment() {
    /**
     * _b is set only between onCreateView and onDestroyView; reading b outside that span throws
     * NullPointerException.
     */
    private var _b: FragmentMineBinding? = null; private val b get() = _b!!
    private lateinit var repo: QuestionRepository

    /**
     * A cancelled picker returns a null URI, and then nothing happens.
     */
    private val pickImport = registerForActivityResult(ActivityResultContracts.OpenDocument()) { it?.let(::chooseType) }
    /**
     * Both export and backup use CreateDocument, so the URI is a new file the user named, and
     * DbBackupUtil writes into it.
     */
    private val pickExport = registerForActivityResult(ActivityResultContracts.CreateDocument()) { uri ->
        uri?.let { runAction("导出") { DbBackupUtil.exportToUri(requireContext(), it) } }
    }
    private val pickBackup = registerForActivityResult(ActivityResultContracts.CreateDocument()) { uri ->
        uri?.let { runAction("备份") { DbBackupUtil.backupDb(requireContext(), it) } }
    }
    private val pickRestore = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let { runAction("恢复") { DbBackupUtil.restoreFromUri(requireContext(), it) } }
    }

    override fun onCreateView(i: LayoutInflater, c: ViewGroup?, s: Bundle?): View { _b = FragmentMineBinding.inflate(i, c, false); return b.root }

    override fun onViewCreated(v: View, s: Bundle?) {
        repo = QuestionRepository(requireContext())
        b.btnImport.setOnClickListener { pickImport.launch(arrayOf("text/*")) }
        // The name is only a suggestion to the picker; the user can change it before the file is
        // created.
        b.btnExport.setOnClickListener { pickExport.launch("题库.txt") }
        b.btnBackup.setOnClickListener { pickBackup.launch("practice_helper.db") }
        b.btnRestore.setOnClickListener { pickRestore.launch(arrayOf("*/*")) }
        b.btnClear.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setMessage("确定清空题库吗？")
                .setPositiveButton("确定") { _, _ -> runAction("清空") { repo.deleteAll(); true } }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    /**
     * The counts and statistics are reloaded each time the screen comes back to the foreground.
     */
    override fun onResume() { super.onResume(); refresh() }

    /** The file's type is QuestionParser's defaultType: 1 single, 2 multiple, 3 judgement. */
    private fun chooseType(uri: Uri) {
        AlertDialog.Builder(requireContext())
            .setTitle("选择题型")
            .setItems(arrayOf("单选题", "多选题", "判断题")) { _, which -> importFrom(uri, which + 1) }
            .show()
    }

    private fun importFrom(uri: Uri, type: Int) {
        val resolver = requireContext().contentResolver
        lifecycleScope.launch {
            val parsed = withContext(Dispatchers.IO) {
                // If the provider gives no stream, the text is empty, and it still goes to the
                // parser.
                val text = resolver.openInputStream(uri)?.use { it.bufferedReader().readText() } ?: ""
                QuestionParser.parse(text, type)
            }
            // An empty result inserts nothing, and the toast shows 未解析到题目 in place of a count.
            if (parsed.isNotEmpty()) repo.insertAll(parsed)
            toast(if (parsed.isEmpty()) "未解析到题目" else "成功导入 ${parsed.size} 题")
            refresh()
        }
    }

    /**
     * The action, the toast and refresh run in order in one coroutine, so the counts shown
     * afterwards already include the action's effect, for example a total of 0 after a clear.
     */
    private fun runAction(name: String, action: suspend () -> Boolean) {
        lifecycleScope.launch {
            toast(if (action()) "${name}成功" else "${name}失败")
            refresh()
        }
    }

    private fun refresh() {
        lifecycleScope.launch {
            // count is a Room suspend query, so the main thread is not blocked while this
            // coroutine waits for it.
            val total = repo.count()
            // getStats returns three values, taken in this order: answers done, accuracy rate and
            // study streak in days.
            val (done, rate, streak) = StatsManager.getStats(requireContext())
            b.tvTotal.text = "题库总数：$total 题"
            b.tvCount.text = "已答题数：$done 题"
            b.tvAccuracy.text = "正确率：$rate%"
            b.tvStreak.text = "连续学习：$streak 天"
        }
    }

    private fun toast(text: String) = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()

    /**
     * Dropping the binding means the fragment no longer holds the destroyed view tree.
     */
    override fun onDestroyView() { super.onDestroyView(); _b = null }
}
