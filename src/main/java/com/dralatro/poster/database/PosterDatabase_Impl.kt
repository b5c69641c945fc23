/*
 * Supplies Room's concrete database: it reports no auto-migrations and no required specs, tracks
 * invalidation for the posters table, hands schema creation and opening to PosterSchemaDelegate,
 * and gives out one lazily built DAO.
 */
package com.dralatro.poster.database

import androidx.sqlite.SQLiteConnection
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import dao.PosterDao
import dao.PosterDao_Impl
import app.poster.schema.PosterSchemaDelegate
import kotlin.reflect.KClass

class PosterDatabase_Impl : PosterDatabase() {
    /**
     * The DAO is built on the first posterDao() call and then reused, so every caller shares one
     * DAO bound to this database.
     */
    private val posterDaoLazy: Lazy<PosterDao> = lazy { PosterDao_Impl(this) }

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        return ArrayList()
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        // With no shadow tables or views mapped, the tracker watches only the posters table
        // itself.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "posters")
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        return PosterSchemaDelegate(this)
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return LinkedHashSet()
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val typeConverters = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        // The DAO needs no provided type converters
        typeConverters.put(PosterDao::class, emptyList())
        return typeConverters
    }

    override fun clearAllTables() {
        // The false flag tells Room this schema has no foreign keys to handle while posters is
        // cleared.
        super.performClear(false, "posters")
    }

    override fun posterDao(): PosterDao {
        return posterDaoLazy.value
    }

    companion object {
        const val RESERVED = 0
    }

    /** Starts the invalidation tracker when the open delegate (a separate class) opens the database. */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }
}
