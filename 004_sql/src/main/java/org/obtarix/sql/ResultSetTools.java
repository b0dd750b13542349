/*
 * Reads typed column values by label, and maps SQL NULL to Java null for BigDecimal and String by
 * checking wasNull after each read.
 */
package org.obtarix.sql;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ResultSetTools {
	
	/**
	 * Unlike the other getters, this does not check for SQL NULL, so JDBC getDouble returns 0.0
	 * for it.
	 */
	public static double getDouble(ResultSet resultSet, String columnName) throws SQLException {
		return resultSet.getDouble(columnName);
	}
	
	public static BigDecimal getBigDecimal(ResultSet resultSet, String columnName) throws SQLException {
		BigDecimal d = resultSet.getBigDecimal(columnName);
		if (resultSet.wasNull())
			return null;
		else 
			return d;
	}

	public static String getString(ResultSet resultSet, String columnName) throws SQLException {
		String s = resultSet.getString(columnName);
		if (resultSet.wasNull())
			s = null;
		
		return s;
	}
	
	
}
