package data.local.dao

import androidx.room.RoomDatabase

/**
 * DAO for the users table; nothing in the app queries it yet.
 */
interface UserDao

class UserDaoImpl(private val database: RoomDatabase) : UserDao
