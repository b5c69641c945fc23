/*
 * Room database type exposing the project DAO, plus a mutable static slot for one shared instance,
 * starting null.
 */
package com.dralatro.particle.ly.lyrical.status.maker.db

import androidx.room.RoomDatabase
import app.db.dao.ProjectDao

abstract class ProjectDatabase : RoomDatabase() {
    abstract fun getProjectDao(): ProjectDao

    companion object {
        @JvmField
        var instance: ProjectDatabase? = null
    }
}
