/*
 * Represents a kernel message as a set of metadata fields plus several typed lists, and moves it
 * over a socket as a sequence of text fields. calculateSize, packMessage and unpackMessage each
 * walk the same fields in the same order. Each first delegates to VWBaseMessage, then handles the
 * scalars and the table, column, primary-key, foreign-key, config-parameter, DP-table and
 * capture-schema lists through paired calculate, write and read helpers. The column list lives in
 * the inherited dataViewingCAL rather than in a field of this class. send computes the size, opens
 * a socket to the destination or origin queue, writes the size as an int and then the packed body,
 * and reports failures through the returned VWRC instead of throwing.
 */
package elmeria;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Vector;

public class VWKernelMessage extends VWBaseMessage {

	private String			informationResource;
	private String			aliasName;
	private Vector			tableNames;				// contains VWTableNameData
	/**
	 * Holds VWPrimaryKeyData entries. readPrimaryKeyListFromStream swaps in a fresh vector, so a
	 * reference obtained earlier from getPrimaryKeyData no longer reflects unpacked data.
	 */
	private Vector			primaryKeyData;
	/**
	 * Holds VWForeignKeyData entries and, like the primary keys, is replaced by a new vector when
	 * a message is unpacked.
	 */
	private Vector			foreignKeyData;
	/**
	 * Row, byte and limit counts travel as decimal text, so their wire width grows with the number
	 * of digits rather than being fixed.
	 */
	private long			rowCount;
	private long			byteCount;
	private long			rowLimit;

	/**
	 * Sent as the text "1" for true and "0" for false. On read, any integer above zero counts as
	 * true.
	 */
	private boolean			isScheduleModeManual;
	private String			userid;
	private String			password;
	private String			qualifier;
	private String			controlDatabaseID;

	/**
	 * Holds VWConfigParmData entries. Like the key lists, it is replaced by a new vector when a
	 * message is unpacked.
	 */
	private Vector			cfgParmData;
	private String 			databaseRelease;

	private String 			parentID;
	private long			parentBVEdition;

	private boolean			selectFlag;

	private String 			infoResourceID;
	private String 			dataResourceID;
                               
    /**
     * Unlike the key and config lists, readDPTableListFromStream appends to this existing vector
     * instead of replacing it.
     */
    private Vector          DPTableNames;
	private String   		defaultDelimiter;
    private boolean  		isXtrig;
    /**
     * Sent as the byte's signed decimal text, so values run from -128 to 127, and parsing anything
     * outside that range on read throws NumberFormatException.
     */
    private byte     		XfCreateType;
    /**
     * The size and write methods cast each element to String, so a non-String element fails with
     * ClassCastException.
     */
    private Vector          captureSchemas;
    private long			processStepEdition;

	/**
	 * Every string starts empty and every vector starts non-null. calculateSize and packMessage
	 * rely on this, because they call length() and size() on them without null checks.
	 */
	public VWKernelMessage() {
		reset();
	}

	/**
	 * Restores all fields of this class to their defaults after the base class resets its own. The
	 * message type is set after super.reset so that this class's type is the one that remains.
	 * Each list gets a fresh Vector, so vectors handed out before the reset are detached from the
	 * message.
	 */
	public void reset() {
		super.reset();

		setMessageType(MSGTYPE_KERNEL);

		setInformationResource("");
		setAliasName("");
		setTableNames(new Vector());
		setPrimaryKeyData(new Vector());				// empty
		setForeignKeyData(new Vector());				// empty

		setRowCount(0);
		setByteCount(0);
		setRowLimit(0);

		setIsScheduleModeManual(false);
		setUserid("");
		setPassword("");
		setQualifier("");
		setControlDatabaseID("");

		setCfgParmData(new Vector());
		setDatabaseRelease("");

		setParentID("");
		setParentBVEdition(0);

		setSelectFlag(false);

        setInfoResourceID("");
        setDataResourceID("");
        setDPTableNames (new Vector()); 				// contains VWDPTableNameData
        setDefaultDelimiter("");   
        setIsXtrig(false);     
        // The creation type defaults to the XF_CREATETYPE_NONE constant; the setter itself accepts
        // any byte value.
        setXfCreateType(XF_CREATETYPE_NONE);
        setCaptureSchemas (new Vector ());              // contains Strings of capture Schemas
        setProcessStepEdition(0);
	}

	public void setInformationResource(String informationResource) {
		this.informationResource = informationResource;
	}

	public String getInformationResource() {
		return informationResource;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	public String getAliasName() {
		return aliasName;
	}

	/**
	 * Stores the caller's vector by reference. Later changes the caller makes to it show up in the
	 * next calculateSize and packMessage, and readTableListFromStream adds to it.
	 */
	public void setTableNames(Vector tableNames) {
		this.tableNames = tableNames;
	}

	public Vector getTableNames() {
		return tableNames;
	}

	public void setPrimaryKeyData(Vector primaryKeyData) {
		this.primaryKeyData = primaryKeyData;
	}

	public Vector getPrimaryKeyData() {
		return primaryKeyData;
	}

	public void setForeignKeyData(Vector foreignKeyData) {
		this.foreignKeyData = foreignKeyData;
	}

	public Vector getForeignKeyData() {
		return foreignKeyData;
	}

	public void setRowCount(long rowCount) {
		this.rowCount = rowCount;
	}

	public long getRowCount() {
		return rowCount;
	}

	public void setByteCount(long byteCount) {
		this.byteCount = byteCount;
	}

	public long getByteCount() {
		return byteCount;
	}

	public void setRowLimit(long rowLimit) {
		this.rowLimit = rowLimit;
	}

	public long getRowLimit() {
		return rowLimit;
	}

	public void setIsScheduleModeManual(boolean isScheduleModeManual) {
		this.isScheduleModeManual = isScheduleModeManual;
	}

	public boolean getIsScheduleModeManual() {
		return isScheduleModeManual;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUserid() {
		return userid;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword() {
		return password;
	}

	public void setQualifier(String qualifier) {
		this.qualifier = qualifier;
	}

	public String getQualifier() {
		return qualifier;
	}

	public void setControlDatabaseID(String controlDatabaseID) {
		this.controlDatabaseID = controlDatabaseID;
	}

	public String getControlDatabaseID() {
		return controlDatabaseID;
	}

	public void setCfgParmData(Vector cfgParmData) {
		this.cfgParmData = cfgParmData;
	}

	public Vector getCfgParmData() {
		return cfgParmData;
	}

	public void setDatabaseRelease(String databaseRelease) {
		this.databaseRelease = databaseRelease;
	}

	public String getDatabaseRelease() {
		return databaseRelease;
	}

	public void setParentID(String parentID) {
		this.parentID = parentID;
	}

	public String getParentID() {
		return parentID;
	}

	public void setParentBVEdition(long parentBVEdition) {
		this.parentBVEdition = parentBVEdition;
	}	

	public long getParentBVEdition() {
		return parentBVEdition;
	}	

	public void setSelectFlag(boolean selectFlag) {
	    this.selectFlag = selectFlag;
	}	

	public boolean getSelectFlag() {
	    return selectFlag;
	}	

	public void setInfoResourceID(String infoResourceID) {
	    this.infoResourceID = infoResourceID;
	}	

	public String getInfoResourceID() {
	    return infoResourceID;
	}	

	public void setDataResourceID(String dataResourceID) {
	    this.dataResourceID = dataResourceID;
	}	

	public String getDataResourceID() {
	    return dataResourceID;                                                
	}
	
	
	/**
	 * Stores the caller's vector by reference; readDPTableListFromStream later appends to this
	 * same object.
	 */
	public void setDPTableNames(Vector tableNames) {
	    this.DPTableNames = tableNames;
	}

	public Vector getDPTableNames() {
	    return DPTableNames;                                                
	}
	public void setDefaultDelimiter(String defaultDelimiter) {
	    this.defaultDelimiter=defaultDelimiter;
	}
	public String getDefaultDelimiter() {
	    return defaultDelimiter;                                                
	}
	public void setIsXtrig(boolean isXtrig) {
	    this.isXtrig=isXtrig;
	}
	public boolean getIsXtrig() {
	    return isXtrig;                                                
	}
	/**
	 * Stores the raw byte without checking it against any set of known creation types.
	 */
	public void setXfCreateType(byte b) {
	    this.XfCreateType=b;
	}
	public byte getXfCreateType() {
	    return XfCreateType;                                                
	}
	public void setCaptureSchemas(Vector captureSchemas) {
	    this.captureSchemas = captureSchemas;
	}

	public Vector getCaptureSchemas() {
	    return captureSchemas;                                                
	}
	
	public void setProcessStepEdition(long processStepEdition) {
		this.processStepEdition = processStepEdition;
	}

	public long getProcessStepEdition() {
		return processStepEdition;
	}

	/**
	 * Sums the character size of every field packMessage writes, starting from the base class's
	 * total. Each field costs FIELD_SIZE_LEN characters for its length prefix plus the characters
	 * of its text, and both are scaled by CHAR_SIZE. For example, an aliasName of "SALES" adds
	 * (FIELD_SIZE_LEN + 5) * CHAR_SIZE. Any field added to packMessage must be added here as well,
	 * or the size sent ahead of the body in send will not match what is written.
	 */
	public int calculateSize() {
		int fieldSize = 0;

		fieldSize = super.calculateSize();

		// The information resource string costs one length prefix plus its characters; an empty
		// string costs the prefix alone.
		fieldSize += FIELD_SIZE_LEN * CHAR_SIZE;
		fieldSize += getInformationResource().length() * CHAR_SIZE;

		fieldSize += FIELD_SIZE_LEN * CHAR_SIZE;
		fieldSize += getAliasName().length() * CHAR_SIZE;

		// VWTableNameData
		fieldSize += calculateTableListSize();

		// column data
		fieldSize += calculateDataListSize();

		// VWPrimaryKeyData
		fieldSize += calculatePrimaryKeyListSize();

		// VWForeignKeyData
		fieldSize += calculateForeignKeyListSize();

		fieldSize += FIELD_SIZE_LEN * CHAR_SIZE;
		// Numbers are counted by the length of their decimal text, so a rowCount of 12345 adds 5
		// characters and a rowCount of 0 adds 1.
		fieldSize += (new Long(getRowCount())).toString().length() * CHAR_SIZE;

		fieldSize += FIELD_SIZE_LEN * CHAR_SIZE;
		fieldSize += (new Long(getByteCount())).toString().length() * CHAR_SIZE;

		fieldSize += FIELD_SIZE_LEN * CHAR_SIZE;
		fieldSize += (new Long(getRowLimit())).toString().length() * CHAR_SIZE;

		fieldSize += FIELD_SIZE_LEN * CHAR_SIZE;
		// A boolean always renders as "1" or "0", so this term is always one character.
		fieldSize += (new Integer(getIsScheduleModeManual() ? 1 : 0)).toString().length() * CHAR_SIZE;

		fieldSize += FIELD_SIZE_LEN * CHAR_SIZE;
		fieldSize += getUserid().length() * CHAR_SIZE;

		fieldSize += FIELD_SIZE_LEN * CHAR_SIZE;
		fieldSize += getPassword().length() * CHAR_SIZE;

		fieldSize += FIELD_SIZE_LEN * CHAR_SIZE;
		fieldSize += getQualifier().length() * CHAR_SIZE;

		fieldSize += FIELD_SIZE_LEN * CHAR_SIZE;
		fieldSize += getControlDatabaseID().length() * CHAR_SIZE;

		fieldSize += calculateCfgParmListSize();

		fieldSize += FIELD_SIZE_LEN * CHAR_SIZE;
		fieldSize += getDatabaseRelease().length() * CHAR_SIZE;

		fieldSize += FIELD_SIZE_LEN * CHAR_SIZE;
		fieldSize += getParentID().length() * CHAR_SIZE;

		fieldSize += FIELD_SIZE_LEN * CHAR_SIZE;
		fieldSize += (new Long(getParentBVEdition())).toString().length() * CHAR_SIZE;

		fieldSize += FIELD_SIZE_LEN * CHAR_SIZE;
		fieldSize += (new Integer(getSelectFlag() ? 1 : 0)).toString().length() * CHAR_SIZE;

        fieldSize += FIELD_SIZE_LEN * CHAR_SIZE;
        fieldSize += getInfoResourceID().length() * CHAR_SIZE;

        fieldSize += FIELD_SIZE_LEN * CHAR_SIZE;
        fieldSize += getDataResourceID().length() * CHAR_SIZE;

		// The DP table list sits between the data resource ID and the default delimiter here,
		// matching its position in packMessage.
		fieldSize += calculateDPTableListSize();

        fieldSize += FIELD_SIZE_LEN * CHAR_SIZE;
        fieldSize += getDefaultDelimiter().length() * CHAR_SIZE;

		fieldSize += FIELD_SIZE_LEN * CHAR_SIZE;
		fieldSize += (new Integer(getIsXtrig() ? 1 : 0)).toString().length() * CHAR_SIZE;

		fieldSize += FIELD_SIZE_LEN * CHAR_SIZE;
		// A negative creation type adds one extra character for the minus sign; for example, -5
		// renders as "-5", two characters.
		fieldSize += (new Byte(getXfCreateType())).toString().length() * CHAR_SIZE;

        fieldSize += calculateCaptureSchemaListSize();

        fieldSize += FIELD_SIZE_LEN * CHAR_SIZE;
        fieldSize += (new Long(getProcessStepEdition())).toString().length() * CHAR_SIZE;

		return fieldSize;
	}

	/**
	 * Writes the base fields first and then this class's fields in a fixed order that
	 * unpackMessage reads back one for one. messageSize is only passed on to the base class. Every
	 * value goes through writeFieldToStream as text, including numbers and flags.
	 */
	public void packMessage(DataOutputStream outStream, int messageSize) throws IOException {
		super.packMessage(outStream, messageSize);

		writeFieldToStream(getInformationResource(), 		outStream);
		writeFieldToStream(getAliasName(),	 				outStream);

		// The four lists follow the alias in this order: table names, column data from
		// dataViewingCAL, primary keys, then foreign keys. Each list writes its own count first.
		writeTableListToStream(outStream);
		writeDataListToStream(outStream);
		writePrimaryKeyListToStream(outStream);
		writeForeignKeyListToStream(outStream);

		writeFieldToStream((new Long(getRowCount())).toString(),  		outStream);
		writeFieldToStream((new Long(getByteCount())).toString(),  		outStream);
		writeFieldToStream((new Long(getRowLimit())).toString(),  		outStream);
		// Flags are written as "1" or "0" so unpackMessage can parse them with Integer.parseInt.
		writeFieldToStream((new Integer(getIsScheduleModeManual() ? 1 : 0)).toString(),  outStream);
		writeFieldToStream(getUserid(), 					outStream);
		writeFieldToStream(getPassword(), 					outStream);
		writeFieldToStream(getQualifier(), 					outStream);
		writeFieldToStream(getControlDatabaseID(), 			outStream);
		// The config parameter list is written between the control database ID and the database
		// release; moving it would misalign every later field on read.
		writeCfgParmListToStream(outStream);
		writeFieldToStream(getDatabaseRelease(), 			outStream);
		writeFieldToStream(getParentID(), 					outStream);
		writeFieldToStream((new Long(getParentBVEdition())).toString(), outStream);

		writeFieldToStream((new Integer(getSelectFlag() ? 1 : 0)).toString(),  		outStream);

        writeFieldToStream(getInfoResourceID(), 		outStream);
        writeFieldToStream(getDataResourceID(), 		outStream);
		writeDPTableListToStream(outStream);
        writeFieldToStream(getDefaultDelimiter(), 		outStream);
        writeFieldToStream((new Integer(getIsXtrig() ? 1 : 0)).toString(), outStream);
        // Byte.toString gives the signed decimal text that Byte.parseByte accepts on read.
        writeFieldToStream((new Byte(getXfCreateType())).toString(), outStream);
        writeCaptureSchemaListToStream(outStream);
        writeFieldToStream((new Long(getProcessStepEdition())).toString(), 			outStream);
	}

	/**
	 * Reads fields in exactly the order packMessage wrote them, after letting the base class
	 * consume its own part; a single extra or missing read shifts every later field. Numeric
	 * fields are trimmed before parsing. Text that does not parse throws NumberFormatException,
	 * which is not caught here and leaves the message partly filled.
	 */
	public void unpackMessage(DataInputStream inStream) throws IOException {
		super.unpackMessage(inStream);

		setInformationResource(readFieldFromStream(inStream));
		setAliasName(readFieldFromStream(inStream));
		// Table names, DP table names and capture schemas are appended to the current vectors, so
		// unpacking into a message that already holds entries keeps the old ones in front. The key
		// and config lists are replaced instead.
		readTableListFromStream(inStream);
		readDataListFromStream(inStream);
		readPrimaryKeyListFromStream(inStream);
		readForeignKeyListFromStream(inStream);

		setRowCount(Long.parseLong(readFieldFromStream(inStream).trim()));
		setByteCount(Long.parseLong(readFieldFromStream(inStream).trim()));
		setRowLimit(Long.parseLong(readFieldFromStream(inStream).trim()));
		// Any value greater than zero sets the flag, so "1" gives true while "0" or a negative
		// number gives false.
		setIsScheduleModeManual(Integer.parseInt(readFieldFromStream(inStream).trim()) > 0);
		setUserid(readFieldFromStream(inStream));
		setPassword(readFieldFromStream(inStream));
		setQualifier(readFieldFromStream(inStream));
		setControlDatabaseID(readFieldFromStream(inStream));
		readCfgParmListFromStream(inStream);
		setDatabaseRelease(readFieldFromStream(inStream));
		setParentID(readFieldFromStream(inStream));
		setParentBVEdition(Long.parseLong(readFieldFromStream(inStream).trim()));

		setSelectFlag(Integer.parseInt(readFieldFromStream(inStream).trim()) > 0);

        setInfoResourceID(readFieldFromStream(inStream));
        setDataResourceID(readFieldFromStream(inStream));
		readDPTableListFromStream(inStream);
        setDefaultDelimiter(readFieldFromStream(inStream));
        setIsXtrig(Integer.parseInt(readFieldFromStream(inStream).trim()) > 0);
        setXfCreateType(Byte.parseByte(readFieldFromStream(inStream).trim()));
        readCaptureSchemaListFromStream(inStream);
		setProcessStepEdition(Long.parseLong(readFieldFromStream(inStream).trim()));
	}

	/**
	 * Counts the table list as one count field plus six fields per VWTableNameData entry. For two
	 * tables named "T1" and "ORDERS", with all other strings empty and both flags false, the total
	 * is 13 prefixes plus 1 + 2 + 6 + 1 + 1 = 11 characters for the count, the names and the two
	 * flags. That gives (13 * FIELD_SIZE_LEN + 11) * CHAR_SIZE.
	 */
	public int calculateTableListSize() {
		int messageSize = 0;
		int index 		= 0;

		messageSize += FIELD_SIZE_LEN * CHAR_SIZE;

		int tableCount = tableNames.size();
		messageSize += (new Integer(tableCount)).toString().length() * CHAR_SIZE;

		for (index = 0; index < tableCount; index++) {
			// Elements must be VWTableNameData; any other type fails the cast with
			// ClassCastException.
			VWTableNameData tableNameData = (VWTableNameData) tableNames.elementAt(index);

			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += tableNameData.getTableName().length() * CHAR_SIZE;

			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += tableNameData.getQualifier().length() * CHAR_SIZE;

			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += tableNameData.getTypeName().length() * CHAR_SIZE;

			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += tableNameData.getRemarks().length() * CHAR_SIZE;

			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			// The getIsTableInPartTbsp flag is counted as one character, "1" or "0".
			messageSize += (new Integer(tableNameData.getIsTableInPartTbsp() ? 1 : 0)).toString().length() * CHAR_SIZE;

			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += tableNameData.getDatabaseName().length() * CHAR_SIZE;
		}

		return messageSize;
	}

	/**
	 * Writes the count and then, per entry, the same six fields in the same order that
	 * calculateTableListSize counts and readTableListFromStream reads.
	 */
	public void writeTableListToStream(DataOutputStream outStream) throws IOException {
		int index = 0;

		int tableCount = tableNames.size();
		writeFieldToStream((new Integer(tableCount)).toString(),  outStream);

		for (index = 0; index < tableCount; index++) {
			VWTableNameData tableNameData = (VWTableNameData) tableNames.elementAt(index);

			writeFieldToStream(tableNameData.getTableName(),  			outStream);
			writeFieldToStream(tableNameData.getQualifier(),  			outStream);
			writeFieldToStream(tableNameData.getTypeName(),  			outStream);
			writeFieldToStream(tableNameData.getRemarks(),  			outStream);
			writeFieldToStream((new Integer(tableNameData.getIsTableInPartTbsp() ? 1 : 0)).toString(),  outStream);
			writeFieldToStream(tableNameData.getDatabaseName(),  			outStream);
		}
	}

	/**
	 * Builds one VWTableNameData per counted entry and appends it to tableNames without clearing
	 * the vector first.
	 */
	public void readTableListFromStream(DataInputStream inStream) throws IOException {
		int index = 0;

		// The count is parsed as read, without trim, so surrounding whitespace would make
		// Integer.parseInt throw.
		int tableCount = Integer.parseInt(readFieldFromStream(inStream));
		for (index = 0; index < tableCount; index++) {
			VWTableNameData tableNameData = new VWTableNameData();

			tableNameData.setTableName(readFieldFromStream(inStream));
			tableNameData.setQualifier(readFieldFromStream(inStream));
			tableNameData.setTypeName(readFieldFromStream(inStream));
			tableNameData.setRemarks(readFieldFromStream(inStream));
			// Any value above zero sets the flag, matching the "1" or "0" the writer produces.
			tableNameData.setIsTableInPartTbsp(Integer.parseInt(readFieldFromStream(inStream).trim()) > 0);
			tableNameData.setDatabaseName(readFieldFromStream(inStream));

			tableNames.addElement(tableNameData);
		}
	}

	/**
	 * Counts the column list held by the inherited dataViewingCAL: one count field, then eleven
	 * fields per column, whose lengths come from the same getters writeDataListToStream uses. With
	 * zero columns the list costs one prefix plus one character for "0". A count of 12 costs two
	 * characters for its text before any column fields.
	 */
	public int calculateDataListSize() {
		int messageSize = 0;
		int index 		= 0;

		messageSize += FIELD_SIZE_LEN * CHAR_SIZE;

		// Reads the count from the shared column list, so this size reflects whatever columns
		// dataViewingCAL holds at the time, including ones filled by an earlier unpack.
		int columnCount = super.dataViewingCAL.getColumnCount();
		messageSize += String.valueOf(columnCount).length() * CHAR_SIZE;

		for (index = 0; index < columnCount; index++) {
			messageSize += 11 * FIELD_SIZE_LEN * CHAR_SIZE;		// length prefixes of the 11 fields
			messageSize += super.dataViewingCAL.getTableName(index).length() * CHAR_SIZE;
			messageSize += super.dataViewingCAL.getSchemaName(index).length() * CHAR_SIZE;
			messageSize += super.dataViewingCAL.getColumnName(index).length() * CHAR_SIZE;
			messageSize += String.valueOf(super.dataViewingCAL.getColumnType(index)).length() * CHAR_SIZE;
			messageSize += String.valueOf(super.dataViewingCAL.getScale(index)).length() * CHAR_SIZE;
			messageSize += String.valueOf(super.dataViewingCAL.getPrecision(index)).length() * CHAR_SIZE;
			messageSize += String.valueOf(super.dataViewingCAL.isNullable(index)).length() * CHAR_SIZE;
			messageSize += String.valueOf(super.dataViewingCAL.getCType(index)).length() * CHAR_SIZE;
			messageSize += String.valueOf(super.dataViewingCAL.getOffset(index)).length() * CHAR_SIZE;
			messageSize += super.dataViewingCAL.getRemark(index).length() * CHAR_SIZE;
			messageSize += String.valueOf(super.dataViewingCAL.getOrdinal(index)).length() * CHAR_SIZE;
		}

		return messageSize;
	}

	/**
	 * Writes the count and then the eleven column fields in the order readDataListFromStream
	 * expects; numeric getters are turned into text with String.valueOf.
	 */
	public void writeDataListToStream(DataOutputStream outStream) throws IOException {
		int index = 0;

		int columnCount = super.dataViewingCAL.getColumnCount();
		writeFieldToStream((new Integer(columnCount)).toString(),  outStream);

		for (index = 0; index < columnCount; index++) {
			writeFieldToStream(super.dataViewingCAL.getTableName(index),  	outStream);
			writeFieldToStream(super.dataViewingCAL.getSchemaName(index),  	outStream);
			writeFieldToStream(super.dataViewingCAL.getColumnName(index),  	outStream);
			writeFieldToStream(String.valueOf(super.dataViewingCAL.getColumnType(index)),  outStream);
			writeFieldToStream(String.valueOf(super.dataViewingCAL.getScale(index)),  outStream);
			writeFieldToStream(String.valueOf(super.dataViewingCAL.getPrecision(index)),  outStream);
			writeFieldToStream(String.valueOf(super.dataViewingCAL.isNullable(index)),  outStream);
			writeFieldToStream(String.valueOf(super.dataViewingCAL.getCType(index)),  outStream);
			writeFieldToStream(String.valueOf(super.dataViewingCAL.getOffset(index)),  outStream);
			writeFieldToStream(super.dataViewingCAL.getRemark(index),  	outStream);
			writeFieldToStream(String.valueOf(super.dataViewingCAL.getOrdinal(index)),  outStream);
		}
	}

	/**
	 * Fills dataViewingCAL from the stream. When it holds no columns yet, it is sized to the
	 * incoming count and that many columns are inserted first. When it already has columns, the
	 * incoming values overwrite columns 0 to count-1 in place and no columns are added.
	 */
	public void readDataListFromStream(DataInputStream inStream) throws IOException {
		int index = 0;

		int columnCount = Integer.parseInt(readFieldFromStream(inStream));

		if (super.dataViewingCAL.getColumnCount() == 0) {
			super.dataViewingCAL.setColumnCount(columnCount);
			for (index = 0; index < columnCount; index++) super.dataViewingCAL.insertColumn();
		}

		for (index = 0; index < columnCount; index++) {
			super.dataViewingCAL.setCurrentColumn(index);
			super.dataViewingCAL.setTableName(index, readFieldFromStream(inStream));
			super.dataViewingCAL.setSchemaName(index, readFieldFromStream(inStream));

			String colName = readFieldFromStream(inStream);
			super.dataViewingCAL.setColumnName(index, colName);
			// The column label is set to the column name, since the stream carries no separate
			// label.
			super.dataViewingCAL.setColumnLabel(index, colName);

			// The numeric column fields are parsed without trim, so they must be bare integer text
			// such as String.valueOf produces.
			super.dataViewingCAL.setColumnType(index, 
						Integer.parseInt(readFieldFromStream(inStream)));
			super.dataViewingCAL.setScale(index, Integer.parseInt(readFieldFromStream(inStream)));
			super.dataViewingCAL.setPrecision(index, 
						Integer.parseInt(readFieldFromStream(inStream)));
			super.dataViewingCAL.setNullable(index, Integer.parseInt(readFieldFromStream(inStream)));
			super.dataViewingCAL.setCType(index, Integer.parseInt(readFieldFromStream(inStream)));
			super.dataViewingCAL.setOffset(index, Integer.parseInt(readFieldFromStream(inStream)));
			super.dataViewingCAL.setRemark(index, readFieldFromStream(inStream));
			super.dataViewingCAL.setOrdinal(index, 
						Integer.parseInt(readFieldFromStream(inStream)));
		}
	}

	/**
	 * Counts nine fields per primary key, matching writePrimaryKeyListToStream. Five of them are
	 * always empty and cost only their length prefix. The others add the lengths of the schema,
	 * table name, column name, key sequence text and key name.
	 */
	public int calculatePrimaryKeyListSize() {
		int messageSize = 0;
		int index 		= 0;

		messageSize += FIELD_SIZE_LEN * CHAR_SIZE;

		int primaryKeyCount = primaryKeyData.size();
		messageSize += (new Integer(primaryKeyCount)).toString().length() * CHAR_SIZE;

		for (index = 0; index < primaryKeyCount; index++) {
			VWPrimaryKeyData primaryKey = (VWPrimaryKeyData) primaryKeyData.elementAt(index);

			// PKTableDatabaseName
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;

			// PKTableSchema
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += primaryKey.getPKTableSchema().length() * CHAR_SIZE;

			// PKTableName
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += primaryKey.getPKTableName().length() * CHAR_SIZE;

			// PKColName
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;

			// FKTableDatabaseName
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;

			// FKTableSchema
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;

			// FKColumnName
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			// The slot labeled FKColumnName carries the primary key's column name, so its length
			// is counted here, exactly where the writer puts it.
			messageSize += primaryKey.getPKColumnName().length() * CHAR_SIZE;

			// KeySequence
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			// A key sequence of 3 adds one character; 12 adds two.
			messageSize += (new Integer(primaryKey.getKeySequence())).toString().length() * CHAR_SIZE;

			// PKName
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += primaryKey.getPKName().length() * CHAR_SIZE;
		}

		return messageSize;
	}

	/**
	 * Writes each primary key as nine fields. Empty strings go into the database-name and
	 * foreign-key schema slots, and the column name goes into the slot labeled FKColumnName.
	 * readPrimaryKeyListFromStream skips the empty slots by position.
	 */
	public void writePrimaryKeyListToStream(DataOutputStream outStream) throws IOException {
		int 	index 	= 0;
		// One empty string is reused for every placeholder slot, so each costs only its length
		// prefix.
		String	empty 	= "";

		int primaryKeyCount = primaryKeyData.size();
		writeFieldToStream((new Integer(primaryKeyCount)).toString(), outStream);

		for (index = 0; index < primaryKeyCount; index++) {
			VWPrimaryKeyData primaryKey = (VWPrimaryKeyData) primaryKeyData.elementAt(index);

			// PKTableDatabaseName
			writeFieldToStream(empty, outStream);
			// PKTableSchema
			writeFieldToStream(primaryKey.getPKTableSchema(), outStream);
			// PKTableName
			writeFieldToStream(primaryKey.getPKTableName(), outStream);
			// PKColumnName
			writeFieldToStream(empty, outStream);
			// FKTableDatabaseName
			writeFieldToStream(empty, outStream);
			// FKTableSchema
			writeFieldToStream(empty, outStream);
			// FKColumnName
			writeFieldToStream(primaryKey.getPKColumnName(), outStream);
			// KeySequence
			writeFieldToStream((new Integer(primaryKey.getKeySequence())).toString(), outStream);
			// PKName
			writeFieldToStream(primaryKey.getPKName(), outStream);
		}
	}

	/**
	 * Rebuilds the primary key list from scratch, reading nine fields per key and discarding the
	 * four placeholder slots.
	 */
	public void readPrimaryKeyListFromStream(DataInputStream inStream) throws IOException {
		int index = 0;

		// A fresh vector replaces the old one, so earlier entries are dropped rather than appended
		// to.
		primaryKeyData = new Vector();

		int primaryKeyCount = Integer.parseInt(readFieldFromStream(inStream));
		for (index = 0; index < primaryKeyCount; index++) {
			VWPrimaryKeyData primaryKey = new VWPrimaryKeyData();

			// Discards the first slot, which the writer always sends empty.
			readFieldFromStream(inStream);

			primaryKey.setPKTableSchema(readFieldFromStream(inStream));
			primaryKey.setPKTableName(readFieldFromStream(inStream));

			// Discards the three placeholder slots between the table name and the column name.
			readFieldFromStream(inStream);
			readFieldFromStream(inStream);
			readFieldFromStream(inStream);

			primaryKey.setPKColumnName(readFieldFromStream(inStream));
			// Trimmed before parsing; a non-numeric key sequence throws NumberFormatException and
			// leaves the list partly built.
			primaryKey.setKeySequence(Integer.parseInt(readFieldFromStream(inStream).trim()));
			primaryKey.setPKName(readFieldFromStream(inStream));

			primaryKeyData.addElement(primaryKey);
		}
	}

	/**
	 * Counts nineteen fields per foreign key, slot for slot with writeForeignKeyListToStream.
	 * Eleven slots are always empty and cost only their prefix. The other eight add the lengths of
	 * the foreign and primary schema, table and column names, the key sequence text and the key
	 * name.
	 */
	public int calculateForeignKeyListSize() {
		int messageSize = 0;
		int index 		= 0;

		messageSize += FIELD_SIZE_LEN * CHAR_SIZE;

		int foreignKeyCount = foreignKeyData.size();
		messageSize += (new Integer(foreignKeyCount)).toString().length() * CHAR_SIZE;
		for (index = 0; index < foreignKeyCount; index++) {
			VWForeignKeyData foreignKey = (VWForeignKeyData) foreignKeyData.elementAt(index);

			// PKTableDatabaseName
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;

			// PKTableSchema
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;

			// PKTableName
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;

			// PKColName
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;

			// FKTableSchema
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			// The first four slots are empty; the foreign table's schema and name come fifth and
			// sixth.
			messageSize += foreignKey.getFKTableSchema().length() * CHAR_SIZE;

			// FKTableName
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += foreignKey.getFKTableName().length() * CHAR_SIZE;

			// FKColumnName
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;

			// PKTableSchema
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += foreignKey.getPKTableSchema().length() * CHAR_SIZE;

			// PKTableName
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += foreignKey.getPKTableName().length() * CHAR_SIZE;

			// PKColumnName
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += foreignKey.getPKColumnName().length() * CHAR_SIZE;

			// unused fields
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;

			// FKColumnName
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			// The foreign column name is counted here, in the fourteenth slot, while the earlier
			// FKColumnName slot stays empty.
			messageSize += foreignKey.getFKColumnName().length() * CHAR_SIZE;

			// KeySequence
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += (new Integer(foreignKey.getKeySequence())).toString().length() * CHAR_SIZE;

			// UpdateRule
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;

			// DeleteRule
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;

			// FKName
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += foreignKey.getFKName().length() * CHAR_SIZE;

			// Deferability
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
		}

		return messageSize;
	}

	/**
	 * Writes each foreign key as nineteen fields. readForeignKeyListFromStream depends on the
	 * exact slot positions and skips the empty ones by count.
	 */
	public void writeForeignKeyListToStream(DataOutputStream outStream) throws IOException {
		int index 		= 0;
		// Deferability is always sent empty, just like the placeholder slots.
		String deferability = "";

		String	empty 	= "";

		int foreignKeyCount = foreignKeyData.size();
		writeFieldToStream((new Integer(foreignKeyCount)).toString(), outStream);
		for (index = 0; index < foreignKeyCount; index++) {
			VWForeignKeyData foreignKey = (VWForeignKeyData) foreignKeyData.elementAt(index);

			// PKTableDatabaseName
			writeFieldToStream(empty, outStream);
			// PKTableSchema
			writeFieldToStream(empty, outStream);
			// PKTableName
			writeFieldToStream(empty, outStream);
			// PKColumnName
			writeFieldToStream(empty, outStream);
			// FKTableSchema
			writeFieldToStream(foreignKey.getFKTableSchema(), outStream);
			// FKTableName
			writeFieldToStream(foreignKey.getFKTableName(), outStream);
			// FKColumnName
			writeFieldToStream(empty, outStream);
			// PKTableSchema
			writeFieldToStream(foreignKey.getPKTableSchema(), outStream);
			// PKTableName
			writeFieldToStream(foreignKey.getPKTableName(), outStream);
			// PKColumnName
			writeFieldToStream(foreignKey.getPKColumnName(), outStream);
			// unused fields
			writeFieldToStream(empty, outStream);
			writeFieldToStream(empty, outStream);
			writeFieldToStream(empty, outStream);
			// FKColumnName
			writeFieldToStream(foreignKey.getFKColumnName(), outStream);
			// KeySequence
			writeFieldToStream((new Integer(foreignKey.getKeySequence())).toString(), outStream);
			// UpdateRule
			writeFieldToStream(empty, outStream);
			// DeleteRule
			writeFieldToStream(empty, outStream);
			// FKName
			writeFieldToStream(foreignKey.getFKName(), outStream);
			// Deferability
			writeFieldToStream(deferability, outStream);
		}
	}

	/**
	 * Rebuilds the foreign key list in a new vector, reading nineteen fields per key and keeping
	 * only the eight non-empty ones.
	 */
	public void readForeignKeyListFromStream(DataInputStream inStream) throws IOException {
		int index = 0;

		foreignKeyData = new Vector();

		int foreignKeyCount = Integer.parseInt(readFieldFromStream(inStream));
		for (index = 0; index < foreignKeyCount; index++) {
			VWForeignKeyData foreignKey = new VWForeignKeyData();

			// Skips the four leading placeholder slots.
			readFieldFromStream(inStream);
			readFieldFromStream(inStream);
			readFieldFromStream(inStream);
			readFieldFromStream(inStream);

			foreignKey.setFKTableSchema(readFieldFromStream(inStream));
			foreignKey.setFKTableName(readFieldFromStream(inStream));

			// Skips the seventh slot, which the writer sends empty.
			readFieldFromStream(inStream);

			foreignKey.setPKTableSchema(readFieldFromStream(inStream));
			foreignKey.setPKTableName(readFieldFromStream(inStream));
			foreignKey.setPKColumnName(readFieldFromStream(inStream));

			// Skips the three slots that follow the primary column name.
			readFieldFromStream(inStream);
			readFieldFromStream(inStream);
			readFieldFromStream(inStream);

			foreignKey.setFKColumnName(readFieldFromStream(inStream));

			foreignKey.setKeySequence(Integer.parseInt(readFieldFromStream(inStream).trim()));

			// Skips the two slots the writer sends empty after the key sequence.
			readFieldFromStream(inStream);
			readFieldFromStream(inStream);

			foreignKey.setFKName(readFieldFromStream(inStream));

			// Consumes the final deferability slot so the next key starts at its first field.
			readFieldFromStream(inStream);

			foreignKeyData.addElement(foreignKey);
		}
	}

	/**
	 * Counts one count field plus five fields per VWConfigParmData entry: four strings and the
	 * integer value as decimal text. Take an entry with name "A", comp "B", an empty type and char
	 * value, and an int value of 100. It adds 5 prefixes and 1 + 1 + 0 + 0 + 3 = 5 characters.
	 */
	public int calculateCfgParmListSize() {
		int messageSize = 0;
		int index 		= 0;

		messageSize += FIELD_SIZE_LEN * CHAR_SIZE;

		int cfgParmCount = cfgParmData.size();
		messageSize += (new Integer(cfgParmCount)).toString().length() * CHAR_SIZE;

		for (index = 0; index < cfgParmCount; index++) {
			// The local variable shadows the field of the same name, so the vector itself is
			// reached through this.cfgParmData.
			VWConfigParmData cfgParmData = (VWConfigParmData) this.cfgParmData.elementAt(index);
			
			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += cfgParmData.getCfgName().length() * CHAR_SIZE;

			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += cfgParmData.getCfgComp().length() * CHAR_SIZE;

			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += cfgParmData.getCfgValType().length() * CHAR_SIZE;

			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += cfgParmData.getCfgValChar().length() * CHAR_SIZE;

			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += (new Integer(cfgParmData.getCfgValInt())).toString().length() * CHAR_SIZE;
		}

		return messageSize;
	}

	/**
	 * Writes the count and five fields per entry in the order readCfgParmListFromStream reads
	 * them.
	 */
	public void writeCfgParmListToStream(DataOutputStream outStream) throws IOException {
		int index = 0;

		int cfgParmCount = cfgParmData.size();
		writeFieldToStream((new Integer(cfgParmCount)).toString(), outStream);

		for (index = 0; index < cfgParmCount; index++) {
			VWConfigParmData cfgParmData = (VWConfigParmData) this.cfgParmData.elementAt(index);
			
			writeFieldToStream(cfgParmData.getCfgName(),  		outStream);
			writeFieldToStream(cfgParmData.getCfgComp(),  		outStream);
			writeFieldToStream(cfgParmData.getCfgValType(),  	outStream);
			writeFieldToStream(cfgParmData.getCfgValChar(),  	outStream);
			writeFieldToStream((new Integer(cfgParmData.getCfgValInt())).toString(),  	outStream);
		}
	}

	/**
	 * Replaces the config list with a new vector and fills it with one VWConfigParmData per
	 * counted entry.
	 */
	public void readCfgParmListFromStream(DataInputStream inStream) throws IOException {
		int index = 0;

		cfgParmData = new Vector();

		int cfgParmCount = Integer.parseInt(readFieldFromStream(inStream));
		for (index = 0; index < cfgParmCount; index++) {
			VWConfigParmData cfgParmData = new VWConfigParmData();

			cfgParmData.setCfgName(readFieldFromStream(inStream));
			cfgParmData.setCfgComp(readFieldFromStream(inStream));
			cfgParmData.setCfgValType(readFieldFromStream(inStream));
			cfgParmData.setCfgValChar(readFieldFromStream(inStream));
			// Only the integer value is trimmed and parsed; the four string fields are stored as
			// read.
			cfgParmData.setCfgValInt(Integer.parseInt(readFieldFromStream(inStream).trim()));

			this.cfgParmData.addElement(cfgParmData);
		}
	}

	/**
	 * Counts one count field plus ten fields per VWDPTableNameData entry, in the order
	 * writeDPTableListToStream sends them. The two non-string values are counted by the length of
	 * their decimal text.
	 */
	public int calculateDPTableListSize() {
		int messageSize = 0;
		int index 		= 0;

		messageSize += FIELD_SIZE_LEN * CHAR_SIZE;

		int tableCount = DPTableNames.size();
		messageSize += (new Integer(tableCount)).toString().length() * CHAR_SIZE;

		for (index = 0; index < tableCount; index++) {
			VWDPTableNameData tableNameData = (VWDPTableNameData) DPTableNames.elementAt(index);

			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += tableNameData.getSourceTableName().length() * CHAR_SIZE;

			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += tableNameData.getSourceTableSchema().length() * CHAR_SIZE;

			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			// getSourceViewQual goes out as decimal text, so a value of 0 adds one character and
			// -1 adds two.
			messageSize += (new Integer(tableNameData.getSourceViewQual())).toString().length() * CHAR_SIZE;

			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += tableNameData.getCDTableName().length() * CHAR_SIZE;

			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += tableNameData.getCDTableSchema().length() * CHAR_SIZE;

			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += tableNameData.getCDPrefixChar().length() * CHAR_SIZE;

			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += (new Integer(tableNameData.getIsTableInPartTbsp() ? 1 : 0)).toString().length() * CHAR_SIZE;

			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += tableNameData.getDatabaseName().length() * CHAR_SIZE;

			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += tableNameData.getCaptureSchema().length() * CHAR_SIZE;

			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += tableNameData.getArchLevel().length() * CHAR_SIZE;
		}

		return messageSize;
	}

	/**
	 * Writes the count and then ten fields per DP table entry, which readDPTableListFromStream
	 * reads back in this order.
	 */
	public void writeDPTableListToStream(DataOutputStream outStream) throws IOException {
		int index = 0;

		int tableCount = DPTableNames.size();
		writeFieldToStream((new Integer(tableCount)).toString(),  outStream);

		for (index = 0; index < tableCount; index++) {
			VWDPTableNameData tableNameData = (VWDPTableNameData) DPTableNames.elementAt(index);
			writeFieldToStream(tableNameData.getSourceTableName(),  			outStream);
			writeFieldToStream(tableNameData.getSourceTableSchema(),  			outStream);
			writeFieldToStream((new Integer(tableNameData.getSourceViewQual())).toString(),  			outStream);
			writeFieldToStream(tableNameData.getCDTableName(),  			outStream);
			writeFieldToStream(tableNameData.getCDTableSchema(),  			outStream);
			writeFieldToStream(tableNameData.getCDPrefixChar(),  			outStream);
			writeFieldToStream((new Integer(tableNameData.getIsTableInPartTbsp() ? 1 : 0)).toString(),  outStream);
			writeFieldToStream(tableNameData.getDatabaseName(),  			outStream);
			writeFieldToStream(tableNameData.getCaptureSchema(),  			outStream);
			writeFieldToStream(tableNameData.getArchLevel(),  			outStream);
		}
	}

	/**
	 * Builds a VWDPTableNameData for each counted entry and appends it to DPTableNames, which is
	 * not cleared first.
	 */
	public void readDPTableListFromStream(DataInputStream inStream) throws IOException {
		int index = 0;

		int tableCount = Integer.parseInt(readFieldFromStream(inStream));
		for (index = 0; index < tableCount; index++) {
			VWDPTableNameData tableNameData = new VWDPTableNameData();

			tableNameData.setSourceTableName(readFieldFromStream(inStream));
			tableNameData.setSourceTableSchema(readFieldFromStream(inStream));
			tableNameData.setSourceViewQual(Integer.parseInt(readFieldFromStream(inStream).trim()));
			tableNameData.setCDTableName(readFieldFromStream(inStream));
			tableNameData.setCDTableSchema(readFieldFromStream(inStream));
			tableNameData.setCDPrefixChar(readFieldFromStream(inStream));
			tableNameData.setIsTableInPartTbsp(Integer.parseInt(readFieldFromStream(inStream).trim()) > 0);
			tableNameData.setDatabaseName(readFieldFromStream(inStream));
			tableNameData.setCaptureSchema(readFieldFromStream(inStream));
			tableNameData.setArchLevel(readFieldFromStream(inStream));

			DPTableNames.addElement(tableNameData);
		}
	}

	/**
	 * Counts one count field plus one field per schema. Three schemas "A", "BB" and "" cost 4
	 * prefixes and 1 + 1 + 2 + 0 = 4 characters, the first 1 being the count text "3".
	 */
	public int calculateCaptureSchemaListSize() {
		int messageSize = 0;
		int index 		= 0;
		String 				schema 		= null;

		messageSize += FIELD_SIZE_LEN * CHAR_SIZE;

		int schemaCount = captureSchemas.size();
		messageSize += (new Integer(schemaCount)).toString().length() * CHAR_SIZE;

		for (index = 0; index < schemaCount; index++) {
			schema = (String) captureSchemas.elementAt(index);

			messageSize += FIELD_SIZE_LEN * CHAR_SIZE;
			messageSize += schema.length() * CHAR_SIZE;
		}

		return messageSize;
	}

	/**
	 * Writes the count, then each schema string as its own field.
	 */
	public void writeCaptureSchemaListToStream(DataOutputStream outStream) throws IOException {
		int index 				= 0;
		String 				schema 		= null;

		int schemaCount = captureSchemas.size();
		writeFieldToStream((new Integer(schemaCount)).toString(),  outStream);

		for (index = 0; index < schemaCount; index++) {
			schema = (String) captureSchemas.elementAt(index);
			writeFieldToStream(schema,  			outStream);
		}
	}

	/**
	 * Appends each incoming schema to the existing captureSchemas vector without clearing it
	 * first.
	 */
	public void readCaptureSchemaListFromStream(DataInputStream inStream) throws IOException {
		int index 				= 0;
		String 				schema 		= null;

		int schemaCount = Integer.parseInt(readFieldFromStream(inStream));
		for (index = 0; index < schemaCount; index++) {
			schema = readFieldFromStream(inStream);
			captureSchemas.addElement(schema);
		}
	}

	/**
	 * Sends this message to one queue and reports the outcome through the returned VWRC rather
	 * than by throwing. It writes a four-byte int holding the calculated size, then the packed
	 * body, then closes the stream and the socket. A code of zero after all steps means every
	 * write succeeded; queueID is not read here.
	 */
	public VWRC send(int queueID) {
		VWRC   vwrc = new VWRC();
		Socket socket = null;
		Vector	msgParms = new Vector();

        String				destQueueHost = "";
        int 					destQueuePort = 0;
        int 					messageSendSize = 0;
        DataOutputStream 	outDataStream = null;

		// The size is computed before any connection, from the fields as they stand now, so the
		// int header describes exactly this state.
		messageSendSize = calculateSize();

		// A request goes to the destination queue; anything else goes back to the origin queue.
		if (getIsRequest()) {
            destQueueHost = getDestQueueHost();
            destQueuePort = getDestQueuePort();
		} else {
            destQueueHost = getOriginQueueHost();
            destQueuePort = getOriginQueuePort();
		}

		// An unknown host gives code 6105 with host, port and two zero parameters. Any other I/O
		// failure gives 6200 with the exception text. In both cases socket stays null and every
		// later step is skipped.
		try {
			socket = VWSocketFactory.giveMeASocket(destQueueHost, destQueuePort);
		} catch(UnknownHostException uhException) {
    		vwrc.setCode(6105);
			msgParms.addElement(destQueueHost);
			msgParms.addElement((new Integer(destQueuePort)).toString());
			msgParms.addElement((new Integer(0)).toString());
			msgParms.addElement((new Integer(0)).toString());
    		vwrc.setVWMessage(msgParms);
    		vwrc.setSystemMessage(uhException.getMessage(), true);
		} catch(IOException ioException) {
    		vwrc.setCode(6200);
    		vwrc.setSystemMessage(ioException.getMessage(), true);
		}
		
		// Each later step runs only while the code is still zero, so the first failure decides the
		// reported code and parameters.
		if (vwrc.getCode() == 0) {
	    	try {
				outDataStream = new DataOutputStream(socket.getOutputStream());
			} catch(IOException ioException) {
	    		vwrc.setCode(6200);
	    		vwrc.setSystemMessage(ioException.getMessage(), true);
			}

			if (vwrc.getCode() == 0) {
		    	try {
					// writeInt sends the size as four bytes, which is why a failure here reports 4
					// as the byte count.
					outDataStream.writeInt(messageSendSize);
				} catch(IOException ioException) {
		    		vwrc.setCode(6110);
		    		msgParms.addElement(destQueueHost);
		    		msgParms.addElement((new Integer(destQueuePort)).toString());
		    		msgParms.addElement((new Integer(4)).toString());
		    		vwrc.setVWMessage(msgParms);
		    		vwrc.setSystemMessage(ioException.getMessage(), true);
				}

				if (vwrc.getCode() == 0) {
					try {
						// A failure while writing the body also reports 6110, but with
						// messageSendSize as the third parameter instead of 4.
						packMessage(outDataStream, messageSendSize);
					} catch(IOException ioException) {
			    		vwrc.setCode(6110);
			    		msgParms.addElement(destQueueHost);
			    		msgParms.addElement((new Integer(destQueuePort)).toString());
			    		msgParms.addElement((new Integer(messageSendSize)).toString());
			    		vwrc.setVWMessage(msgParms);
			    		vwrc.setSystemMessage(ioException.getMessage(), true);
					}
				}
				
	    		// The stream is closed whether or not the header or body write succeeded; errors
	    		// from close are ignored.
	    		try {
					outDataStream.close();
				} catch (IOException ioException) {
				}
			}

    		// The socket is closed whenever it was opened, including after a failed stream or
    		// write step; errors from close are ignored.
    		try {
				socket.close();
			} catch (IOException ioException) {
			}
		}
		return vwrc;
	}

	/**
	 * Dumps the base fields and then this message's fields to standard output. Lists are shown by
	 * size, except table names, which print one qualifier.tableName line each. The password is not
	 * printed.
	 */
	public void print() {
		super.print();

		System.out.println("======>>>>>> START VWKernelMessage <<<<<<======");
		System.out.println("   informationResource: " +  getInformationResource());
		System.out.println("             aliasName: " +  getAliasName());
		System.out.println("     tableNames.size(): " + (getTableNames()).size());
		System.out.println("======>>>>>> START tableNames <<<<<<======");
		int tableCount = tableNames.size();
		for (int tableIndex = 0; tableIndex < tableCount; tableIndex++) {
			VWTableNameData tableNameData = (VWTableNameData) tableNames.elementAt(tableIndex);
			System.out.println("  " + tableNameData.getQualifier() + "." + tableNameData.getTableName());
		}
		System.out.println("======>>>>>> END tableNames <<<<<<======");
		System.out.println("     columnData.size(): " + (super.dataViewingCAL.getColumnCount()));
		System.out.println(" primaryKeyData.size(): " + (getPrimaryKeyData()).size());
		System.out.println(" foreignKeyData.size(): " + (getForeignKeyData()).size());
		System.out.println("              rowCount: " +  getRowCount());
		System.out.println("             byteCount: " + getByteCount());
		System.out.println("              rowLimit: " + getRowLimit());
		System.out.println("                userid: " + getUserid());
		System.out.println("             qualifier: " + getQualifier());
		System.out.println("     controlDatabaseID: " + getControlDatabaseID());
		System.out.println("    cfgParmData.size(): " + getCfgParmData().size());
		System.out.println("      database release: " + getDatabaseRelease());
		System.out.println("  isScheduleModeManual: " + getIsScheduleModeManual());
		System.out.println("              parentID: " + getParentID());
		System.out.println("     parent BV Edition: " + getParentBVEdition());

		System.out.println("           select flag: " + getSelectFlag());

		System.out.println("information Resource ID: " + getInfoResourceID());
		System.out.println("      data Resource ID: " + getDataResourceID());
		System.out.println("     DProp Table Names: " + getDPTableNames().size());
		System.out.println("     Default delimiter: " + getDefaultDelimiter());
   		System.out.println("   is External Trigger: " + getIsXtrig());   
 		System.out.println(" Transformer Create Type: " + getXfCreateType()); 
 		System.out.println("       Capture Schemas: " + getCaptureSchemas().size());  
		System.out.println("  process Step Edition: " + getProcessStepEdition());
		System.out.println("======>>>>>> END VWKernelMessage <<<<<<======");
	}
}
