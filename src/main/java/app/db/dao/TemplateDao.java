package app.db.dao;

import app.draft.NamedCode;

/**
 * The Template table of AppDatabase: the templates recorded by id (tid) with their flag (wr).
 */
public interface TemplateDao {
    /** Records the templates, each as a new row. */
    void selectEntity(NamedCode[] entities);
}
