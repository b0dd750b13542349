/*
 * Callback that turns a ResultSet into a result of type M.
 */
package org.obtarix.sql.runner;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface ResultSetHandler<M> {
	public M iteration(ResultSet rs) 
	throws SQLException;
}
