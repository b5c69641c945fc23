/*
 * Room database implementation for templates, whose overrides Room calls while building and
 * opening it. Opening is handed to a TemplateMigration delegate, and one lazily built DAO serves
 * every getTemplateDao call.
 */
package com.dralatro.particle.ly.lyrical.status.maker.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.db.dao.TemplateDao
import app.db.dao.TemplateDaoImpl
import app.db.migration.TemplateMigration
import kotlin.reflect.KClass

class AppDatabase_Impl : AppDatabase() {
    companion object {
        // Unused constant
        @JvmField
        val DEFAULT_VALUE = 0
    }

    public override fun createOpenDelegate(): RoomOpenDelegate {
        return TemplateMigration(this)
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        // Empty shadow-table and view maps mean only the Template table itself is watched for
        // invalidation.
        return InvalidationTracker(this, LinkedHashMap<String, String>(), LinkedHashMap<String, Set<String>>(), "Template")
    }

    override fun clearAllTables() {}
    /**
     * No automatic migrations exist, so the supplied spec map is ignored and an empty list is
     * returned.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> =
            mutableSetOf()
        return _autoMigrationSpecsSet
    }

    /**
     * Registers the converters TemplateDaoImpl reports, keyed by the DAO class, so Room can supply
     * them to that DAO.
     */
    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> =
            mutableMapOf()
        _typeConvertersMap.put(TemplateDao::class,
            TemplateDaoImpl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first calls still create only one
     * TemplateDaoImpl.
     */
    @JvmField
    val _templateDao: Lazy<TemplateDao> = lazy { TemplateDaoImpl(this) }
    override fun getTemplateDao(): TemplateDao {
        return _templateDao.value
    }

    /** Starts the invalidation tracker when the open delegate (a separate class) opens the database. */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }
}
