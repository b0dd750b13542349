/*
 * Runs one parameterised SELECT per query call and turns each row into an M through a
 * ResultSetHandler. Parameters queued with addParameter or addParameters are bound first, followed
 * by the varargs passed to query. query opens a connection from the DataSource, binds the
 * parameters, executes the statement and collects the rows. It always ends by calling close, which
 * releases the JDBC objects and empties the parameter list.
 */
package org.obtarix.sql.runner;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.sql.DataSource;

import org.obtarix.sql.ConnectionTools;

public class QueryRunner<M> {

    //*************************************************************************
    //**Private Attributes*****************************************************
    //*************************************************************************
	private DataSource ds;
	/**
	 * The connection, statement and result set stay in these fields only from setConnection in
	 * query until close runs in its finally block.
	 */
	private Connection conn;
	private PreparedStatement stmt;
	private ResultSet rs;
	private List<Object> params;

    //*************************************************************************
    //**Private Methods states setters getters*********************************
    //*************************************************************************
	private void setDataSource(DataSource datasource) {
		ds = datasource;
	}
	
	private void setConnection() 
	throws SQLException 
	{
		conn = ds.getConnection();
	}
	
	private void setStatement(String sql) 
	throws SQLException 
	{
		stmt = conn.prepareStatement(sql);
		if (!getParams().isEmpty())
		{
			// JDBC parameter indices start at 1, so the counter is incremented before each bind.
			// For example, params [7, null] bind 7 at index 1 and NULL at index 2.
			int i=0;
			for (Object param : getParams())
			{
				// A null value gives setObject no type to infer, so it is bound with setNull as
				// VARCHAR.
				if (param == null)
					stmt.setNull(++i,java.sql.Types.VARCHAR);
				else
					stmt.setObject(++i,param);
			}
		}
	}
	
	private void setResultSet() 
	throws SQLException 
	{
		rs = stmt.executeQuery();
	}
	
	private List<M> getList(ResultSetHandler<M> h) 
	throws SQLException 
	{
		List<M> l = new LinkedList<M>();
		// The handler is called once for each row, and the list keeps the rows in result order.
		while (rs.next())
		{
			M m = h.iteration(rs);
			l.add(m);
		}
		return l;
	}
	
	private List<Object> getParams() {
		if (params == null)
			params = new ArrayList<Object>();
		return params; 
	}
	
	private void setParams(Object ... params) {
		for (int i=0; i<params.length; i++)
			getParams().add(params[i]);
	}
	
	
    //*************************************************************************
    //**Public Methods*********************************************************
    //*************************************************************************
	public QueryRunner(DataSource datasource) {
		this.setDataSource(datasource);
	}
	public void addParameter(Object parameter) {
		getParams().add(parameter);
	}
	public void addParameters(Object[] parameters) {
		for (int i=0; i<parameters.length; i++)
			getParams().add(parameters[i]);
	}
	public void addParameters(Collection<? extends Object> parameters) {
		for (Object object : parameters)
			getParams().add(object);
	}
	public List<Object> getParameters() {
		return Collections.unmodifiableList(getParams());
	}
	
	public List<M> query(String sql, ResultSetHandler<M> h, Object ... params) 
	throws SQLException 
	{
		try{
			this.setConnection();
			// The varargs are appended after any queued parameters, so addParameter("a") followed
			// by query(sql, h, 5) binds "a" at index 1 and 5 at index 2.
			this.setParams(params);
			this.setStatement(sql);
			this.setResultSet();
			return getList(h);
		}finally{
			close();
		}
	}	
	
	public void close()
	{
		ConnectionTools.close(conn,stmt,rs);
		rs = null;
		stmt = null;
		conn = null;
		// Queued parameters apply to only one query; getParams creates a new empty list when it is
		// next needed.
		params = null;
	}
	
		
}
