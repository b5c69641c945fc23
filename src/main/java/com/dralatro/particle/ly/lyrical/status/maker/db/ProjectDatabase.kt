package com.dralatro.particle.ly.lyrical.status.maker.db

import androidx.room.RoomDatabase
import androidx.room.Dao

abstract class ProjectDatabase : RoomDatabase() {
    abstract fun getProjectDao(): Dao

    companion object {
        /**
         * Starts null and is never set here, so callers must handle null
         */
        @JvmField
        var instance: ProjectDatabase? = null
    }
}
