package com.quarero.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import data.local.dao.StoryDaoContract
import data.local.dao.UserDao
import data.local.dao.VoiceModelDao

/**
 * The app's Room database: stories, users and voice_models (AppDatabase_Impl holds the schema).
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun storyDaoAccess(): StoryDaoContract

    abstract fun userDaoAccess(): UserDao

    abstract fun voiceModelDaoAccess(): VoiceModelDao

    companion object {
        const val DATABASE_NAME = "baby_database"

        @Volatile
        private var instance: AppDatabase? = null

        /**
         * The one instance in the running app (the DI component and BabyApplication both take it),
         * built on first use.
         */
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
    }
}
