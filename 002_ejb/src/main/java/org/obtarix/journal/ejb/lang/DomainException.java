package org.obtarix.journal.ejb.lang;

import javax.ejb.ApplicationException;

/**
 * A broken domain rule. Its message is the localized message of its code.
 */
@ApplicationException(rollback = true)
public class DomainException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final DomainExceptionCode code;

	public DomainException(DomainExceptionCode code, Object... messageParams) {
		super(code.getMessage(messageParams));
		this.code = code;
	}

	public DomainExceptionCode getCode() {
		return code;
	}

	@Override
	public String toString() {
		return code + ": " + getMessage();
	}
}
