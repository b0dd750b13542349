package org.obtarix.journal.jws.journalentry;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;
import org.obtarix.journal.ejb.journal.JournalEntry;
import org.obtarix.journal.ejb.journal.JournalEntryLocal;

/**
 * Web service that exposes JournalEntry related functionality over SOAP.
 *
 */
@WebService
public class JournalEntryJws {

	private Logger log = Logger.getLogger(getClass());
		
	private JournalEntryLocal local;
	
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
		JournalEntryLocal ejb = getJournalEntryLocal();
		List<JournalEntry> data = ejb.findByJournal(accountId, journalId);
		return data;
	}
	
	@WebMethod
	public JournalEntry insert(@WebParam(name="journalEntry") JournalEntry journalEntry){
		log.info("ENTER: insert("+journalEntry+")");
		JournalEntryLocal ejb = getJournalEntryLocal();
		journalEntry = ejb.insert(journalEntry);
		return journalEntry;
	}
	
	@WebMethod
	public JournalEntry update(@WebParam(name="journalEntry") JournalEntry journalEntry){
		log.info("ENTER: update("+journalEntry+")");
		JournalEntryLocal ejb = getJournalEntryLocal();
		journalEntry = ejb.update(journalEntry);
		return journalEntry;
	}
	
	@WebMethod
	public JournalEntry findById(@WebParam(name="accountId") long accountId, @WebParam(name="journalEntryId") long journalEntryId){
		log.info("ENTER: findById("+accountId+","+journalEntryId+")");
		JournalEntryLocal ejb = getJournalEntryLocal();
		JournalEntry data = ejb.findById(accountId, journalEntryId);
		return data;
	}
	
	@WebMethod
	public Boolean delete(@WebParam(name="accountId") long accountId, @WebParam(name="journalEntryId") long journalEntryId){
		log.info("ENTER: delete("+accountId+","+journalEntryId+")");
		JournalEntryLocal ejb = getJournalEntryLocal();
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
		JournalEntryLocal ejb = getJournalEntryLocal();
		List<JournalEntry> data = ejb.search(accountId, keyword, journalIds, minDateInclusive, maxDateInclusive);
		return data;
	}
}
