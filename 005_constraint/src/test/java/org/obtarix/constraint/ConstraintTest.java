/*
 * Tests expect each check to return a Check value naming the failed rule, or null when the value
 * passes, and a chain to report its first failure in order.
 */
package org.obtarix.constraint;

import static org.junit.Assert.*;

import java.util.regex.Pattern;

import org.junit.Test;

public class ConstraintTest {

	@Test
	public void notNull() {
		assertEquals(Check.IsNull, new NotNull<Object>().check(null));
		assertNull(new NotNull<Object>().check("x"));
	}

	@Test
	public void greaterThanIsExclusive() {
		GreaterThan positive = new GreaterThan(0L);
		assertEquals(Check.LessThan, positive.check(-1L));
		assertEquals(Check.EqualToMin, positive.check(0L));
		assertNull(positive.check(1L));
	}

	@Test
	public void lengthBetweenInclusiveAndExclusiveBounds() {
		StringLengthBetween inclusive = new StringLengthBetween(1, true, 3, true);
		assertEquals(Check.LessThan, inclusive.check(""));
		assertNull(inclusive.check("a"));
		assertNull(inclusive.check("abc"));
		assertEquals(Check.GreaterThan, inclusive.check("abcd"));
		// With an exclusive minimum of 0, the empty string has length equal to min, so EqualToMin
		// is expected rather than LessThan.
		assertEquals(Check.EqualToMin, new StringLengthBetween(0, false, 3, true).check(""));
	}

	@Test
	public void lengthGreaterThan() {
		assertEquals(Check.EqualToMin, new StringLengthGreaterThan(0).check(""));
		assertNull(new StringLengthGreaterThan(0).check("a"));
	}

	@Test
	public void chainedConstraintsStopAtTheFirstFailure() {
		Constraint<String> email = new NotNull<String>(new StringLengthBetween(0, false, 10, true, new StringPattern(Pattern.compile("[a-z]+@[a-z]+"))));
		assertEquals(Check.IsNull, email.check(null));
		assertEquals(Check.EqualToMin, email.check(""));
		// This value is 12 characters, over the inclusive maximum of 10, so GreaterThan is
		// expected before the pattern is tried.
		assertEquals(Check.GreaterThan, email.check("abcdef@ghijk"));
		// The length 6 passes, but the dot is outside [a-z], so the whole-string match fails.
		assertEquals(Check.NoMatch, email.check("ab@c.d"));
		assertNull(email.check("ab@cd"));
	}
}
