/*
 * Stateless session bean that finds, searches, stores, updates and deletes JournalEntry entities
 * through a JPA EntityManager, always scoped by account id. Most public methods run obtarix
 * constraints on their inputs first and throw a DomainException with a method-specific code on
 * failure. insert and update reload the entry through findById, and delete loads it with findById
 * before removing it. search builds its JPQL text at run time from whichever filters are supplied,
 * numbering positional parameters with one counter, then binds the values in the same order. The
 * SessionContext is used only by search, to log the caller principal.
 */
package org.obtarix.journal.ejb.journal;

import static org.obtarix.journal.ejb.lang.DomainExceptionCode.*;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.ejb.Local;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.obtarix.constraint.Check;
import org.obtarix.constraint.Constraint;
import org.obtarix.constraint.GreaterThan;
import org.obtarix.constraint.NotNull;
import org.obtarix.journal.ejb.lang.DomainException;
import org.obtarix.sql.Like;

@Stateless(name = "JournalEntryLocal")
@Local(JournalEntryLocal.class)
public class JournalEntryEjb implements JournalEntryLocal {

	private Logger log = Logger.getLogger(getClass());

	/**
	 * Single route to the EntityManager for every query and write here, logged on each use.
	 */
	private EntityManager getEntityManager() {
		log.info("Enter: getEntityManager()");
		return entityManager;
	}

	// Gives access to the calling user Principal
	@Resource
	private SessionContext sctx;

	/**
	 * Injected by the container from JournalPersistenceUnit or set by the second constructor; sctx
	 * is only filled by container injection, so search needs a container-managed instance.
	 */
	@PersistenceContext(unitName = "JournalPersistenceUnit")
	private EntityManager entityManager;
	
	public JournalEntryEjb(){
		// The EJB container will inject the entityManager via reflection into the entityManager field above.
	}
	
	public JournalEntryEjb(EntityManager entityManager){
		this.entityManager = entityManager;
	}

	
	@Override
	public JournalEntry findById(long accountId, long id) throws DomainException{
		log.info("Enter: findId(" + accountId +  "," + id + ")");

		log.info("Greater than constraint");
		Long min = 0L;
		Constraint<Long> constraint = new GreaterThan(min);
		log.info("Constraint check (accountId)");
		Check check = constraint.check(accountId);
		// Only ids above zero pass: GreaterThan(0) gives EqualToMin for 0 and LessThan for
		// negatives, and either raises DOMAIN00036 for the account id or DOMAIN00037 for the entry
		// id.
		if(check != null) {
			if(check.equals(Check.LessThan)){
				DomainException e = new DomainException(DOMAIN00036, accountId,min);
				log.info(e.toString());
				throw e;
			}
			if(check.equals(Check.EqualToMin)){
				DomainException e = new DomainException(DOMAIN00036, accountId,min);
				log.info(e.toString());
				throw e;
			}
		}
		log.info("Constraint check (id)");
		check = constraint.check(id);
		if(check != null) {
	    	if(check.equals(Check.LessThan)) {
				DomainException e = new DomainException(DOMAIN00037, id,min);
				log.info(e.toString());
				throw e;
			}
			if(check.equals(Check.EqualToMin)) {
				DomainException e = new DomainException(DOMAIN00037, id,min);
				log.info(e.toString());
				throw e;
			}
		}

		log.info("Create query");
		// Matching on account id as well as entry id keeps an entry from being read through
		// another account; no match returns null below.
		Query query = getEntityManager().createQuery(" select journalEntry from JournalEntry journalEntry where account.id=?1 and id=?2 ");
		log.info("Set parameter: " + accountId);
		query.setParameter(1, accountId);
		log.info("Set parameter: " + id);
		query.setParameter(2, id);

		try {
			log.info("Run query");
			return (JournalEntry) query.getSingleResult();
		} catch (NoResultException e) {
			return null;
		}
	}

	@Override
	public Boolean delete(long accountId, long journalEntryId) throws DomainException{
		log.info("Enter: delete(" + accountId + "," +  journalEntryId + ")");

		log.info("Greater than constraint");
		Long min = 0L;
		Constraint<Long> constraint = new GreaterThan(min);
		log.info("Constraint check (accountId)");
		Check check = constraint.check(accountId);
		if(check != null) {
			if(check.equals(Check.LessThan)){
				DomainException e = new DomainException(DOMAIN00040, accountId,min);
				log.info(e.toString());
				throw e;
			}
			if(check.equals(Check.EqualToMin)){
				DomainException e = new DomainException(DOMAIN00040, accountId,min);
				log.info(e.toString());
				throw e;
			}
		}
		log.info("Constraint check (journalEntryId)");
		check = constraint.check(journalEntryId);
		if(check != null) {
			if(check.equals(Check.LessThan)){
				DomainException e = new DomainException(DOMAIN00041, journalEntryId,min);
				log.info(e.toString());
				throw e;
			}
			if(check.equals(Check.EqualToMin)){
				DomainException e = new DomainException(DOMAIN00041, journalEntryId,min);
				log.info(e.toString());
				throw e;
			}
		}

		// Reuses findById, which repeats the range checks with its own codes and returns null when
		// the entry is absent under that account, giving false here.
		JournalEntry toDelete = findById(accountId, journalEntryId);
		if(toDelete == null){
			log.info("The entity manager did not find JournalEntry accountId=\"" + accountId + "\" journalId=\"" + journalEntryId + "\" so it cannot be deleted.");
			return false;
		}
		log.info("Deleting: " + toDelete);
		// Removes the instance just loaded through this EntityManager, then reports success.
		getEntityManager().remove(toDelete);

		return true;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<JournalEntry> findByJournal(long accountId, long journalId) throws DomainException{
		log.info("Enter: findByJournal(" + accountId +  "," + journalId + ")");

		log.info("Greater than constraint");
		Long min = 0L;
		Constraint<Long> constraint = new GreaterThan(min);
		log.info("Constraint check (accountId)");
		Check check = constraint.check(accountId);
		if(check != null) {
			if(check.equals(Check.LessThan)){
				DomainException e = new DomainException(DOMAIN00042, accountId,min);
				log.info(e.toString());
				throw e;
			}
			if(check.equals(Check.EqualToMin)){
				DomainException e = new DomainException(DOMAIN00042, accountId,min);
				log.info(e.toString());
				throw e;
			}
		}
		log.info("Constraint check (id)");
		check = constraint.check(journalId);
		if(check != null) {
			if(check.equals(Check.LessThan)) {
				DomainException e = new DomainException(DOMAIN00043, journalId,min);
				log.info(e.toString());
				throw e;
			}
			if(check.equals(Check.EqualToMin)) {
				DomainException e = new DomainException(DOMAIN00043, journalId,min);
				log.info(e.toString());
				throw e;
			}
		}

		log.info("Create query");
		// Entries must belong to both the given journal and the given account.
		Query query = getEntityManager().createQuery(" select journalEntry from JournalEntry journalEntry where account.id=?1 and journal.id=?2 ");
		log.info("Set parameter: " + accountId);
		query.setParameter(1, accountId);
		log.info("Set parameter: " + journalId);
		query.setParameter(2, journalId);

		List<JournalEntry> dbData = null;
		try {
			log.info("Run query");
			dbData = query.getResultList();
		} catch (NoResultException e) {
			log.info("Query returned no results");
			dbData = new ArrayList<>(0);
		}
		log.info("Return size: " + dbData.size());
		return dbData;
	}

	@Override
	public JournalEntry insert(JournalEntry journalEntry) throws DomainException{
		log.info("Enter: insert(JournalEntry) " + journalEntry);

		log.info("Not null constraint");
		Constraint<JournalEntry> constraint = new NotNull<JournalEntry>();
		log.info("Contraint check");
		Check check = constraint.check(journalEntry);
		// A null entry raises DOMAIN00035 and nothing is persisted.
		if(check != null && check.equals(Check.IsNull)) {
			DomainException e = new DomainException(DOMAIN00035);
			log.info(e.toString());
			throw e;
		}
		
		EntityManager em = getEntityManager();
		log.info("Persist");
		em.persist(journalEntry);
		
		// Reloads by account id and id, so getAccount() must be non-null and getId() above 0 after
		// persist, or findById raises DOMAIN00036 or DOMAIN00037.
		return findById(journalEntry.getAccount().getId(), journalEntry.getId());
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<JournalEntry> search(long accountId, String keyword, List<Long> journalIds, Date minInclusive, Date maxInclusive) throws DomainException{
		// No range check runs on accountId here; every result is still limited to that account by
		// the first condition.
		log.debug("Enter: search(" + accountId + "," +  keyword + ")");

		// Log the calling user Principal
		Principal prince = sctx.getCallerPrincipal();
		// Logging only; a null principal does not stop the search.
		if(prince == null){
			log.info("&&&&&&&&&&&&&& prince null!");
		}
		else {
			log.info("%%%%%%%%%%%%%% prince: \"" + prince.getName() + "\"");
		}

		EntityManager em = getEntityManager();
		// p counts positional parameters as clauses are appended. Example: minInclusive set,
		// maxInclusive null, journalIds [3, 7] and a keyword give account.id = ?1, day >= ?2,
		// journal.id = ?3 or journal.id = ?4, then subject like ?5 or entry like ?6.
		int p = 0;
		StringBuilder sp = new StringBuilder();
		sp.append(" select journalEntry from JournalEntry journalEntry ");
		sp.append(" where ");
		sp.append(" account.id = ?" + (++p));
	    // Both date bounds are inclusive and each is added only when non-null, so either end may
	    // stay open.
	    if (minInclusive != null) {
	    	sp.append(" and ");
	    	sp.append(" day >= ?" + (++p));
	    }
	    if (maxInclusive != null) {
	    	sp.append(" and ");
	    	sp.append(" day <= ?" + (++p));
	    }
	    // An empty list is treated like null, so entries from every journal of the account match;
	    // the ids are ORed inside parentheses so they do not mix with the ANDed conditions.
	    if (journalIds != null && journalIds.size() > 0) {
	    	sp.append(" and ");
	    	sp.append(" ( ");
	    	int i = 0;
	    	for(Long id: journalIds) {
	    		if(i++ > 0) {
	    			sp.append(" or ");
	    		}
		    	sp.append(" journal.id = ?" + (++p));
	    	}
	    	sp.append(" ) ");
	    }
	    // A null or empty keyword adds no text filter; otherwise the uppercased subject or entry
	    // must contain it.
	    if (keyword != null && keyword.length() > 0) {
	    	sp.append(" and ");
	    	sp.append(" ( ");
		    sp.append(" \tupper(subject) like ?" + (++p));
		    sp.append(" \tor ");
		    sp.append(" \tupper(entry) like ?" + (++p));
	    	sp.append(" ) ");
	    }
	    Query query = em.createQuery(sp.toString());
	    
	    // Binding restarts the counter and must test the same conditions in the same order as the
	    // building above, or values land on the wrong ?n.
	    p = 0;
	    query.setParameter(++p, accountId);

	    if (minInclusive != null) {
	    	query.setParameter(++p, minInclusive);
	    }
	    if (maxInclusive != null) {
	    	query.setParameter(++p, maxInclusive);
	    }
	    if (journalIds != null && journalIds.size() > 0) {
	    	for(Long id: journalIds) {
		    	query.setParameter(++p, id); 
	    	}
	    }
	    if (keyword != null && keyword.length() > 0) {
	    	// The keyword is escaped by Like, uppercased to match the upper() calls, and wrapped
	    	// in % so it matches anywhere in the text; the same string fills both slots.
	    	String param = "%" + new Like(keyword).getEscapedString().toUpperCase() + "%";
	    	query.setParameter(++p, param); 
	    	query.setParameter(++p, param);
	    }
	    
	    List<JournalEntry> dbData = null;
		try {
			log.info("Run query");
			dbData = query.getResultList();
		} catch (NoResultException e) {
			log.info("Query returned no results");
			dbData = new ArrayList<>(0);
		}
		log.info("Return size: " + dbData.size());
		return dbData;
	}

	@Override
	public JournalEntry update(JournalEntry journalEntry) throws DomainException{
		log.info("Enter: update(JournalEntry) " + journalEntry);

		log.info("Not null constraint");
		Constraint<JournalEntry> constraint = new NotNull<JournalEntry>();
		log.info("Constraint check");
		Check check = constraint.check(journalEntry);
		// A null entry raises DOMAIN00038 before merge is attempted.
		if(check != null && check.equals(Check.IsNull)) {
			DomainException e = new DomainException(DOMAIN00038);
			log.info(e.toString());
			throw e;
		}
		EntityManager em = getEntityManager();
		log.info("Merge");
		em.merge(journalEntry);
		// The object returned by merge is dropped; the result is this fresh lookup, and a missing
		// row makes it null, which the second check turns into DOMAIN00039.
		journalEntry = findById(journalEntry.getAccount().getId(), journalEntry.getId());
		log.info("Constraint check");
		check = constraint.check(journalEntry);
		if(check != null && check.equals(Check.IsNull)) {
			DomainException e = new DomainException(DOMAIN00039);
			log.info(e.toString());
			throw e;
		}
		return journalEntry;
	}
}
