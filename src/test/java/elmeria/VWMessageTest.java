/*
 * Packs, sends, receives and checks the four message types: base, kernel, log and wip. The filled
 * helpers put a value into every field and list, with nested parameters, null and empty lists and
 * one hidden column. roundTrip sends a message over loopback to a VWReceiveThread, and
 * assertBaseArrived plus each test's own asserts compare what arrives. Other tests cover clone
 * copies, reply context, print output, calculateSize against the bytes packMessage writes, the
 * error codes for failed sends and broken input, and how incoming row fields are typed by their
 * column attributes.
 */
package elmeria;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Types;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Vector;

import org.junit.Test;

public class VWMessageTest
{
	/**
	 * The new Vector copies the fixed-size list from Arrays.asList, so callers can add elements to
	 * the result.
	 */
	private static Vector vector(Object... elements)
	{
		return new Vector(Arrays.asList(elements));
	}

	/**
	 * The third constructor argument is the precision, which
	 * cloneCopiesParametersFieldsAndElements expects to be 8. The associated source field is
	 * ordinal + 100, so field(2, "B") carries 102, as assertBaseArrived checks.
	 */
	private static VWRfcFieldDesc field(long ordinal, String value)
	{
		VWRfcFieldDesc field = new VWRfcFieldDesc(ordinal, 10, 8, 2, value, "C");
		field.setDataType(3);
		field.setAssociatedSourceField(ordinal + 100);
		return field;
	}

	/**
	 * Builds a parameter with two simple fields and one structure element holding one field, so
	 * the round trip and clone cover vectors nested at two depths. Mandatory is never set, and
	 * assertBaseArrived expects false to arrive.
	 */
	private static VWBapiParam param(String name)
	{
		VWBapiParam param = new VWBapiParam();
		param.setInternalName(name);
		param.setExternalName(name + " ext");
		param.setParamUsage("IMPORT");
		param.setIsKeyField(true);
		param.setIsStructure(true);
		param.setRfcName("RFC_" + name);
		param.setRfcStruct("STRUCT");
		param.setRfcField("FIELD");
		param.setShortDescription("the " + name);
		param.simpleFieldDesc = vector(field(1, "A"), field(2, "B"));
		VWRfcStElemDesc element = new VWRfcStElemDesc();
		element.setStructureName("ADDRESS");
		element.setElementName("CITY");
		element.internalBapiNameList = vector(field(3, "Bern"));
		param.structDescList = vector(element);
		return param;
	}

	/**
	 * bapiNames may be null or empty; assertBaseArrived expects both cases to arrive as an empty
	 * Vector.
	 */
	private static VWBOName boName(String name, Vector bapiNames)
	{
		VWBOName boName = new VWBOName();
		boName.setInternalBOName(name);
		boName.setExternalBOName(name + " ext");
		boName.internalBapiNameList = bapiNames;
		return boName;
	}

	/**
	 * Appends one column and sets every attribute. Setters index into the column Vector, so
	 * insertColumn must come first. Numbers derive from the index: column 1 gets precision 11,
	 * offset 8 and ordinal 2, as kernelMessageMakesTheRoundTrip checks.
	 */
	private static void addColumn(VWResultSetMetaData columns, String name, boolean displayable,
		int type)
	{
		int index = columns.getColumnCount();
		columns.insertColumn();
		columns.setColumnName(index, name);
		columns.setDisplayable(index, displayable);
		columns.setColumnType(index, type);
		columns.setTableName(index, "SALES");
		columns.setSchemaName(index, "DWH");
		columns.setScale(index, 2);
		columns.setPrecision(index, 10 + index);
		columns.setNullable(index, 1);
		columns.setCType(index, 4);
		columns.setOffset(index, 8 * index);
		columns.setRemark(index, name + " remark");
		columns.setOrdinal(index, index + 1);
	}

	/** Fills the base part with a code, tokens and every list it carries */
	private static <T extends VWBaseMessage> T filled(T message)
	{
		// Every value here is compared after the trip by assertBaseArrived.
		message.setCommand(VWBaseMessage.IMPORT_SAP_BODETAILS);
		message.setSubCommand(VWBaseMessage.SUBCOMMAND_IMPORT_SAP_BO_DETAILS);
		message.setBVName("Load sales");
		message.setBENumber(12L);
		message.setSQLStmt1("SELECT * FROM DWH.SALES");
		message.setCommitFlag(true);
		message.setCode(6110);
		message.setSecondaryCode(-911);
		// Three tokens are sent; the receiver expects ten, the missing seven as "".
		message.setVWMessage(vector("dwhost", "5001", "64"));
		message.addComment("retried once");
		message.setSQLState("40001");

		// One name has a list, one null and one empty, covering each list state.
		message.getBONameList().addElement(boName("BUS2032", vector("CREATE", "CHANGE")));
		message.getBONameList().addElement(boName("BUS1001", null));
		message.getBONameList().addElement(boName("BUS2012", new Vector()));

		VWBOBapi bapi = new VWBOBapi();
		bapi.setInternalName("GETLIST");
		bapi.setExternalName("GetList");
		bapi.setShortDescription("list orders");
		bapi.setIsInstanceDependent(true);
		bapi.setCreatedRelease("46C");
		bapi.setRfcName("BAPI_SALESORDER_GETLIST");
		bapi.setObsoletedRelease("");
		bapi.bapiParamList = vector(param("CUSTOMER"));
		VWBONode node = new VWBONode();
		node.setInternalName("SalesOrder");
		node.setExternalName("Sales order");
		node.setShortDescription("an order");
		node.keyFieldList = vector(param("ORDER_ID"));
		node.bapiList = vector(bapi);
		message.getBONodeList().addElement(node);

		VWWSAData wsa = new VWWSAData();
		wsa.setSchemaName("WSA");
		wsa.setWebSiteID(7);
		wsa.setDataImportID(70);
		wsa.setDataImportName("weekly");
		message.getWSADataList().addElement(wsa);

		// The second column is not displayable, which decides how row values for it arrive.
		addColumn(message.getColAttrList(), "ID", true, Types.INTEGER);
		addColumn(message.getColAttrList(), "SECRET", false, Types.VARCHAR);
		// Rows hold an Integer id and "[N/A]" for the hidden column.
		for (int id = 1; id <= 3; id++)
			message.getResultset().insertRow(vector(id, "[N/A]"));
		// One more than the three rows inserted; assertBaseArrived expects a fourth row of "" and
		// "[N/A]".
		message.setRowsReceived(4);
		return message;
	}

	/**
	 * Adds the kernel-only lists to a filled base. The second table and the default
	 * VWConfigParmData carry few or no values, so counts check that sparse entries still arrive.
	 */
	private static VWKernelMessage filledKernel()
	{
		VWKernelMessage message = filled(new VWKernelMessage());
		message.setQualifier("DWH");
		message.setRowLimit(500);
		message.setXfCreateType(VWBaseMessage.XF_CREATETYPE_FENCED);
		message.setProcessStepEdition(9);
		VWTableNameData table = new VWTableNameData("DWH", "SALES");
		table.setTypeName("TABLE");
		table.setIsTableInPartTbsp(true);
		message.getTableNames().addElement(table);
		message.getTableNames().addElement(new VWTableNameData("DWH", "STORES"));
		VWConfigParmData parm = new VWConfigParmData();
		parm.setCfgName("LOGLEVEL");
		parm.setCfgValInt(3);
		message.getCfgParmData().addElement(parm);
		message.getCfgParmData().addElement(new VWConfigParmData());
		VWDPTableNameData dpTable = new VWDPTableNameData("DWH", "SALES", "ASN");
		dpTable.setSourceViewQual(2);
		dpTable.setCDTableName("CD_SALES");
		message.getDPTableNames().addElement(dpTable);
		message.getCaptureSchemas().addElement("ASN");
		message.getCaptureSchemas().addElement("ASN2");
		VWPrimaryKeyData primaryKey = new VWPrimaryKeyData("DWH", "SALES");
		primaryKey.setPKColumnName("ID");
		primaryKey.setKeySequence(1);
		primaryKey.setPKName("PK_SALES");
		message.getPrimaryKeyData().addElement(primaryKey);
		VWForeignKeyData foreignKey = new VWForeignKeyData();
		foreignKey.setFKTableSchema("DWH");
		foreignKey.setFKTableName("ITEMS");
		foreignKey.setFKColumnName("SALE_ID");
		foreignKey.setPKTableSchema("DWH");
		foreignKey.setPKTableName("SALES");
		foreignKey.setPKColumnName("ID");
		foreignKey.setKeySequence(1);
		foreignKey.setFKName("FK_ITEMS");
		message.getForeignKeyData().addElement(foreignKey);
		return message;
	}

	/**
	 * Log fields: a negative retry delay checks the sign survives, and a stamp ending in 123
	 * milliseconds checks that the full long arrives.
	 */
	private static VWLogMessage filledLog()
	{
		VWLogMessage message = filled(new VWLogMessage());
		message.setLogMsgType(VWLogMessage.LOGMSGTYPE_RT_ERROR);
		message.setLogIsUpdate(true);
		message.setEventID(6109);
		message.setEventMessage("read failed");
		message.setClCommand("COPY");
		message.setTreeRetryDelay(-5);
		message.setBERowCountSoFar(1200);
		message.getExecTS().set_Stamp(1700000000123L);
		message.setProcessName("nightly");
		return message;
	}

	/**
	 * The scheduled time is replaced by a new DDDTimeStamp before its stamp is set, while the
	 * completed time is set on the object the message returns.
	 */
	private static VWWipMessage filledWip()
	{
		VWWipMessage message = filled(new VWWipMessage());
		message.setBEStatus(VWWipMessage.retrying);
		message.setSourceDBName("SAMPLE");
		message.setTargetDBType(2);
		message.setRowCountSoFar(10);
		message.setScheduledTime(new db2_vw_ddd.DDDTimeStamp());
		message.getScheduledTime().set_Stamp(1700000000000L);
		message.getCompletedTime().set_Stamp(1700000600000L);
		message.setAgentSiteName("agent1");
		message.setProcessName("nightly");
		return message;
	}

	/**
	 * Packs in memory with the size calculateSize gives, with no socket. The byte count is
	 * compared with calculateSize, and the bytes serve as raw input for receive.
	 */
	private static byte[] packed(VWBaseMessage message) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		message.packMessage(new DataOutputStream(bytes), message.calculateSize());
		return bytes.toByteArray();
	}

	/** Sends the message over loopback to a VWReceiveThread that fills received */
	private static <T extends VWBaseMessage> T roundTrip(VWBaseMessage sent, T received)
		throws Exception
	{
		// Port 0 lets the system pick a free port, so parallel runs don't clash.
		ServerSocket server = VWSocketFactory.giveMeAServerSocket(0);
		BitSet flags = new BitSet();
		// The receiver runs in its own thread and fills received while send writes on this one.
		Thread receiver = new Thread(new VWReceiveThread(server, received, flags));
		receiver.start();
		// Message ID 77, origin port 4100 and destination host are what assertBaseArrived expects
		// back.
		sent.setHeaderForSend(VWBaseMessage.CHARTYPE_UNI, 77, 4100, "localhost",
			server.getLocalPort(), true);
		VWRC rc = sent.send(0);
		// Waits at most ten seconds so a receiver that never finishes cannot hang the test.
		receiver.join(10000);
		server.close();
		// The error text is the assertion message, so a failed send shows why.
		assertEquals(rc.getErrorMsg().toString(), 0, rc.getCode());
		// The test requires bit 0 of flags to be set once the receiver has finished.
		assertTrue(flags.get(0));
		return received;
	}

	/**
	 * Checks the header from roundTrip and every value filled set, down to the nested BAPI field
	 * and the rows.
	 */
	private static void assertBaseArrived(VWBaseMessage received)
	{
		assertEquals(77, received.getMessageID());
		assertEquals("localhost", received.getDestQueueHost());
		assertEquals(4100, received.getOriginQueuePort());
		assertEquals(VWBaseMessage.IMPORT_SAP_BODETAILS, received.getCommand());
		assertEquals("Load sales", received.getBVName());
		assertEquals(12L, received.getBENumber());
		assertEquals("SELECT * FROM DWH.SALES", received.getSQLStmt1());
		assertTrue(received.getCommitFlag());
		assertEquals(6110, received.getCode());
		assertEquals(-911, received.getSecondaryCode());
		// The three sent tokens now stand padded with seven "" to ten.
		assertEquals(vector("dwhost", "5001", "64", "", "", "", "", "", "", ""),
			received.getVWMessage());
		assertEquals("retried once", received.getComment());
		// The code and secondary code set in filled must make the received message report itself
		// retryable at once.
		assertTrue(received.isRetryableImmediate());

		Vector names = received.getBONameList();
		assertEquals(3, names.size());
		assertEquals("BUS2032 ext", ((VWBOName) names.elementAt(0)).getExternalBOName());
		assertEquals(vector("CREATE", "CHANGE"), ((VWBOName) names.elementAt(0)).internalBapiNameList);
		assertEquals(new Vector(), ((VWBOName) names.elementAt(1)).internalBapiNameList);
		assertEquals(new Vector(), ((VWBOName) names.elementAt(2)).internalBapiNameList);

		VWBONode node = (VWBONode) received.getBONodeList().elementAt(0);
		assertEquals("an order", node.getShortDescription());
		VWBapiParam key = (VWBapiParam) node.keyFieldList.elementAt(0);
		assertEquals("ORDER_ID ext", key.getExternalName());
		assertTrue(key.getIsKeyField());
		assertFalse(key.getIsMandatory());
		VWBOBapi bapi = (VWBOBapi) node.bapiList.elementAt(0);
		assertEquals("BAPI_SALESORDER_GETLIST", bapi.getRfcName());
		assertTrue(bapi.getIsInstanceDependent());
		VWBapiParam param = (VWBapiParam) bapi.bapiParamList.elementAt(0);
		assertEquals("the CUSTOMER", param.getShortDescription());
		VWRfcFieldDesc field = (VWRfcFieldDesc) param.simpleFieldDesc.elementAt(1);
		assertEquals(2, field.getOrdinal());
		assertEquals("B", field.getValue());
		assertEquals(102, field.getAssociatedSourceField());
		VWRfcStElemDesc element = (VWRfcStElemDesc) param.structDescList.elementAt(0);
		assertEquals("CITY", element.getElementName());
		assertEquals("Bern", ((VWRfcFieldDesc) element.internalBapiNameList.elementAt(0)).getValue());

		VWWSAData wsa = (VWWSAData) received.getWSADataList().elementAt(0);
		assertEquals(70, wsa.getDataImportID());
		assertEquals("weekly", wsa.getDataImportName());

		VWResultSetMetaData columns = received.getColAttrList();
		assertEquals(2, columns.getColumnCount());
		assertEquals("SECRET", columns.getColumnName(1));
		assertTrue(columns.isDisplayable(0));
		assertFalse(columns.isDisplayable(1));
		assertEquals(Types.VARCHAR, columns.getColumnType(1));
		// Three sent rows plus the extra counted one, with "" for its id and "[N/A]" for the
		// hidden column.
		assertEquals(vector(vector(1, "[N/A]"), vector(2, "[N/A]"), vector(3, "[N/A]"),
			vector("", "[N/A]")), received.getResultset().rows);
	}

	@Test
	public void baseMessageMakesTheRoundTrip() throws Exception
	{
		VWBaseMessage received = roundTrip(filled(new VWBaseMessage()), new VWBaseMessage());
		assertBaseArrived(received);
		// The type must match the subclass, so the receiver read the base layout.
		assertEquals(VWBaseMessage.MSGTYPE_BASE, received.getMessagetype());
	}

	@Test
	public void kernelMessageMakesTheRoundTrip() throws Exception
	{
		VWKernelMessage received = roundTrip(filledKernel(), new VWKernelMessage());
		assertBaseArrived(received);
		// Beyond the base part, checks each kernel list, including the sparse entries.
		assertEquals(VWBaseMessage.MSGTYPE_KERNEL, received.getMessagetype());
		assertEquals("DWH", received.getQualifier());
		assertEquals(500, received.getRowLimit());
		assertEquals(VWBaseMessage.XF_CREATETYPE_FENCED, received.getXfCreateType());
		assertEquals(9, received.getProcessStepEdition());

		VWTableNameData table = (VWTableNameData) received.getTableNames().elementAt(0);
		assertEquals("SALES", table.getTableName());
		assertTrue(table.getIsTableInPartTbsp());
		assertEquals("STORES", ((VWTableNameData) received.getTableNames().elementAt(1)).getTableName());

		VWResultSetMetaData columns = received.getColAttrList();
		assertEquals(2, columns.getColumnCount());
		assertEquals("DWH", columns.getSchemaName(1));
		assertEquals(11, columns.getPrecision(1));
		assertEquals(8, columns.getOffset(1));
		assertEquals("SECRET remark", columns.getRemark(1));
		assertEquals(2, columns.getOrdinal(1));

		// The default VWConfigParmData still counts, giving two.
		assertEquals(2, received.getCfgParmData().size());
		assertEquals(3, ((VWConfigParmData) received.getCfgParmData().elementAt(0)).getCfgValInt());
		VWDPTableNameData dpTable = (VWDPTableNameData) received.getDPTableNames().elementAt(0);
		assertEquals("CD_SALES", dpTable.getCDTableName());
		assertEquals("ASN", dpTable.getCaptureSchema());
		assertEquals(2, dpTable.getSourceViewQual());
		assertEquals(vector("ASN", "ASN2"), received.getCaptureSchemas());

		VWPrimaryKeyData primaryKey = (VWPrimaryKeyData) received.getPrimaryKeyData().elementAt(0);
		assertEquals("PK_SALES", primaryKey.getPKName());
		assertEquals("ID", primaryKey.getPKColumnName());
		assertEquals("DWH", primaryKey.getPKTableSchema());
		assertEquals("SALES", primaryKey.getPKTableName());
		VWForeignKeyData foreignKey = (VWForeignKeyData) received.getForeignKeyData().elementAt(0);
		assertEquals("FK_ITEMS", foreignKey.getFKName());
		assertEquals("SALES", foreignKey.getPKTableName());
		assertEquals("SALE_ID", foreignKey.getFKColumnName());
		assertEquals("DWH", foreignKey.getFKTableSchema());
		assertEquals("ITEMS", foreignKey.getFKTableName());
	}

	@Test
	public void logMessageMakesTheRoundTrip() throws Exception
	{
		// Checks the log fields, including the negative delay and the millisecond stamp.
		VWLogMessage received = roundTrip(filledLog(), new VWLogMessage());
		assertBaseArrived(received);
		assertEquals(VWBaseMessage.MSGTYPE_LOG, received.getMessagetype());
		assertEquals(VWLogMessage.LOGMSGTYPE_RT_ERROR, received.getLogMsgType());
		assertTrue(received.getLogIsUpdate());
		assertEquals(6109, received.getEventID());
		assertEquals("read failed", received.getEventMessage());
		assertEquals("COPY", received.getClCommand());
		assertEquals(-5, received.getTreeRetryDelay());
		assertEquals(1200, received.getBERowCountSoFar());
		assertEquals(1700000000123L, received.getExecTS().get_Stamp());
		assertEquals("nightly", received.getProcessName());
	}

	@Test
	public void wipMessageMakesTheRoundTrip() throws Exception
	{
		// Checks the wip fields, including both time stamps as longs.
		VWWipMessage received = roundTrip(filledWip(), new VWWipMessage());
		assertBaseArrived(received);
		assertEquals(VWBaseMessage.MSGTYPE_WIP, received.getMessagetype());
		assertEquals(VWWipMessage.retrying, received.getBEStatus());
		assertEquals("SAMPLE", received.getSourceDBName());
		assertEquals(2, received.getTargetDBType());
		assertEquals(10, received.getRowCountSoFar());
		assertEquals(1700000000000L, received.getScheduledTime().get_Stamp());
		assertEquals(1700000600000L, received.getCompletedTime().get_Stamp());
		assertEquals("agent1", received.getAgentSiteName());
		assertEquals("nightly", received.getProcessName());
	}

	/**
	 * Changes the copy at three depths (parameter, simple field, structure element) and expects
	 * the original unchanged, so clone must copy each level, not share it.
	 */
	@Test
	public void cloneCopiesParametersFieldsAndElements()
	{
		VWBOBapi bapi = new VWBOBapi();
		bapi.bapiParamList = vector(param("CUSTOMER"));
		VWBOBapi copy = (VWBOBapi) bapi.clone();

		VWBapiParam param = (VWBapiParam) copy.bapiParamList.elementAt(0);
		VWRfcFieldDesc field = (VWRfcFieldDesc) param.simpleFieldDesc.elementAt(0);
		VWRfcStElemDesc element = (VWRfcStElemDesc) param.structDescList.elementAt(0);
		assertEquals(8, field.getPrecision());
		param.setExternalName("changed");
		field.setValue("changed");
		element.setElementName("changed");

		VWBapiParam original = (VWBapiParam) bapi.bapiParamList.elementAt(0);
		assertEquals("CUSTOMER ext", original.getExternalName());
		assertEquals("A", ((VWRfcFieldDesc) original.simpleFieldDesc.elementAt(0)).getValue());
		assertEquals("CITY", ((VWRfcStElemDesc) original.structDescList.elementAt(0)).getElementName());
	}

	/**
	 * A request takes the server's context by setRC, a reply by setRCForReply; getIsRequest tells
	 * them apart. Both views must give the same code, SQL state, comment and an error text built
	 * from the VWMessage host and port tokens for code 6105.
	 */
	@Test
	public void replyCarriesTheServersContext()
	{
		VWRC server = new VWRC();
		server.setCode(6105);
		server.setSQLState("08001");
		server.addComment("no route");
		server.setVWMessage(vector("dwhost", "5001"));
		VWBaseMessage request = new VWBaseMessage();
		request.setRC(server);
		VWBaseMessage reply = new VWBaseMessage();
		reply.setRCForReply(server);

		assertTrue(request.getIsRequest());
		assertFalse(reply.getIsRequest());
		for (VWRC rc : new VWRC[] { request, reply.getRCFromReply() })
		{
			assertEquals(6105, rc.getCode());
			assertEquals("08001", rc.getSQLState());
			assertEquals("no route", rc.getComment());
			assertEquals("The host dwhost could not be resolved, so no connection to port 5001 "
				+ "was made.", rc.getErrorMsg().elementAt(0));
		}
	}

	@Test
	public void printShowsTheBaseAndSubclassParts()
	{
		// System.out is swapped for a buffer; restoring it in finally keeps later output on the
		// console even if print throws.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try
		{
			filledLog().print();
		}
		finally
		{
			System.setOut(stdout);
		}
		String printed = out.toString();
		// Lines from the base part and from the log subclass must both be printed.
		assertTrue(printed, printed.contains("BVName: Load sales"));
		assertTrue(printed, printed.contains("code: 6110"));
		assertTrue(printed, printed.contains("Event ID: 6109"));
		assertTrue(printed, printed.contains("Event Message: read failed"));
	}

	@Test
	public void calculatedSizeIsWhatPackMessageWrites() throws Exception
	{
		// One message of each type, each with every list filled, so a size mismatch in any part
		// fails.
		VWBaseMessage[] messages = { filled(new VWBaseMessage()), filledKernel(), filledLog(),
			filledWip() };
		for (VWBaseMessage message : messages)
			assertEquals(message.getClass().getSimpleName(), message.calculateSize(),
				packed(message).length);
	}

	@Test
	public void sendToAClosedPortGivesSocketError() throws Exception
	{
		// Binds a free port and closes it at once, so nothing listens there when send connects.
		ServerSocket server = new ServerSocket(0);
		int port = server.getLocalPort();
		server.close();
		VWBaseMessage message = new VWBaseMessage();
		message.setHeaderForSend(VWBaseMessage.CHARTYPE_UNI, 1, 4100, "localhost", port, true);
		VWRC rc = message.send(0);
		// The first error line names the socket failure and the last gives both return codes.
		assertEquals(6200, rc.getCode());
		assertEquals("A socket I/O error occurred.", rc.getErrorMsg().elementAt(0));
		assertEquals("RC = 6200    RC2 = 0", rc.getErrorMsg().lastElement());
	}

	@Test
	public void sendToAnUnresolvableHostGivesUnknownHost()
	{
		// Java rejects this name before any lookup, so the test sends no query to a name server.
		String host = "[unresolvable";
		// Each type must fail the same way, so the host check happens before any subclass part is
		// written.
		VWBaseMessage[] messages = { new VWBaseMessage(), new VWKernelMessage(),
			new VWLogMessage(), new VWWipMessage() };
		for (VWBaseMessage message : messages)
		{
			message.setHeaderForSend(VWBaseMessage.CHARTYPE_UNI, 1, 4100, host, 5001, true);
			VWRC rc = message.send(0);
			assertEquals(6105, rc.getCode());
			// Host and port fill the first tokens, then "0" and "0", the rest "" up to ten.
			assertEquals(vector(host, "5001", "0", "0", "", "", "", "", "", ""), rc.getVWMessage());
			assertEquals("The host " + host + " could not be resolved, so no connection to port "
				+ "5001 was made.", rc.getErrorMsg().elementAt(0));
		}
	}

	/** Runs a VWReceiveThread against a client that writes the bytes given and closes */
	private static VWBaseMessage receive(byte[] bytes) throws Exception
	{
		// Like roundTrip but the client writes raw bytes and closes, to feed the receiver broken
		// input.
		ServerSocket server = VWSocketFactory.giveMeAServerSocket(0);
		VWBaseMessage received = new VWBaseMessage();
		BitSet flags = new BitSet();
		Thread receiver = new Thread(new VWReceiveThread(server, received, flags));
		receiver.start();
		Socket client = new Socket("localhost", server.getLocalPort());
		client.getOutputStream().write(bytes);
		client.close();
		receiver.join(10000);
		server.close();
		assertTrue(flags.get(0));
		return received;
	}

	@Test
	public void receiveReportsAConnectionThatCloses() throws Exception
	{
		// Two bytes are fewer than the 4-byte length, so the receiver reports code 6108.
		VWBaseMessage received = receive(new byte[] { 0, 0 });
		assertEquals(6108, received.getCode());
		assertEquals("The 4-byte length of an incoming message could not be read.",
			received.getErrorMsg().elementAt(0));

		// A valid body of message.length bytes, of which only the first 30 are sent.
		byte[] message = packed(new VWBaseMessage());
		byte[] truncated = new byte[4 + 30];
		// Big-endian length in bytes 2 and 3 (0 and 1 stay zero), so it holds for lengths below
		// 65536; the receiver reads the full length, finds 30 bytes, and reports 6109.
		truncated[2] = (byte) (message.length >> 8);
		truncated[3] = (byte) message.length;
		System.arraycopy(message, 0, truncated, 4, 30);
		received = receive(truncated);
		assertEquals(6109, received.getCode());
		assertEquals("The incoming message of " + message.length + " bytes could not be read.",
			received.getErrorMsg().elementAt(0));
	}

	/** A server's reply: the rows follow a field count of 0 */
	private static class ServerReply extends VWBaseMessage
	{
		/**
		 * Raw field strings written after the count, one per displayable column per row.
		 */
		private final String[] fields;

		ServerReply(String... fields)
		{
			this.fields = fields;
		}

		/**
		 * The "0" count comes first, then the raw fields, so unpackMessage reads them as rows
		 * typed by column.
		 */
		public void writeResultsetToStream(DataOutputStream outputStream) throws IOException
		{
			writeFieldToStream("0", outputStream);
			for (String field : fields)
				writeFieldToStream(field, outputStream);
		}
	}

	@Test
	public void rowsFromTheServerAreTypedByColumn() throws Exception
	{
		// Two rows of four fields, since SECRET is hidden and takes no field: 42, abc, 1.50, 2.5,
		// then <null>, <null>, n/a, <null>.
		ServerReply reply = new ServerReply("42", "abc", "1.50", "2.5", "<null>", "<null>",
			"n/a", "<null>");
		VWResultSetMetaData columns = reply.getColAttrList();
		addColumn(columns, "ID", true, Types.INTEGER);
		addColumn(columns, "NAME", true, Types.VARCHAR);
		addColumn(columns, "PRICE", true, Types.DECIMAL);
		addColumn(columns, "SECRET", false, Types.VARCHAR);
		addColumn(columns, "RATE", true, Types.DOUBLE);
		// Two rows times four displayable columns consume all eight fields.
		reply.setRowsReceived(2);

		VWBaseMessage received = new VWBaseMessage();
		// Unpacks straight from the packed bytes, with no socket.
		received.unpackMessage(new DataInputStream(new ByteArrayInputStream(packed(reply))));
		Vector rows = received.getResultset().rows;
		assertEquals(2, rows.size());
		// Row one is typed by column: Integer 42, String, BigDecimal keeping scale 1.50, "[N/A]"
		// for the hidden column, Double 2.5.
		assertEquals(Arrays.asList(42, "abc", new BigDecimal("1.50"), "[N/A]", 2.5),
			((Vector) rows.elementAt(0)).subList(0, 5));
		// Each <null> becomes "", and "n/a" in the DECIMAL column stays a String rather than
		// failing.
		assertEquals(Arrays.asList("", "", "n/a", "[N/A]", ""),
			((Vector) rows.elementAt(1)).subList(0, 5));
	}
}
