package com.nordeza.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.nordeza.data.entity.ExamRecord
import com.nordeza.data.entity.Question

@Database(entities = [Question::class, ExamRecord::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun questionDao(): QuestionDao
    abstract fun examRecordDao(): ExamRecordDao

    /**
     * DbBackupUtil closes the database before it copies or replaces its file; forgetting the
     * instance here makes the next get open the file that is on disk then.
     */
    override fun close() {
        synchronized(AppDatabase) { if (instance === this) instance = null }
        super.close()
    }

    companion object {
        const val NAME = "practice_helper.db"
        @Volatile private var instance: AppDatabase? = null

        /**
         * The volatile read skips the lock once an instance exists. The second check inside stops
         * two threads from building two instances.
         */
        fun get(context: Context): AppDatabase = instance ?: synchronized(this) {
            // Application context, so the cached instance holds no activity.
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, NAME)
                .build().also { instance = it }
        }
    }
}
