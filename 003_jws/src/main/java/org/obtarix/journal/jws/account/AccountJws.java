/*
 * Handles account login and registration over SOAP, and supplies the checkAccount guard that the
 * journal services call before touching data. Stored passwords take the form "salt:hash", with
 * both parts in Base64 and the hash made by PBKDF2-HMAC-SHA256. A stored value with no colon is
 * treated as a password kept as-is: login compares it directly and, on a match, replaces it with
 * the salted form. The Account EJB is looked up through JNDI on first use and kept in the instance
 * field.
 */
package org.obtarix.journal.jws.account;

import static org.obtarix.journal.ejb.lang.DomainExceptionCode.DOMAIN00004;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

import org.apache.log4j.Logger;
import org.obtarix.journal.ejb.account.Account;
import org.obtarix.journal.ejb.account.AccountLocal;
import org.obtarix.journal.ejb.lang.DomainException;

/**
 * Web service that exposes Account related functionality over SOAP.
 * An account's password is stored as a salted PBKDF2 hash of the encrypted password that the client sends.
 */
@WebService
public class AccountJws {

	/**
	 * Used both when hashing and when checking, and not stored with the hash, so changing it makes
	 * every existing salted password stop matching.
	 */
	private static final int ITERATIONS = 100000;

	private Logger log = Logger.getLogger(getClass());

	@Resource
	private WebServiceContext wsCtx;
	
	private AccountLocal local;
	
	/**
	 * Looks the EJB up once per instance and caches it. A NamingException, or a lookup that
	 * returns null, becomes a RuntimeException.
	 */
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

	private static byte[] hash(String encryptedPassword, byte[] salt) {
		try {
			// A 256-bit key is 32 bytes. Any GeneralSecurityException, such as the algorithm being
			// unavailable, is rethrown unchecked.
			return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(encryptedPassword.toCharArray(), salt, ITERATIONS, 256)).getEncoded();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The stored form of a password: its salt and its hash, each in Base64, joined by a colon.
	 */
	private static String salted(String encryptedPassword) {
		// A fresh random salt on each call means the same password stored twice gives different
		// strings. Sixteen bytes encode to 24 Base64 characters and the 32-byte hash to 44, so the
		// result is 69 characters long.
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		return Base64.getEncoder().encodeToString(salt) + ":" + Base64.getEncoder().encodeToString(hash(encryptedPassword, salt));
	}

	/**
	 * Whether the password is the account's; a password stored before the hash is compared as it is.
	 */
	private static boolean matches(Account accnt, String encryptedPassword) {
		// Base64 output never contains a colon, so every salted value has exactly one and a value
		// without one is the old direct form. isEqual compares in time independent of where the
		// bytes differ.
		if (accnt.getPassword().indexOf(':') < 0)
			return MessageDigest.isEqual(encryptedPassword.getBytes(StandardCharsets.UTF_8), accnt.getPassword().getBytes(StandardCharsets.UTF_8));
		String[] saltAndHash = accnt.getPassword().split(":");
		// Index 0 is the salt and index 1 the hash. The hash is recomputed with the stored salt
		// and compared to the stored one.
		return MessageDigest.isEqual(Base64.getDecoder().decode(saltAndHash[1]), hash(encryptedPassword, Base64.getDecoder().decode(saltAndHash[0])));
	}

	/**
	 * Refuses a call made for another account than the one whose username and password the call carries
	 * (HTTP Basic authentication).
	 */
	public static void checkAccount(WebServiceContext wsCtx, Long accountId) {
		String authorization = ((HttpServletRequest) wsCtx.getMessageContext().get(MessageContext.SERVLET_REQUEST)).getHeader("Authorization");
		// Skips the six-character "Basic " prefix, decodes the rest and splits at the first colon
		// only, so "user:pa:ss" gives ["user", "pa:ss"]. A missing header, another scheme, or no
		// colon leaves fewer than two parts.
		String[] credentials = authorization == null || !authorization.startsWith("Basic ") ? new String[0]
				: new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8).split(":", 2);
		// The method is static, so it builds a throwaway instance to reach the EJB, which means a
		// new JNDI lookup on every check.
		Account caller = credentials.length == 2 ? new AccountJws().getAccountLocal().findUsername(credentials[0]) : null;
		// The null test comes first, so credentials[1] is read only when both parts exist. Each
		// failing case throws the same exception with the requested id.
		if (caller == null || !caller.getId().equals(accountId) || !matches(caller, credentials[1]))
			throw new DomainException(DOMAIN00004, accountId);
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
		// The password is masked in the log.
		log.info("ENTER login("+username+",****)");
		log.info("UserPrincipal name: "+(wsCtx.getUserPrincipal()==null?"NULL":wsCtx.getUserPrincipal().getName()));
		AccountLocal ejb = getAccountLocal();
		Account accnt = ejb.findUsername(username);
		// An unknown username and a wrong password both give null, so the caller cannot tell them
		// apart.
		if(accnt == null)
			return null;
		boolean match = matches(accnt, encryptedPassword);
		if(!match)
			return null;
		// Upgrades a directly stored password to the salted form only after it has matched, and
		// persists it through the EJB.
		if(accnt.getPassword().indexOf(':') < 0) {
			accnt.setPassword(salted(encryptedPassword));
			ejb.update(accnt);
		}
		// Blanks the password before returning, so the stored form is not sent in the response.
		accnt.setPassword(null);
		return accnt;
	}

	@WebMethod
	@RolesAllowed("JournalAccountRegister")
	public Account register(@WebParam(name="account") Account account){
		log.info("ENTER register("+account+")");
		log.info("UserPrincipal name: "+(wsCtx.getUserPrincipal()==null?"NULL":wsCtx.getUserPrincipal().getName()));
		AccountLocal ejb = getAccountLocal();
		Account accnt = ejb.findUsername(account.getUsername());
		// An existing username refuses registration with null and inserts nothing.
		if(accnt != null)
			return null;
		// The password the client sent is replaced by its salted form before the insert.
		account.setPassword(salted(account.getPassword()));
		account = ejb.insert(account);
		account.setPassword(null);
		return account;
	}
	
}
