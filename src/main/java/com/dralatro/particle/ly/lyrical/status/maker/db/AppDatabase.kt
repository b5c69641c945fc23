/*
 * Room database type exposing the template DAO, plus a mutable static slot for one shared
 * instance, starting null.
 */
package com.dralatro.particle.ly.lyrical.status.maker.db

import androidx.room.RoomDatabase
import app.db.dao.TemplateDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun getTemplateDao(): TemplateDao

    companion object {
        @JvmField
        var instance: AppDatabase? = null
    }
}
