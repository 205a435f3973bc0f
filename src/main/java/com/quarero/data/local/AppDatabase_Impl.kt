/*
 * Implements the Room database for three cached tables, stories, users and voice_models, at schema
 * version 1. createOpenHelper supplies the callbacks that Room's open helper uses to create, drop,
 * validate and open the schema, and the identity hash is checked on every open. The open callback
 * also starts the invalidation tracker for the three tables. Each DAO is built lazily on first
 * access and then reused, and clearAllTables empties all three tables in one transaction.
 */
package com.quarero.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import data.local.dao.StoryDaoContract
import data.local.dao.StoryDaoImpl
import data.local.dao.UserDao
import data.local.dao.UserDaoImpl
import data.local.dao.VoiceModelDao
import data.local.dao.StoryDao
import java.util.Collections

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class AppDatabase_Impl : AppDatabase() {
    /**
     * lazy in its default synchronized mode creates each DAO once, on the first call to its
     * accessor, even when several threads call it.
     */
    private val _storyDao: Lazy<StoryDaoContract> = lazy {
        StoryDaoImpl(this)
    }

    private val _userDao: Lazy<UserDao> = lazy {
        UserDaoImpl(this)
    }

    private val _voiceModelDao: Lazy<VoiceModelDao> = lazy {
        StoryDao(this)
    }

    /**
     * No shadow tables or views are registered. The three watched table names must match the
     * tables created below for observers to hear about writes.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>()
        val viewTables = HashMap<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "stories", "users", "voice_models")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Delegate(1) sets schema version 1. IDENTITY_HASH is passed after the delegate as both
        // the identity hash and the legacy hash, so a file that stores that hash passes the
        // open-time check.
        val openHelper: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Nullability and primary keys here must agree with onValidateSchema, or the next
                // open fails validation; for example, content is nullable and cachedAt is NOT NULL
                // in both places.
                db.execSQL("CREATE TABLE IF NOT EXISTS `stories` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT, `category` TEXT NOT NULL, `ageGroup` TEXT, `coverImage` TEXT, `audioUrl` TEXT, `duration` INTEGER, `tags` TEXT, `author` TEXT, `isOriginal` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `nickname` TEXT, `avatar` TEXT, `phone` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `voice_models` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `status` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }

            // Drops all three tables; Room's open helper calls this when it recreates the schema,
            // such as on a destructive migration.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `stories`")
                db.execSQL("DROP TABLE IF EXISTS `users`")
                db.execSQL("DROP TABLE IF EXISTS `voice_models`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            // Stores the opened database and starts invalidation tracking on it, so the tracker
            // built by createInvalidationTracker can observe the tables once the file is open.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            // Compares each expected table shape with the one read from the file, in the order
            // stories, users, voice_models. It returns on the first mismatch with both shapes in
            // the message, and yields a valid result only when all three match.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val columns = HashMap<String, TableInfo.Column>(14)
                // The column arguments are name, type affinity, not-null flag, primary-key
                // position and default value; id sits at key position 1, and 0 means the column is
                // not part of the key.
                columns.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                columns.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
                columns.put("content", TableInfo.Column("content", "TEXT", false, 0, null, 1))
                columns.put("category", TableInfo.Column("category", "TEXT", true, 0, null, 1))
                columns.put("ageGroup", TableInfo.Column("ageGroup", "TEXT", false, 0, null, 1))
                columns.put("coverImage", TableInfo.Column("coverImage", "TEXT", false, 0, null, 1))
                columns.put("audioUrl", TableInfo.Column("audioUrl", "TEXT", false, 0, null, 1))
                columns.put("duration", TableInfo.Column("duration", "INTEGER", false, 0, null, 1))
                columns.put("tags", TableInfo.Column("tags", "TEXT", false, 0, null, 1))
                columns.put("author", TableInfo.Column("author", "TEXT", false, 0, null, 1))
                columns.put("isOriginal", TableInfo.Column("isOriginal", "INTEGER", true, 0, null, 1))
                columns.put("createdAt", TableInfo.Column("createdAt", "TEXT", false, 0, null, 1))
                columns.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1))
                columns.put("cachedAt", TableInfo.Column("cachedAt", "INTEGER", true, 0, null, 1))
                val foreignKeys = HashSet<TableInfo.ForeignKey>(0)
                val indices = HashSet<TableInfo.Index>(0)
                val infoV1 = TableInfo("stories", columns, foreignKeys, indices)
                val existingV1 = TableInfo.read(db, "stories")
                if (infoV1 != existingV1) {
                    return RoomOpenHelper.ValidationResult(false, "stories(com.quarero.data.local.entity.StoryEntity).\n Expected:\n" + infoV1 + "\n" + " Found:\n" + existingV1)
                }
                val columnsV1 = HashMap<String, TableInfo.Column>(7)
                // users is keyed on an INTEGER id, unlike the TEXT ids of stories and
                // voice_models.
                columnsV1.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                columnsV1.put("nickname", TableInfo.Column("nickname", "TEXT", false, 0, null, 1))
                columnsV1.put("avatar", TableInfo.Column("avatar", "TEXT", false, 0, null, 1))
                columnsV1.put("phone", TableInfo.Column("phone", "TEXT", true, 0, null, 1))
                columnsV1.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, 1))
                columnsV1.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, 1))
                columnsV1.put("cachedAt", TableInfo.Column("cachedAt", "INTEGER", true, 0, null, 1))
                val foreignKeysV1 = HashSet<TableInfo.ForeignKey>(0)
                val indicesV1 = HashSet<TableInfo.Index>(0)
                val infoV11 = TableInfo("users", columnsV1, foreignKeysV1, indicesV1)
                val existingV11 = TableInfo.read(db, "users")
                if (infoV11 != existingV11) {
                    return RoomOpenHelper.ValidationResult(false, "users(com.quarero.data.local.entity.UserEntity).\n Expected:\n" + infoV11 + "\n" + " Found:\n" + existingV11)
                }
                val columnsV2 = HashMap<String, TableInfo.Column>(6)
                columnsV2.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                columnsV2.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                columnsV2.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
                // Here createdAt and updatedAt are INTEGER NOT NULL, while stories stores them as
                // nullable TEXT.
                columnsV2.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
                columnsV2.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
                columnsV2.put("cachedAt", TableInfo.Column("cachedAt", "INTEGER", true, 0, null, 1))
                val foreignKeysV2 = HashSet<TableInfo.ForeignKey>(0)
                val indicesV2 = HashSet<TableInfo.Index>(0)
                val infoV2 = TableInfo("voice_models", columnsV2, foreignKeysV2, indicesV2)
                val existingV2 = TableInfo.read(db, "voice_models")
                if (infoV2 != existingV2) {
                    return RoomOpenHelper.ValidationResult(false, "voice_models(com.quarero.data.local.entity.VoiceModelEntity).\n Expected:\n" + infoV2 + "\n" + " Found:\n" + existingV2)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        // The helper is built with the configured file name and the RoomOpenHelper as its
        // callback, so create, upgrade and open events reach the delegate above.
        val configFile = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build()
        return config.sqliteOpenHelperFactory.create(configFile)
    }

    /**
     * No auto-migrations exist, so the given specs are ignored and an empty list is returned.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    /**
     * Each DAO type is listed with no required type converters.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val typeconvertersMap = HashMap<Class<*>, List<Class<*>>>()
        typeconvertersMap.put(StoryDaoContract::class.java, Collections.emptyList())
        typeconvertersMap.put(UserDao::class.java, Collections.emptyList())
        typeconvertersMap.put(VoiceModelDao::class.java, Collections.emptyList())
        return typeconvertersMap
    }

    override fun clearAllTables() {
        // The writable database is opened before the transaction starts.
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `stories`")
            db.execSQL("DELETE FROM `users`")
            db.execSQL("DELETE FROM `voice_models`")
            setTransactionSuccessful()
        } finally {
            // endTransaction runs even if a DELETE throws; if setTransactionSuccessful was not
            // reached, all the deletes roll back together.
            endTransaction()
        }
    }

    /**
     * Each accessor returns the same lazily built DAO on every call.
     */
    override fun storyDaoAccess(): StoryDaoContract = _storyDao.value

    override fun userDaoAccess(): UserDao = _userDao.value

    override fun voiceModelDaoAccess(): VoiceModelDao = _voiceModelDao.value

    private companion object {
        /** Written to room_master_table when the file is created and checked on every open. */
        const val IDENTITY_HASH = "quarero-app-database-1"
    }
}
