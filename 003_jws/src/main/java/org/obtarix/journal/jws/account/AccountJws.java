package org.obtarix.journal.jws.account;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.ws.WebServiceContext;

import org.apache.log4j.Logger;
import org.obtarix.journal.ejb.account.Account;
import org.obtarix.journal.ejb.account.AccountLocal;

/**
 * Web service that exposes Account related functionality over SOAP.
 */
@WebService
public class AccountJws {

	private Logger log = Logger.getLogger(getClass());

	@Resource
	private WebServiceContext wsCtx;
	
	private AccountLocal local;
	
	private AccountLocal getAccountLocal(){
		if(local == null){
			String lookup = "java:comp/env/ejb/Account";
			try {
				local = (AccountLocal) new InitialContext().lookup(lookup);
			} catch (NamingException e) {
				e.printStackTrace();
				throw new RuntimeException(e.getMessage(), e);
			}
			if(local == null){
				throw new RuntimeException("JNDI lookup of \""+lookup+"\" returned null.");
			}
		}
		return local;
	}
	
	@WebMethod
	public String test(@WebParam(name="returnThisString") String returnThisString){
		log.info("ENTER test()");
		return returnThisString;
	}
	
	@WebMethod
	@RolesAllowed("JournalAccountLogin")
	public Account login(@WebParam(name="username") String username, @WebParam(name="encryptedPassword") String encryptedPassword)
	{
		log.info("ENTER login("+username+",****)");
		log.info("UserPrincipal name: "+(wsCtx.getUserPrincipal()==null?"NULL":wsCtx.getUserPrincipal().getName()));
		AccountLocal ejb = getAccountLocal();
		Account accnt = ejb.findUsername(username);
		if(accnt == null)
			return null;
		boolean match = encryptedPassword.equals(accnt.getPassword());
		if(!match)
			return null;
		return accnt;
	}

	@WebMethod
	@RolesAllowed("JournalAccountRegister")
	public Account register(@WebParam(name="account") Account account){
		log.info("ENTER register("+account+")");
		log.info("UserPrincipal name: "+(wsCtx.getUserPrincipal()==null?"NULL":wsCtx.getUserPrincipal().getName()));
		AccountLocal ejb = getAccountLocal();
		Account accnt = ejb.findUsername(account.getUsername());
		if(accnt != null)
			return null;
		account = ejb.insert(account);
		return account;
	}
	
}
