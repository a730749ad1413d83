package com.nordeza.util

import android.content.Context
import android.net.Uri
import com.nordeza.data.AppDatabase
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DbBackupUtil {
    /**
     * Writes every question as numbered plain text: a "num.content" line, lettered option lines,
     * an answer line, then a blank line. Returns false on any exception or a null output stream.
     */
    suspend fun exportToUri(context: Context, uri: Uri): Boolean = withContext(Dispatchers.IO) {
        try {
            val questions = AppDatabase.get(context).questionDao().getAll()
            (context.contentResolver.openOutputStream(uri) ?: return@withContext false).use { output ->
                val sb = StringBuilder()
                questions.forEachIndexed { index, q ->
                    val num = if (q.order > 0) q.order else (index + 1)
                    sb.appendLine("${num}.${q.content}")
                    // Type 3 questions get no option lines; empty options are skipped for every
                    // other type.
                    if (q.type != 3) {
                        if (q.optionA.isNotEmpty()) sb.appendLine("A.${q.optionA}")
                        if (q.optionB.isNotEmpty()) sb.appendLine("B.${q.optionB}")
                        if (q.optionC.isNotEmpty()) sb.appendLine("C.${q.optionC}")
                        if (q.optionD.isNotEmpty()) sb.appendLine("D.${q.optionD}")
                        if (q.optionE.isNotEmpty()) sb.appendLine("E.${q.optionE}")
                    }
                    sb.appendLine("正确答案：${q.answer}")
                    sb.appendLine()
                }
                // The whole text is built in memory and written in one call, using the platform
                // default charset.
                output.write(sb.toString().toByteArray())
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Copies the raw database file to the chosen destination; returns false when the file does not
     * exist yet or the destination can't be opened.
     */
    suspend fun backupDb(context: Context, uri: Uri): Boolean = withContext(Dispatchers.IO) {
        try {
            // 先关闭数据库
            AppDatabase.get(context).close()
            val dbFile = context.getDatabasePath(AppDatabase.NAME)
            if (!dbFile.exists()) return@withContext false
            (context.contentResolver.openOutputStream(uri) ?: return@withContext false).use { output ->
                FileInputStream(dbFile).use { input ->
                    input.copyTo(output)
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Replaces the database file with the chosen file's bytes; the database must be closed before
     * its files are deleted. The bytes are copied first, so a file that can't be read leaves the
     * database as it was and returns false.
     */
    suspend fun restoreFromUri(context: Context, uri: Uri): Boolean = withContext(Dispatchers.IO) {
        try {
            AppDatabase.get(context).close()
            val dbFile = context.getDatabasePath(AppDatabase.NAME)
            val newFile = File(dbFile.path + ".new")
            (context.contentResolver.openInputStream(uri) ?: return@withContext false).use { input ->
                FileOutputStream(newFile).use { output ->
                    input.copyTo(output)
                }
            }
            // 删除WAL和SHM文件
            val walFile = File(dbFile.path + "-wal")
            val shmFile = File(dbFile.path + "-shm")
            if (walFile.exists()) walFile.delete()
            if (shmFile.exists()) shmFile.delete()
            // 删除旧数据库
            if (dbFile.exists()) dbFile.delete()
            // 写入新数据库
            newFile.renameTo(dbFile)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
