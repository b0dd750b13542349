package org.obtarix.sql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class ConnectionTools {

	/**
	 * Closes each one that is not null, the result set first.
	 * A failure to close one does not stop the others from being closed.
	 */
	public static void close(Connection connection, Statement statement, ResultSet resultSet) {
		try {
			if (resultSet != null)
				resultSet.close();
		} catch (SQLException ignore) {
		}
		try {
			if (statement != null)
				statement.close();
		} catch (SQLException ignore) {
		}
		try {
			if (connection != null)
				connection.close();
		} catch (SQLException ignore) {
		}
	}

}
