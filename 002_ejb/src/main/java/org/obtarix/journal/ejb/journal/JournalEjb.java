/*
 * Stateless session bean that stores, updates, looks up and deletes Journal entities through a JPA
 * EntityManager, always matching on account id. Each public method first runs an obtarix
 * constraint on its input and throws a DomainException with a method-specific code when the input
 * fails. insert and update write through the EntityManager and then reload the row with findById,
 * so the caller gets whatever that query finds for the account and id. delete also uses findById
 * to load the entity before removing it. The EntityManager comes either from container injection
 * or from the second constructor.
 */
package org.obtarix.journal.ejb.journal;

import static org.obtarix.journal.ejb.lang.DomainExceptionCode.*;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Local;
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

/**
 * Registered under the name JournalLocal and exposed only through the JournalLocal view; being
 * stateless, it keeps no caller-specific data in fields.
 */
@Stateless(name = "JournalLocal")
@Local(JournalLocal.class)
public class JournalEjb implements JournalLocal {

	private Logger log = Logger.getLogger(getClass());

	/**
	 * Every query and write in this bean goes through here, so each use of the EntityManager is
	 * logged.
	 */
	private EntityManager getEntityManager() {
		log.info("Enter: getEntityManager()");
		return entityManager;
	}

	@PersistenceContext(unitName = "JournalPersistenceUnit")
	private EntityManager entityManager;
	
	public JournalEjb(){
		// The EJB container will inject the entityManager via reflection into the entityManager field above.
	}
	
	/**
	 * Sets the EntityManager directly instead of relying on container injection into the field.
	 */
	public JournalEjb(EntityManager entityManager){
		this.entityManager = entityManager;
	}

	@Override
	public Journal insert(Journal journal) {
		log.info("Enter: insert(journal) " + journal);
		
		log.info("Not null constraint");
		Constraint<Journal> constraint = new NotNull<Journal>();
		log.info("Contraint check");
		Check check = constraint.check(journal);
		// A null journal fails the NotNull check and raises DOMAIN00018 before anything is
		// persisted.
		if(check != null && check.equals(Check.IsNull)) {
			DomainException e = new DomainException(DOMAIN00018);
			log.info(e.toString());
			throw e;
		}
		
		EntityManager em = getEntityManager();
		log.info("Persist");
		em.persist(journal);
		
		// Reloads by the journal's account id and id, so getAccount() must be non-null and getId()
		// must be above 0 once persist returns, otherwise findById throws DOMAIN00022 or
		// DOMAIN00016.
		return findById(journal.getAccount().getId(), journal.getId());
	}

	@Override
	public Journal update(Journal journal) throws DomainException{
		log.info("Enter: update(journal) " + journal);

		log.info("Not null constraint");
		Constraint<Journal> constraint = new NotNull<Journal>();
		log.info("Constraint check");
		Check check = constraint.check(journal);
		if(check != null && check.equals(Check.IsNull)) {
			DomainException e = new DomainException(DOMAIN00020);
			log.info(e.toString());
			throw e;
		}
		EntityManager em = getEntityManager();
		log.info("Merge");
		// The copy returned by merge is ignored; the value handed back comes from the findById
		// lookup that follows.
		em.merge(journal);

		journal = findById(journal.getAccount().getId(), journal.getId());

		log.info("Constraint check");
		check = constraint.check(journal);
		// If the reload finds no row for that account and id, findById returns null, which fails
		// the same NotNull check and raises DOMAIN00021.
		if(check != null && check.equals(Check.IsNull)) {
			DomainException e = new DomainException(DOMAIN00021);
			log.info(e.toString());
			throw e;
		}

		return journal;
	}

	@Override
	public Journal findById(long accountId, long id) throws DomainException{
		log.info("Enter: findId(" + accountId +  "," + id + ")");

		log.info("Greater than constraint");
		Long min = 0L;
		Constraint<Long> constraint = new GreaterThan(min);
		log.info("Constraint check (accountId)");
		Check check = constraint.check(accountId);
		// GreaterThan(0) reports LessThan or EqualToMin for ids that are not above zero and both
		// are rejected, so accountId 0 and accountId -5 each raise DOMAIN00022 while 1 passes; a
		// null Check lets the value through.
		if(check != null) {
			if(check.equals(Check.LessThan)){
				DomainException e = new DomainException(DOMAIN00022, accountId,min);
				log.info(e.toString());
				throw e;
			}
			if(check.equals(Check.EqualToMin)){
				DomainException e = new DomainException(DOMAIN00022, accountId,min);
				log.info(e.toString());
				throw e;
			}
		}
		log.info("Constraint check (id)");
		check = constraint.check(id);
		if(check != null) {
	    	if(check.equals(Check.LessThan)) {
				DomainException e = new DomainException(DOMAIN00016, id,min);
				log.info(e.toString());
				throw e;
			}
			if(check.equals(Check.EqualToMin)) {
				DomainException e = new DomainException(DOMAIN00016, id,min);
				log.info(e.toString());
				throw e;
			}
		}

		log.info("Create query");
		// Both account and id must match, so a journal with the right id under another account is
		// not returned.
		Query query = getEntityManager().createQuery(" select journal from Journal journal where account.id=?1 and id=?2 ");
		log.info("Set parameter: " + accountId);
		query.setParameter(1, accountId);
		log.info("Set parameter: " + id);
		query.setParameter(2, id);

		try {
			log.info("Run query");
			// A missing row gives null rather than an exception, which insert, update and delete
			// each test for.
			return (Journal) query.getSingleResult();
		} catch (NoResultException e) {
			return null;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Journal> findByAccount(long accountId, Boolean isActive){
		log.info("Enter: findByAccount(" + accountId + "," +  isActive + ")");

		Long min = 0L;
		log.info("Greater than constraint");
		Constraint<Long> constraint = new GreaterThan(min);
		log.info("Constraint check");
		Check check = constraint.check(accountId);
		if(check != null) {
			if(check.equals(Check.LessThan)) {
				DomainException e = new DomainException(DOMAIN00017, accountId,min);
				log.info(e.toString());
				throw e;
			}
			if(check.equals(Check.EqualToMin)){
				DomainException e = new DomainException(DOMAIN00017, accountId,min);
				log.info(e.toString());
				throw e;
			}
		}
		
		log.info("Create SQL");
		StringBuilder sp = new StringBuilder();
		sp.append(" select journal from Journal journal where ");
		sp.append(" account.id = ?1 ");

	    // A null isActive leaves out the active filter and returns every journal of the account;
	    // the same null test guards binding ?2 below, and the two tests must stay in step or the
	    // query has an unbound or unknown parameter.
	    if (isActive != null) {
	    	sp.append(" and isActive = ?2 ");
	    }
	    
		log.info("SQL: " + sp.toString());
		log.info("Create query");
		Query query = getEntityManager().createQuery(sp.toString());

		log.info("Set parameter: " + accountId);
		query.setParameter(1, accountId);
	    if (isActive != null) {
	    	log.info("Set parameter: " + isActive);
	    	query.setParameter(2, isActive);
	    }
		
		List<Journal> dbData = null;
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
	public Boolean delete(long accountId, long journalId) throws DomainException{
		log.info("Enter: delete(" + accountId + "," +  journalId + ")");


		log.info("Greater than constraint");
		Long min = 0L;
		Constraint<Long> constraint = new GreaterThan(min);
		log.info("Constraint check (accountId)");
		Check check = constraint.check(accountId);
		if(check != null) {
			if(check.equals(Check.LessThan)){
				DomainException e = new DomainException(DOMAIN00023, accountId,min);
				log.info(e.toString());
				throw e;
			}
			if(check.equals(Check.EqualToMin)){
				DomainException e = new DomainException(DOMAIN00023, accountId,min);
				log.info(e.toString());
				throw e;
			}
		}
		log.info("Constraint check (journalId)");
		check = constraint.check(journalId);
		if(check != null) {
			if(check.equals(Check.LessThan)){
				DomainException e = new DomainException(DOMAIN00024, journalId,min);
				log.info(e.toString());
				throw e;
			}
			if(check.equals(Check.EqualToMin)){
				DomainException e = new DomainException(DOMAIN00024, journalId,min);
				log.info(e.toString());
				throw e;
			}
		}

		// An id pair that passes the range checks but matches no row, including a journal that
		// belongs to another account, returns false instead of throwing.
		Journal toDelete = findById(accountId, journalId);
		if(toDelete == null){
			log.info("The entity manager did not find accountId=\"" + accountId + "\" journalId=\"" + journalId + "\" so it cannot be deleted.");
			return false;
		}
		log.info("Deleting: " + toDelete);
		// Removes the instance just loaded through this EntityManager by findById, then reports
		// success.
		getEntityManager().remove(toDelete);

		return true;
	}
}
