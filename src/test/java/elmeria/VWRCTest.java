/*
 * Exercises the VWRC return-code record as a chain: a head context gathers child contexts through
 * addContext, and queries on the head read across every context in that chain. These queries cover
 * error state, resolved error lines, warnings, message texts and the end-of-list reset. Other
 * tests check how one record derives its secondary code, SQL state and exception from each other,
 * how it sizes its token vector, the retry rules by SQL state, the domain-type name table, the
 * services-database lookup and the named message resolver. Two tests change JVM-wide state, the
 * default locale and a static name string, and restore it in finally blocks.
 */
package elmeria;

import static org.junit.Assert.*;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Vector;

import org.junit.Test;

public class VWRCTest
{
	/**
	 * Raw Vector of the given strings in order, the form setVWMessage takes and getVWMessage
	 * returns.
	 */
	private static Vector tokens(String... values)
	{
		return new Vector(Arrays.asList(values));
	}

	/** Two contexts coded the way send() codes its failures */
	@Test
	public void chainGivesResolvedErrorsOfEveryContext()
	{
		VWRC head = new VWRC();
		head.setCode(6200);
		head.setSystemMessage("Connection refused");
		VWRC child = new VWRC();
		child.setCode(6105);
		child.setSecondaryCode(2);
		// The first two tokens become the host and port in the resolved text below; the other two
		// do not appear in it.
		child.setVWMessage(tokens("db.example", "5000", "0", "0"));
		head.addContext(child);

		assertTrue(head.hasError());
		// Each context in error gives its resolved text, then its system message if it has one,
		// then an RC line with code and secondary code, head before child.
		assertEquals(Arrays.asList(
			"A socket I/O error occurred.",
			"Connection refused",
			"RC = 6200    RC2 = 0",
			"The host db.example could not be resolved, so no connection to port 5000 was made.",
			"RC = 6105    RC2 = 2"), head.getErrorMsg());
		// toString joins the same lines, each preceded by one space.
		assertEquals(" " + String.join(" ", head.getErrorMsg()), head.toString());

		head.setCode(0);
		head.setSystemMessage("");
		// With code 0 and an empty system message the head itself reports no error, while hasError
		// still finds the child's.
		assertFalse(head.thisHasError());
		assertTrue("an error further down the chain counts", head.hasError());
		child.setCode(0);
		assertFalse(head.hasError());
		// With no error anywhere, toString gives just "0" instead of message lines.
		assertEquals("0", head.toString());
	}

	@Test
	public void negativeAndUncataloguedCodesGiveNoVWText()
	{
		VWRC rc = new VWRC();
		rc.setCode(-5);
		rc.setSystemMessage("disk full");
		rc.setSQLState("57011");
		// A negative code adds neither catalogue text nor RC line; the system message carries the
		// SQL state appended as SQLSTATE=.
		assertEquals(Arrays.asList("disk full SQLSTATE=57011"), rc.getErrorMsg());

		// A positive code missing from the catalogue adds only the RC line, with RC2 left at 0.
		rc.setCode(42);
		assertEquals(Arrays.asList("disk full SQLSTATE=57011", "RC = 42    RC2 = 0"),
			rc.getErrorMsg());
	}

	@Test
	public void exceptionSetsAndRebuildsTheCodes()
	{
		VWRC rc = new VWRC();
		SQLException deadlock = new SQLException("deadlock", "40001", -911);
		// The SQL error code becomes the secondary code, alongside the SQL state and message.
		rc.setException(deadlock);
		assertEquals(-911, rc.getSecondaryCode());
		assertEquals("40001", rc.getSQLState());
		assertEquals("deadlock", rc.getSystemMessage());
		assertSame(deadlock, rc.getException());

		// A SQLException built without arguments has a null message.
		rc.setException(new SQLException());
		assertEquals("a null message is kept as empty", "", rc.getSystemMessage());

		// Passing null brings the secondary code back to 0 and the SQL state to empty.
		rc.setException(null);
		assertEquals(0, rc.getSecondaryCode());
		assertEquals("", rc.getSQLState());
		assertNull(rc.getException());

		rc.setSecondaryCode(-204);
		rc.setSQLState("42704");
		rc.setSystemMessage("undefined name");
		// With no exception stored, getException builds a SQLException from the secondary code,
		// SQL state and system message.
		SQLException built = (SQLException) rc.getException();
		assertEquals(-204, built.getErrorCode());
		assertEquals("42704", built.getSQLState());
		assertEquals("undefined name", built.getMessage());
		// The built exception is kept: a later setter call does not cause a new one to be
		// returned.
		rc.setSecondaryCode(-1);
		assertSame(built, rc.getException());
	}

	@Test
	public void resetIfEndOfListClearsOnlyEndOfListCodes()
	{
		VWRC head = new VWRC();
		VWRC middle = new VWRC();
		VWRC last = new VWRC();
		head.setCode(3142);
		middle.setCode(6200);
		last.setCode(3142);
		head.addContext(middle);
		head.addContext(last);

		// 3142 resolves to the end-of-list text; the reset zeroes such codes in every context but
		// leaves 6200 alone.
		assertEquals("The end of the list was reached.",
			VWResolveMessage.getMessageResolver().ResolveVWMessage(last));
		head.resetIfEndOfList();
		assertEquals(0, head.getCode());
		assertEquals(6200, middle.getCode());
		assertEquals(0, last.getCode());
	}

	@Test
	public void warningsAndMessageTextsSpanTheChain()
	{
		VWRC head = new VWRC();
		VWRC child = new VWRC();
		head.addContext(child);
		assertFalse(head.hasWarning());
		assertFalse(head.hasMessage());

		// A null SQL state or reason is accepted; a null reason shows up in getWarningMsg as the
		// warning's class name.
		head.addWarning("first", "01000", 1);
		head.addWarning("second", null, 2);
		child.addWarning(null, "01000", 3);
		assertTrue(head.hasWarning());
		assertEquals(Arrays.asList("first", "second", "java.sql.SQLWarning"), head.getWarningMsg());
		assertEquals(1, head.getWarnings().getErrorCode());
		assertEquals(0, head.getWarnings().getNextWarning().getErrorCode());

		head.addMessageText("copied 10 rows");
		child.addMessageText("committed");
		child.setSystemMessage("server note");
		assertTrue(head.hasMessage());
		// Texts from each context come in chain order, followed by the system message of a context
		// not in error.
		assertEquals(Arrays.asList("copied 10 rows", "committed", "server note"),
			head.getMessageText());
		assertEquals("server note", head.getMessageText(2));
		assertEquals(3, head.getMessageTextlen());

		child.setCode(6200);
		assertEquals("a context in error keeps its system message out of the texts",
			2, head.getMessageTextlen());
		head.clearWarnings();
		assertTrue(head.hasWarning());
		assertTrue(head.hasAnyMessage());
	}

	@Test
	public void osMessageIsOnlyTracedForOtherLanguages()
	{
		Locale locale = Locale.getDefault();
		VWRC rc = new VWRC();
		try
		{
			Locale.setDefault(Locale.GERMAN);
			rc.setSystemMessage("Verbindung abgelehnt", true);
			assertEquals("", rc.getSystemMessage());
			rc.setSystemMessage("Verbindung abgelehnt", false);
			assertEquals("Verbindung abgelehnt", rc.getSystemMessage());
			Locale.setDefault(Locale.ENGLISH);
			rc.setSystemMessage("refused", true);
			assertEquals("refused", rc.getSystemMessage());
		}
		finally
		{
			// Restores the JVM-wide default so later tests run under the original locale.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void nativeRecordKeepsItsRules()
	{
		VWRC rc = new VWRC();
		// A null method name is stored as empty.
		rc.setMethodName(null);
		assertEquals("", rc.getMethodName());

		// The token vector always holds ten entries: an eleventh is dropped and a short list is
		// padded with empty strings.
		rc.setVWMessage(tokens("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"));
		assertEquals(tokens("1", "2", "3", "4", "5", "6", "7", "8", "9", "10"), rc.getVWMessage());
		rc.setVWMessage(tokens("only"));
		assertEquals(tokens("only", "", "", "", "", "", "", "", "", ""), rc.getVWMessage());

		// addComment returns the record itself and appends with no separator.
		assertSame(rc, rc.addComment("step 1; "));
		rc.addComment("step 2");
		assertEquals("step 1; step 2", rc.getComment());

		rc.setCode(6110);
		rc.setIsWarning(true);
		rc.setSQLState("40001");
		// reset clears code, warning flag, SQL state and comment, and blanks all ten tokens.
		rc.reset();
		assertEquals(0, rc.getCode());
		assertFalse(rc.getIsWarning());
		assertEquals("", rc.getSQLState());
		assertEquals("", rc.getComment());
		assertEquals(tokens("", "", "", "", "", "", "", "", "", ""), rc.getVWMessage());

		rc.setCode(6200);
		// A second destroy is accepted; afterwards setCode has no effect and the host name reads
		// empty.
		rc.destroy();
		rc.destroy();
		rc.setCode(5);
		assertEquals("a destroyed context holds nothing", 0, rc.getCode());
		assertEquals("", rc.getHostName());
	}

	@Test
	public void retryRulesFollowTheSQLState()
	{
		VWRC rc = new VWRC();
		// Each row gives an SQL state, then the expected isRetryableImmediate and
		// isRetryableWithDelay.
		String[][] cases = {
			{ "40001", "true", "false" },
			{ "08001", "false", "true" },
			{ "57011", "false", "true" },
			{ "40003", "false", "false" },
			{ "", "false", "false" } };
		for (String[] c : cases)
		{
			rc.setSQLState(c[0]);
			// The SQL state is the assertion message, so a failure names its row.
			assertEquals(c[0], Boolean.parseBoolean(c[1]), rc.isRetryableImmediate());
			assertEquals(c[0], Boolean.parseBoolean(c[2]), rc.isRetryableWithDelay());
		}
	}

	@Test
	public void domainTypesMapBothWays()
	{
		// The array index is the domain type number; type 10 maps to empty and an unknown name to
		// -1.
		String[] names = { "Windows", "ODBC", "Dictionary/Directory Internal",
			"Visual Warehouse Server", "Visual Warehouse Client", "Sockets", "OS/400", "AIX",
			"OS/2", "MVS" };
		for (int type = 0; type < names.length; type++)
		{
			assertEquals(names[type], VWRC.domainTypeToString(type));
			assertEquals(type, VWRC.domainTypeFromString(names[type]));
		}
		assertEquals("", VWRC.domainTypeToString(10));
		assertEquals(-1, VWRC.domainTypeFromString("VMS"));

		// STR_SOCKETS is a mutable static read by both mappings, so a new name takes effect both
		// ways; finally puts the old one back.
		String sockets = VWRC.STR_SOCKETS;
		try
		{
			VWRC.STR_SOCKETS = "Sockel";
			assertEquals("Sockel", VWRC.domainTypeToString(VWRC.DMNTYPE_SOCKETS));
			assertEquals(VWRC.DMNTYPE_SOCKETS, VWRC.domainTypeFromString("Sockel"));
		}
		finally
		{
			VWRC.STR_SOCKETS = sockets;
		}
	}

	@Test
	public void serviceLookupUsesTheServicesDatabase()
	{
		// Reads the system services database, assuming ssh is listed there as 22/tcp.
		VWService ssh = VWService.getServByName("ssh");
		assertEquals(22, ssh.getPort());
		assertEquals("tcp", ssh.getProtocol());
		assertNull(VWService.getServByName("no-such-service"));

		VWRC rc = VWService.getPortByName("no-such-service", new int[1]);
		assertEquals(VWRC.DMNTYPE_SOCKETS, rc.getDomainType());
		assertEquals(Arrays.asList(
			"The TCP service no-such-service is not defined in the services database.",
			"RC = " + rc.getCode() + "    RC2 = 0"), rc.getErrorMsg());
	}

	@Test
	public void resolverNamesPrefixTheText()
	{
		VWRC rc = new VWRC();
		rc.setCode(6109);
		rc.setVWMessage(tokens("120"));
		// A named resolver prefixes its name and a colon; the second argument of ResolveVWMessage2
		// replaces that prefix, and an empty one drops it.
		VWResolveMessage named = new VWResolveMessage("agent");
		assertEquals("agent: The incoming message of 120 bytes could not be read.",
			named.ResolveVWMessage(rc));
		assertEquals("step 3: The incoming message of 120 bytes could not be read.",
			named.ResolveVWMessage2(rc, "step 3", 0L));
		assertEquals("The incoming message of 120 bytes could not be read.",
			named.ResolveVWMessage2(rc, "", 0L));
		// ResolveEvent returns the catalogue text with %1 unfilled, and empty for an uncatalogued
		// code.
		assertEquals("The incoming message of %1 bytes could not be read.",
			named.ResolveEvent(6109));
		assertEquals("", named.ResolveEvent(1));
		// After destroy the name prefix is gone but resolution still works.
		named.destroy();
		assertEquals("The incoming message of 120 bytes could not be read.",
			named.ResolveVWMessage(rc));
	}
}
