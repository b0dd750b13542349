/*
 * Obtains JDBC connections from a DataSource found under a JNDI name. The name is fixed at
 * construction. Every getConnection call builds a fresh InitialContext, repeats the lookup and
 * asks the DataSource for a new connection, so nothing is cached between calls.
 */
package org.obtarix.sql;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class ConnectionFactoryByJndi 
implements ConnectionFactory {

    //*************************************************************************
    //**Private Attributes*****************************************************
    //*************************************************************************
    private String fullyQualifiedLookupName;
	
	public ConnectionFactoryByJndi(String fullyQualifiedLookupName) {
		this.fullyQualifiedLookupName = fullyQualifiedLookupName;
	}
	
	public Connection getConnection() throws SQLException {
		DataSource ds = null;
		try{
			InitialContext ctx = new InitialContext();
			ds = (DataSource)ctx.lookup(fullyQualifiedLookupName);
			// A null lookup result is turned into a NamingException so it is reported the same way
			// as a failed lookup.
			if (ds == null)
				throw new NamingException("An InitialContext lookup was done on \""+fullyQualifiedLookupName+"\" for the DataSource but NULL was returned.");
		}catch(NamingException e){
			e.printStackTrace();
			throw new SQLException("A NamingException was thrown looking up the DataSource using \""+fullyQualifiedLookupName+"\".  The message is: " + e.getMessage());
		}
		return ds.getConnection();
	}
}
