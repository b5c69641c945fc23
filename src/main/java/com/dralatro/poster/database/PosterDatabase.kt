/*
 * Declares the Room database contract, which hands out one PosterDao accessor.
 */
package com.dralatro.poster.database

import androidx.room.RoomDatabase
import dao.PosterDao

abstract class PosterDatabase : RoomDatabase() {
    abstract fun posterDao(): PosterDao
}
