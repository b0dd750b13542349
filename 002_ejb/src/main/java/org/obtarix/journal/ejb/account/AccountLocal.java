/*
 * Declares the local EJB view for inserting, updating and finding accounts by id or username.
 */
package org.obtarix.journal.ejb.account;

import javax.ejb.Local;

@Local
public interface AccountLocal {

	Account insert(Account account);

	Account update(Account account);

	Account findId(long id);

	Account findUsername(String username);

}
