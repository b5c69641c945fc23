/*
 * Declares an empty data-access interface for project rows, implemented by ProjectDaoImpl.
 */
package app.db.dao;

public interface ProjectDao {
	
}
