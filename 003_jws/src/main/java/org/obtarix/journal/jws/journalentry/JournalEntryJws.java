/*
 * Offers SOAP operations on journal entries. Each operation except test authorizes the account id
 * with checkAccount and then calls the JournalEntry EJB. Read, delete and search take the account
 * id as a plain long, while insert and update read it from the entry. The Journal EJB is
 * container-injected, and the entry EJB is looked up through JNDI on first use. Insert and update
 * also require the entry's journal to be found under the checked account.
 */
package org.obtarix.journal.jws.journalentry;

import static org.obtarix.journal.ejb.lang.DomainExceptionCode.DOMAIN00025;
import static org.obtarix.journal.ejb.lang.DomainExceptionCode.DOMAIN00039;
import static org.obtarix.journal.jws.account.AccountJws.checkAccount;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.ws.WebServiceContext;

import org.apache.log4j.Logger;
import org.obtarix.journal.ejb.journal.JournalEntry;
import org.obtarix.journal.ejb.journal.JournalEntryLocal;
import org.obtarix.journal.ejb.journal.JournalLocal;
import org.obtarix.journal.ejb.lang.DomainException;

/**
 * Web service that exposes JournalEntry related functionality over SOAP,
 * each call for the account whose username and password it carries.
 *
 */
@WebService
public class JournalEntryJws {

	private Logger log = Logger.getLogger(getClass());

	@Resource
	private WebServiceContext wsCtx;

	/**
	 * Injected by the container when the service is created, unlike the entry EJB, which is looked
	 * up lazily below.
	 */
	@EJB(lookup = "java:comp/env/ejb/Journal")
	private JournalLocal journalLocal;
		
	private JournalEntryLocal local;
	
	/**
	 * Caches the EJB after the first successful lookup. Any failure, or a null result, throws a
	 * RuntimeException.
	 */
	private JournalEntryLocal getJournalEntryLocal(){
		if(local == null){
			String lookup = "java:comp/env/ejb/JournalEntry";
			log.info("Doing JNDI lookup on: "+lookup);
			try {
				local = (JournalEntryLocal) new InitialContext().lookup(lookup);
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
	public List<JournalEntry> findByJournal(@WebParam(name="accountId") long accountId, @WebParam(name="journalId") long journalId){
		log.info("ENTER: findByJournal("+accountId+","+journalId+")");
		// Authorization must come first, so an unmatched caller never reaches the EJB.
		checkAccount(wsCtx, accountId);
		JournalEntryLocal ejb = getJournalEntryLocal();
		List<JournalEntry> data = ejb.findByJournal(accountId, journalId);
		return data;
	}
	
	@WebMethod
	public JournalEntry insert(@WebParam(name="journalEntry") JournalEntry journalEntry){
		log.info("ENTER: insert("+journalEntry+")");
		// Checks the account recorded on the entry itself, not a separate parameter.
		checkAccount(wsCtx, journalEntry.getAccount().getId());
		// The target journal must be found under the checked account id, otherwise DOMAIN00025 is
		// thrown with the journal id and nothing is inserted.
		if(journalLocal.findById(journalEntry.getAccount().getId(), journalEntry.getJournal().getId()) == null)
			throw new DomainException(DOMAIN00025, journalEntry.getJournal().getId());
		JournalEntryLocal ejb = getJournalEntryLocal();
		journalEntry = ejb.insert(journalEntry);
		return journalEntry;
	}
	
	@WebMethod
	public JournalEntry update(@WebParam(name="journalEntry") JournalEntry journalEntry){
		log.info("ENTER: update("+journalEntry+")");
		checkAccount(wsCtx, journalEntry.getAccount().getId());
		// The same journal check as insert, so an entry cannot be saved against a journal that is
		// not found under this account.
		if(journalLocal.findById(journalEntry.getAccount().getId(), journalEntry.getJournal().getId()) == null)
			throw new DomainException(DOMAIN00025, journalEntry.getJournal().getId());
		JournalEntryLocal ejb = getJournalEntryLocal();
		// Runs after the journal check, so when both the journal and the entry are missing, the
		// error reported is DOMAIN00025, not DOMAIN00039.
		if(ejb.findById(journalEntry.getAccount().getId(), journalEntry.getId()) == null)
			throw new DomainException(DOMAIN00039);
		journalEntry = ejb.update(journalEntry);
		return journalEntry;
	}
	
	@WebMethod
	public JournalEntry findById(@WebParam(name="accountId") long accountId, @WebParam(name="journalEntryId") long journalEntryId){
		log.info("ENTER: findById("+accountId+","+journalEntryId+")");
		checkAccount(wsCtx, accountId);
		JournalEntryLocal ejb = getJournalEntryLocal();
		// The lookup is scoped by account id as well as entry id. The result, null included, is
		// returned unchanged.
		JournalEntry data = ejb.findById(accountId, journalEntryId);
		return data;
	}
	
	@WebMethod
	public Boolean delete(@WebParam(name="accountId") long accountId, @WebParam(name="journalEntryId") long journalEntryId){
		log.info("ENTER: delete("+accountId+","+journalEntryId+")");
		checkAccount(wsCtx, accountId);
		JournalEntryLocal ejb = getJournalEntryLocal();
		// The EJB's Boolean result is returned as it is.
		Boolean data = ejb.delete(accountId, journalEntryId);
		return data;
	}
	
	@WebMethod
	public List<JournalEntry> search(
			@WebParam(name="accountId") long accountId,
			@WebParam(name="keyword") String keyword,
			@WebParam(name="journalIds") List<Long> journalIds,
			@WebParam(name="minDateInclusive") Date minDateInclusive,
			@WebParam(name="maxDateInclusive") Date maxDateInclusive){
		log.info("ENTER: search("+accountId+","+keyword+","+journalIds+","+minDateInclusive+","+maxDateInclusive+")");
		checkAccount(wsCtx, accountId);
		JournalEntryLocal ejb = getJournalEntryLocal();
		// Every filter is forwarded unchanged. This method applies no defaults for a null keyword,
		// null journalIds or null dates.
		List<JournalEntry> data = ejb.search(accountId, keyword, journalIds, minDateInclusive, maxDateInclusive);
		return data;
	}
}
