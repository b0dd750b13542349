/*
 * Offers SOAP operations on journals. Every operation except test first calls checkAccount with
 * the account id taken from the request, then hands off to the Journal EJB, which is looked up
 * through JNDI on first use. The three list operations differ only in the active filter they pass:
 * null, TRUE or FALSE. Before an update, the journal must be found under the checked account.
 */
package org.obtarix.journal.jws.journal;

import static org.obtarix.journal.ejb.lang.DomainExceptionCode.DOMAIN00021;
import static org.obtarix.journal.jws.account.AccountJws.checkAccount;

import java.util.List;

import javax.annotation.Resource;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.ws.WebServiceContext;

import org.apache.log4j.Logger;
import org.obtarix.journal.ejb.account.Account;
import org.obtarix.journal.ejb.journal.Journal;
import org.obtarix.journal.ejb.journal.JournalLocal;
import org.obtarix.journal.ejb.lang.DomainException;

/**
 * Web service that exposes Journal related functionality over SOAP,
 * each call for the account whose username and password it carries.
 */
@WebService
public class JournalJws {

	private Logger log = Logger.getLogger(getClass());

	@Resource
	private WebServiceContext wsCtx;
		
	private JournalLocal local;
	
	/**
	 * Caches the EJB after the first successful lookup. A lookup failure or a null result throws a
	 * RuntimeException.
	 */
	private JournalLocal getJournalLocal(){
		if(local == null){
			String lookup = "java:comp/env/ejb/Journal";
			log.info("Doing JNDI lookup on: "+lookup);
			try {
				local = (JournalLocal) new InitialContext().lookup(lookup);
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
		log.info("ENTER: test("+returnThisString+")");
		return returnThisString;
	}
	
	@WebMethod
	public List<Journal> findAll(@WebParam(name="account") Account account){
		log.info("ENTER: findAll("+account+")");
		// checkAccount throws before any EJB call when the header credentials do not belong to
		// this account id.
		checkAccount(wsCtx, account.getId());
		JournalLocal ejb = getJournalLocal();
		// Passes null as the active filter, where findActive passes TRUE and findInActive passes
		// FALSE.
		List<Journal> data = ejb.findByAccount(account.getId(), null);
		return data;
	}
	
	@WebMethod
	public List<Journal> findActive(@WebParam(name="account") Account account){
		log.info("ENTER: findAll("+account+")");
		checkAccount(wsCtx, account.getId());
		JournalLocal ejb = getJournalLocal();
		List<Journal> data = ejb.findByAccount(account.getId(), Boolean.TRUE);
		return data;
	}
	
	@WebMethod
	public List<Journal> findInActive(@WebParam(name="account") Account account){
		log.info("ENTER: findAll("+account+")");
		checkAccount(wsCtx, account.getId());
		JournalLocal ejb = getJournalLocal();
		List<Journal> data = ejb.findByAccount(account.getId(), Boolean.FALSE);
		return data;
	}
	
	@WebMethod
	public Journal insert(@WebParam(name="journal") Journal journal){
		log.info("ENTER: insert("+journal+")");
		// The account being checked is the one named inside the journal itself.
		checkAccount(wsCtx, journal.getAccount().getId());
		JournalLocal ejb = getJournalLocal();
		journal = ejb.insert(journal);
		return journal;
	}
	
	@WebMethod
	public Journal update(@WebParam(name="journal") Journal journal){
		log.info("ENTER: update("+journal+")");
		checkAccount(wsCtx, journal.getAccount().getId());
		JournalLocal ejb = getJournalLocal();
		// Looks the journal up under the checked account id. If nothing is found, the update is
		// refused with DOMAIN00021 before any change is made.
		if(ejb.findById(journal.getAccount().getId(), journal.getId()) == null)
			throw new DomainException(DOMAIN00021);
		journal = ejb.update(journal);
		return journal;
	}
	
	@WebMethod
	public Journal findById(@WebParam(name="account") Account account, @WebParam(name="journalId") long journalId){
		log.info("ENTER: findById("+account+","+journalId+")");
		checkAccount(wsCtx, account.getId());
		JournalLocal ejb = getJournalLocal();
		// Whatever the EJB returns, including null, goes back to the client unchanged.
		Journal data = ejb.findById(account.getId(), journalId);
		return data;
	}
	
	@WebMethod
	public Boolean delete(@WebParam(name="account") Account account, @WebParam(name="journalId") long journalId){
		log.info("ENTER: delete("+account+","+journalId+")");
		checkAccount(wsCtx, account.getId());
		JournalLocal ejb = getJournalLocal();
		// The EJB's Boolean result is returned as it is.
		Boolean data = ejb.delete(account.getId(), journalId);
		return data;
	}
    
}
