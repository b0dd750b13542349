/*
 * Runs QueryRunner against a PostgreSQL server whose host comes from the journal.db.host system
 * property. The data source's subclass records in opened each connection it hands out, so a test
 * can check after a query that the runner closed it, whether the query succeeded or failed.
 */
package org.obtarix.sql.runner;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.obtarix.sql.ResultSetTools;
import org.postgresql.ds.PGSimpleDataSource;

public class QueryRunnerTest {

	/**
	 * Only the latest connection is kept, because each getConnection overwrites it.
	 */
	private Connection opened;

	private PGSimpleDataSource dataSource() {
		PGSimpleDataSource ds = new PGSimpleDataSource() {
			private static final long serialVersionUID = 1L;

			@Override
			public Connection getConnection() throws SQLException {
				// The assignment both records the connection and returns it to the caller.
				return opened = super.getConnection();
			}
		};
		ds.setServerNames(new String[] { System.getProperty("journal.db.host", "127.0.0.1") });
		ds.setDatabaseName("postgres");
		ds.setUser("postgres");
		return ds;
	}

	@Test
	public void queryMapsEachRowWithParametersAndClosesTheConnection() throws SQLException {
		QueryRunner<String> runner = new QueryRunner<String>(dataSource());
		// With parameters null, 4 and 1: the series 1 to 4 keeps 2, 3 and 4 after x > 1, and
		// coalesce turns the null into none, giving "2-none".
		List<String> rows = runner.query("select x || '-' || coalesce(?, 'none') as s from generate_series(1, ?) as x where x > ? order by x",
				rs -> rs.getString("s"), null, 4, 1);
		assertEquals(Arrays.asList("2-none", "3-none", "4-none"), rows);
		assertTrue(opened.isClosed());
	}

	@Test
	public void failingQueryStillClosesTheConnection() throws SQLException {
		QueryRunner<String> runner = new QueryRunner<String>(dataSource());
		try {
			runner.query("select * from no_such_table", rs -> rs.getString(1));
			fail("expected an SQLException");
		} catch (SQLException expected) {
			assertTrue(opened.isClosed());
		}
	}

	@Test
	public void runnerIsReusedWithEachCallsOwnParameters() throws SQLException {
		QueryRunner<String> runner = new QueryRunner<String>(dataSource());
		// The second call returns "2", not the first call's "1", so parameters do not carry over
		// between calls.
		assertEquals(Arrays.asList("1"), runner.query("select ?::text as s", rs -> rs.getString("s"), 1));
		assertEquals(Arrays.asList("2"), runner.query("select ?::text as s", rs -> rs.getString("s"), 2));
	}

	@Test
	public void decimalColumnKeepsItsExactValue() throws SQLException {
		QueryRunner<BigDecimal> runner = new QueryRunner<BigDecimal>(dataSource());
		// BigDecimal.equals compares scale, so 12.34 must come back with scale 2, and the null row
		// must come back as null.
		assertEquals(Arrays.asList(new BigDecimal("12.34"), null), runner.query("select x as amount from (values (12.34::numeric), (null)) as v(x)",
				rs -> ResultSetTools.getBigDecimal(rs, "amount")));
	}
}
