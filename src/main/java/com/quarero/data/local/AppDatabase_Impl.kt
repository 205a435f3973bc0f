package com.quarero.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import data.local.dao.StoryDaoContract
import com.quarero.data.local.dao.StoryDaoContractImpl
import data.local.dao.UserDao
import data.local.dao.UserDaoImpl
import data.local.dao.VoiceModelDao
import com.quarero.data.local.dao.VoiceModelDaoImpl
import java.util.Collections

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class AppDatabase_Impl : AppDatabase() {
    /**
     * Each DAO is built on first access and then reused for this database.
     */
    private val _storyDao: Lazy<StoryDaoContract> = lazy {
        StoryDaoContractImpl(this)
    }

    private val _userDao: Lazy<UserDao> = lazy {
        UserDaoImpl(this)
    }

    private val _voiceModelDao: Lazy<VoiceModelDao> = lazy {
        VoiceModelDaoImpl(this)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>()
        val viewTables = HashMap<String, Set<String>>()
        // The table names must match the entity tables validated below, or changes to those tables
        // are not tracked.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "stories", "users", "voice_models")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openHelper: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate() {
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // The capacity of 14 equals the number of columns of the stories table.
                val columns = HashMap<String, TableInfo.Column>(14)
                columns.put("id", TableInfo.Column(1, "id", "TEXT", null, true, 1))
                columns.put("title", TableInfo.Column(0, "title", "TEXT", null, true, 1))
                columns.put("content", TableInfo.Column(0, "content", "TEXT", null, false, 1))
                columns.put("category", TableInfo.Column(0, "category", "TEXT", null, true, 1))
                columns.put("ageGroup", TableInfo.Column(0, "ageGroup", "TEXT", null, false, 1))
                columns.put("coverImage", TableInfo.Column(0, "coverImage", "TEXT", null, false, 1))
                columns.put("audioUrl", TableInfo.Column(0, "audioUrl", "TEXT", null, false, 1))
                columns.put("duration", TableInfo.Column(0, "duration", "INTEGER", null, false, 1))
                columns.put("tags", TableInfo.Column(0, "tags", "TEXT", null, false, 1))
                columns.put("author", TableInfo.Column(0, "author", "TEXT", null, false, 1))
                columns.put("isOriginal", TableInfo.Column(0, "isOriginal", "INTEGER", null, true, 1))
                columns.put("createdAt", TableInfo.Column(0, "createdAt", "TEXT", null, false, 1))
                columns.put("updatedAt", TableInfo.Column(0, "updatedAt", "TEXT", null, false, 1))
                columns.put("cachedAt", TableInfo.Column(0, "cachedAt", "INTEGER", null, true, 1))
                // The empty sets mean no foreign keys or indices are expected, so any extra ones
                // on disk fail validation.
                val foreignKeys = HashSet<TableInfo.ForeignKey>(0)
                val indices = HashSet<TableInfo.Index>(0)
                val infoV1 = TableInfo("stories", columns, foreignKeys, indices)
                // The schema read from the opened file must equal the expected one exactly,
                // including nullability and key flags.
                val existingV1 = TableInfo.read(db, "stories")
                if (infoV1 != existingV1) {
                    // The first table that does not match stops validation. The message names the
                    // table and entity and prints both schemas.
                    return RoomOpenHelper.ValidationResult(false, "stories(com.quarero.data.local.entity.StoryEntity).\n Expected:\n" + infoV1 + "\n" + " Found:\n" + existingV1)
                }
                // The users table has 7 columns and uses an INTEGER id, while stories uses TEXT.
                val columnsV1 = HashMap<String, TableInfo.Column>(7)
                columnsV1.put("id", TableInfo.Column(1, "id", "INTEGER", null, true, 1))
                columnsV1.put("nickname", TableInfo.Column(0, "nickname", "TEXT", null, false, 1))
                columnsV1.put("avatar", TableInfo.Column(0, "avatar", "TEXT", null, false, 1))
                columnsV1.put("phone", TableInfo.Column(0, "phone", "TEXT", null, true, 1))
                columnsV1.put("createdAt", TableInfo.Column(0, "createdAt", "TEXT", null, true, 1))
                columnsV1.put("updatedAt", TableInfo.Column(0, "updatedAt", "TEXT", null, true, 1))
                columnsV1.put("cachedAt", TableInfo.Column(0, "cachedAt", "INTEGER", null, true, 1))
                val foreignKeysV1 = HashSet<TableInfo.ForeignKey>(0)
                val indicesV1 = HashSet<TableInfo.Index>(0)
                val infoV11 = TableInfo("users", columnsV1, foreignKeysV1, indicesV1)
                val existingV11 = TableInfo.read(db, "users")
                if (infoV11 != existingV11) {
                    return RoomOpenHelper.ValidationResult(false, "users(com.quarero.data.local.entity.UserEntity).\n Expected:\n" + infoV11 + "\n" + " Found:\n" + existingV11)
                }
                // In voice_models, createdAt and updatedAt are INTEGER columns, whereas the other
                // tables store them as TEXT.
                val columnsV2 = HashMap<String, TableInfo.Column>(6)
                columnsV2.put("id", TableInfo.Column(1, "id", "TEXT", null, true, 1))
                columnsV2.put("name", TableInfo.Column(0, "name", "TEXT", null, true, 1))
                columnsV2.put("status", TableInfo.Column(0, "status", "TEXT", null, true, 1))
                columnsV2.put("createdAt", TableInfo.Column(0, "createdAt", "INTEGER", null, true, 1))
                columnsV2.put("updatedAt", TableInfo.Column(0, "updatedAt", "INTEGER", null, true, 1))
                columnsV2.put("cachedAt", TableInfo.Column(0, "cachedAt", "INTEGER", null, true, 1))
                val foreignKeysV2 = HashSet<TableInfo.ForeignKey>(0)
                val indicesV2 = HashSet<TableInfo.Index>(0)
                val infoV2 = TableInfo("voice_models", columnsV2, foreignKeysV2, indicesV2)
                val existingV2 = TableInfo.read(db, "voice_models")
                if (infoV2 != existingV2) {
                    return RoomOpenHelper.ValidationResult(false, "voice_models(com.quarero.data.local.entity.VoiceModelEntity).\n Expected:\n" + infoV2 + "\n" + " Found:\n" + existingV2)
                }
                // Success is returned only after all three tables match.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        })
        val configFile = SupportSQLiteOpenHelper.Configuration(config.context, config.name, openHelper)
        // The configured factory opens the file named in config, so the helper type comes from the
        // caller.
        return config.sqliteOpenHelperFactory.create(configFile)
    }

    override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<Class<Any>, Any>): List<Any> {
        // There are no auto-migrations, so schema changes need explicit migrations.
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> {
        return HashSet()
    }

    /**
     * Every DAO maps to an empty list, meaning none of them requires a type converter.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val typeconvertersMap = HashMap<Class<*>, List<Class<*>>>()
        typeconvertersMap.put(StoryDaoContract::class.java, Collections.emptyList())
        typeconvertersMap.put(UserDao::class.java, Collections.emptyList())
        typeconvertersMap.put(VoiceModelDao::class.java, Collections.emptyList())
        return typeconvertersMap
    }

    override fun storyDaoAccess(): StoryDaoContract = _storyDao.value

    override fun userDaoAccess(): UserDao = _userDao.value

    override fun voiceModelDaoAccess(): VoiceModelDao = _voiceModelDao.value
}
