/*
 * Supplies JDBC connections so callers need not know how they are obtained.
 */
package org.obtarix.sql;

import java.sql.Connection;
import java.sql.SQLException;

public interface ConnectionFactory {
	public Connection getConnection() throws SQLException;
}
