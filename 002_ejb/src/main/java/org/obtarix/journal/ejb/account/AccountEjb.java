/*
 * Stores and looks up Account entities with a JPA EntityManager, which the container injects or
 * the second constructor supplies. insert, findId and findUsername check their argument with
 * constraint objects and throw a DomainException with a code before touching the database, while
 * update merges without any check. insert reads the account back through findId after persist, so
 * it depends on persist having set an id that passes findId's greater-than-0 check.
 */
package org.obtarix.journal.ejb.account;

import static org.obtarix.journal.ejb.lang.DomainExceptionCode.*;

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

@Stateless(name = "AccountLocal")
@Local(AccountLocal.class)
public class AccountEjb implements AccountLocal {

	private Logger log = Logger.getLogger(getClass());

	/**
	 * Every use of the EntityManager goes through this getter, which logs each access.
	 */
	private EntityManager getEntityManager() {
		log.info("Enter: getEntityManager()");
		return entityManager;
	}

	@PersistenceContext(unitName = "JournalPersistenceUnit")
	private EntityManager entityManager;

	public AccountEjb(){
		// The EJB container will inject the entityManager via reflection into the entityManager field above.
	}

	/**
	 * Outside a container, this constructor supplies the EntityManager that injection would
	 * otherwise set.
	 */
	public AccountEjb(EntityManager entityManager){
		this.entityManager = entityManager;
	}

	@Override
	public Account insert(Account account) {
		log.info("Enter: insert(account) " + account);

		log.info("Not null constraint");
		Constraint<Account> constraint = new NotNull<Account>();
		log.info("Contraint check");
		Check check = constraint.check(account);
		// Only Check.IsNull leads to DOMAIN00001; a null result means the account passed.
		if(check != null && check.equals(Check.IsNull)) {
			DomainException e = new DomainException(DOMAIN00001);
			log.info(e.toString());
			throw e;
		}

		EntityManager em = getEntityManager();
		log.info("Persist");
		em.persist(account);

		// The returned account is the one looked up by id, so an id that fails the greater-than-0
		// check makes insert throw DOMAIN00002.
		return findId(account.getId());
	}

	@Override
	public Account update(Account account) {
		log.info("Enter: update(account) " + account);

		log.info("Merge");
		// Unlike insert, nothing is checked before the merge, and the merged instance is returned.
		return getEntityManager().merge(account);
	}

	@Override
	public Account findId(long id) {
		log.info("Enter: findId(" + id + ")");

		log.info("Greater than constraint");
		Long min = 0L;
		Constraint<Long> constraint = new GreaterThan(min);
		log.info("Constraint check (id)");
		Check check = constraint.check(id);
		// Any non-null Check fails, and DOMAIN00002 gets id and min as its message parameters,
		// e.g. id 0 and min 0.
		if(check != null) {
			DomainException e = new DomainException(DOMAIN00002, id, min);
			log.info(e.toString());
			throw e;
		}

		return getEntityManager().find(Account.class, id);
	}

	@Override
	public Account findUsername(String username) {
		log.info("Enter: findUsername(" + username + ")");

		log.info("Not null constraint");
		Constraint<String> constraint = new NotNull<String>();
		log.info("Constraint check (username)");
		Check check = constraint.check(username);
		if(check != null && check.equals(Check.IsNull)) {
			DomainException e = new DomainException(DOMAIN00003);
			log.info(e.toString());
			throw e;
		}

		log.info("Create query");
		// getSingleResult throws NonUniqueResultException, which is not caught, if two accounts
		// share a username.
		Query query = getEntityManager().createQuery(" select account from Account account where username=?1 ");
		log.info("Set parameter: " + username);
		query.setParameter(1, username);

		try {
			log.info("Run query");
			return (Account) query.getSingleResult();
		} catch (NoResultException e) {
			// An unknown username returns null instead of an exception.
			return null;
		}
	}
}
