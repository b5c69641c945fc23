package dao

import styles.StyleSelection

/** The saved photo projects of the poster database; blocking calls, made off the main thread. */
interface PosterDao {
    /** Every project, the last changed first. */
    fun getAll(): List<StyleSelection>

    fun getById(id: Long): StyleSelection?

    /** Stores a new project and returns its id. */
    fun insert(project: StyleSelection): Long

    fun update(project: StyleSelection)

    fun deleteById(id: Long)
}
