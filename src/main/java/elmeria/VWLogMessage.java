/*
 * Holds one log record as a VWBaseMessage of type MSGTYPE_LOG and moves it over a socket as a
 * sequence of text fields. reset gives every field a default, so a fresh object can be sized,
 * packed and printed without meeting a null string. calculateSize, packMessage and unpackMessage
 * each let the base class handle its fields first, then walk the same 29 fields in the same order.
 * send calls calculateSize, writes that size as an int, then calls packMessage on a socket opened
 * to a queue host. It reports failures through the returned VWRC instead of throwing.
 */
package elmeria;

import db2_vw_ddd.DDDTimeStamp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Vector;

/**
 * Numeric and boolean fields travel as decimal text, so their packed size depends on how many
 * digits they have, not on the width of their Java type.
 */
public class VWLogMessage extends VWBaseMessage {

	public static final int BTACTION_NONE				= 0;
	public static final int BTACTION_ADD_OBJ 			= 1;
	public static final int BTACTION_DELETE_OBJ			= 2;
	public static final int BTACTION_MODIFY_OBJ			= 3;
	public static final int BTACTION_LINK_OBJ			= 4;

	public static final int BTSUBACTION_NONE			= 0;
	public static final int BTSUBACTION_PROMOTE 		= 1;
	public static final int BTSUBACTION_SUSPEND 		= 2;

	public static final int OBJECTTYPE_NONE    			= 0;
	public static final int OBJECTTYPE_BV      			= 1;
	public static final int OBJECTTYPE_IR      			= 2;
	public static final int OBJECTTYPE_USER    			= 3;

	/**
	 * Values for logMsgType, which goes on the wire as decimal text, so renumbering an entry
	 * changes what a receiver reads. The two warning kinds take 16 and 17 instead of sitting next
	 * to the other BT and RT entries.
	 */
	public static final int LOGMSGTYPE_NONE				    = 0;
	public static final int LOGMSGTYPE_BT_LOGON				 	= 1;
	public static final int LOGMSGTYPE_BT_LOGOFF			 	= 2;
	public static final int LOGMSGTYPE_BT_ACTIVITY			 	= 3;
	public static final int LOGMSGTYPE_BT_ERROR				 	= 4;
	public static final int LOGMSGTYPE_BT_EVENT				 	= 5;
	public static final int LOGMSGTYPE_RT_JOB_BEG				= 6;
	public static final int LOGMSGTYPE_RT_JOB_END				= 7;
	public static final int LOGMSGTYPE_RT_TREE_EXPLODE		 	= 8;
	public static final int LOGMSGTYPE_RT_TREE_RETRY			= 9;
	public static final int LOGMSGTYPE_RT_CMD_LIST_BEG		   = 10;
	public static final int LOGMSGTYPE_RT_CMD_LIST_STEP_BEG	   = 11;
	public static final int LOGMSGTYPE_RT_CMD_LIST_STEP_END	   = 12;
	public static final int LOGMSGTYPE_RT_CMD_LIST_END		   = 13;
	public static final int LOGMSGTYPE_RT_ERROR			       = 14;
	public static final int LOGMSGTYPE_RT_EVENT				   = 15;
	public static final int LOGMSGTYPE_BT_WARNING		 	   = 16;
	public static final int LOGMSGTYPE_RT_WARNING		 	   = 17;

	private int logMsgType;
	/**
	 * Sent as 1 or 0; on receipt any value above 0 reads back as true.
	 */
	private boolean logIsUpdate;
	private int eventID;
	private String eventMessage;
	private String buildUser;
	private String buildAction;
	private String buildSubAction;
	private String buildObjectType;
	private String buildObjectName;
	private String buildMessage;
	private String jobSource;
	private String clCommand;
	private int treeLeafCount;
	private int treeLevelCount;
	private int treeRetryCount;
	private int treeRetryDelay;
	private String clType;
	private String sourceDBType;
	private String sourceDBName;
	private String targetDBType;
	private String targetDBName;
	private String clSubCommand;
	/**
	 * These counters are sized and sent as decimal text, so a negative value counts its minus
	 * sign: -5 becomes the two characters -5.
	 */
	private int   BERowCountSoFar;
	private int   BEByteCountSoFar;
	private int   BEClStepTime;
	private int   BEClTotalTime;
	/**
	 * reset sets this to a freshly stamped object, and each unpackMessage replaces it with a new
	 * object; only its get_Stamp value travels.
	 */
	private DDDTimeStamp execTS;
	private int stepGroupType;
	private String processName;


	/**
	 * Runs reset so every String field starts empty and execTS is set. calculateSize and
	 * packMessage call length() and toString() on these fields and would throw
	 * NullPointerException if any were null.
	 */
	public VWLogMessage() {
		reset();
	}

 	/**
 	 * Restores the defaults the constructor relies on, so an instance can be reused. The base
 	 * reset runs first and MSGTYPE_LOG is set last, so any message type the base reset leaves is
 	 * replaced.
 	 */
 	public void reset() {
		super.reset();
		setLogMsgType(VWLogMessage.LOGMSGTYPE_NONE);
		setLogIsUpdate(false);
		setEventID(0);
		setEventMessage("");
		setBuildUser("");
		setBuildAction("");
		setBuildSubAction("");
		setBuildObjectType("");
		setBuildObjectName("");
		setBuildMessage("");
		setJobSource("");
		setClCommand("");
		setTreeLeafCount(0);
		setTreeLevelCount(0);
		setTreeRetryCount(0);
		setTreeRetryDelay(0);
		setClType("");
		setSourceDBType("");
		setSourceDBName("");
		setTargetDBType("");
		setTargetDBName("");
		setClSubCommand("");
		setBERowCountSoFar(0);
		setBEByteCountSoFar(0);
		setBEClStepTime(0);
		setBEClTotalTime(0);
		// A new DDDTimeStamp is stamped on every reset instead of the old one being reused, so an
		// object returned by getExecTS earlier is not changed by this call.
		DDDTimeStamp t = new DDDTimeStamp();
		t.timeStamp();
		setExecTS(t);
		setStepGroupType(0);
		setProcessName("");
		setMessageType(MSGTYPE_LOG);
 	}


	/**
	 * @return Returns the process Name.
	 */
	public String getProcessName() {
		return processName;
	}

	/**
	 * @param processName The Process Name to set.
	 */
	public void setProcessName(String processName) {
		// Like every String setter here, this stores the value as given. After a null is stored,
		// calculateSize and packMessage throw until a non-null value is set again.
		this.processName = processName;
	}

	/**
	 * @return Returns the step group type.
	 */
	public int getStepGroupType() {
		return stepGroupType;
	}

	/**
	 * @param stepGroupType The step group type to set.
	 */
	public void setStepGroupType(int stepGroupType) {
		this.stepGroupType = stepGroupType;
	}

	/**
	 * @return Returns the BE Execution Time Stamp.
	 */
	public DDDTimeStamp getExecTS() {
		return execTS;
	}

	/**
	 * @param stamp The BE Execution Time Stamp to set.
	 */
	public void setExecTS(DDDTimeStamp stamp) {
		// Keeps the reference it is given, so later changes to that object show up in the packed
		// stamp. A null here makes calculateSize and packMessage throw when they call get_Stamp.
		this.execTS = stamp;
	}

	/**
	 * @return Returns the BE Total CL Time.
	 */
	public int getBEClTotalTime() {
		return BEClTotalTime;
	}

	/**
	 * @param total_Time The BE Total CL Time to set.
	 */
	public void setBEClTotalTime(int total_Time) {
		this.BEClTotalTime = total_Time;
	}

	/**
	 * @return Returns the BE CL Step Time.
	 */
	public int getBEClStepTime() {
		return BEClStepTime;
	}

	/**
	 * @param step_Time The BE CL Step Time to set.
	 */
	public void setBEClStepTime(int step_Time) {
		this.BEClStepTime = step_Time;
	}

	/**
	 * @return Returns the BE Byte Count So Far.
	 */
	public int getBEByteCountSoFar() {
		return BEByteCountSoFar;
	}

	/**
	 * @param byte_CountSoFar The BE Byte Count So Far to set.
	 */
	public void setBEByteCountSoFar(int byte_CountSoFar) {
		this.BEByteCountSoFar = byte_CountSoFar;
	}

	/**
	 * @return Returns the BE Row Count So Far.
	 */
	public int getBERowCountSoFar() {
		return BERowCountSoFar;
	}

	/**
	 * @param row_CountSoFar The BE Row Count So Far to set.
	 */
	public void setBERowCountSoFar(int row_CountSoFar) {
		this.BERowCountSoFar = row_CountSoFar;
	}

	/**
	 * @return Returns the CL Subcommand.
	 */
	public String getClSubCommand() {
		return clSubCommand;
	}

	/**
	 * @param clSubCommand The CL Subcommand to set.
	 */
	public void setClSubCommand(String clSubCommand) {
		this.clSubCommand = clSubCommand;
	}


	/**
	 * @return Returns the target DB name.
	 */
	public String getTargetDBName() {
		return targetDBName;
	}

	/**
	 * @param targetDBName The target DB name to set.
	 */
	public void setTargetDBName(String targetDBName) {
		this.targetDBName = targetDBName;
	}


	/**
	 * @return Returns the target DB type.
	 */
	public String getTargetDBType() {
		return targetDBType;
	}

	/**
	 * @param targetDBType The target DB type to set.
	 */
	public void setTargetDBType(String targetDBType) {
		this.targetDBType = targetDBType;
	}


	/**
	 * @return Returns the source DB name.
	 */
	public String getSourceDBName() {
		return sourceDBName;
	}

	/**
	 * @param sourceDBName The source DB name to set.
	 */
	public void setSourceDBName(String sourceDBName) {
		this.sourceDBName = sourceDBName;
	}

	/**
	 * @return Returns the source DB type.
	 */
	public String getSourceDBType() {
		return sourceDBType;
	}

	/**
	 * @param sourceDBType The source DB type to set.
	 */
	public void setSourceDBType(String sourceDBType) {
		this.sourceDBType = sourceDBType;
	}


	/**
	 * @return Returns the CL Type.
	 */
	public String getClType() {
		return clType;
	}

	/**
	 * @param cl_type The CL Type to set.
	 */
	public void setClType(String cl_type) {
		clType = cl_type;
	}

	/**
	 * @return Returns the treeRetryDelay.
	 */
	public int getTreeRetryDelay() {
		return treeRetryDelay;
	}
	/**
	 * @param treeRetryDelay The treeRetryDelay to set.
	 */
	public void setTreeRetryDelay(int treeRetryDelay) {
		this.treeRetryDelay = treeRetryDelay;
	}
	/**
	 * @return Returns the treeRetryCount.
	 */
	public int getTreeRetryCount() {
		return treeRetryCount;
	}
	/**
	 * @param treeRetryCount The treeRetryCount to set.
	 */
	public void setTreeRetryCount(int treeRetryCount) {
		this.treeRetryCount = treeRetryCount;
	}
	/**
	 * @return Returns the treeLevelCount.
	 */
	public int getTreeLevelCount() {
		return treeLevelCount;
	}
	/**
	 * @param treeLevelCount The treeLevelCount to set.
	 */
	public void setTreeLevelCount(int treeLevelCount) {
		this.treeLevelCount = treeLevelCount;
	}
	/**
	 * @return Returns the treeLeafCount.
	 */
	public int getTreeLeafCount() {
		return treeLeafCount;
	}
	/**
	 * @param treeLeafCount The treeLeafCount to set.
	 */
	public void setTreeLeafCount(int treeLeafCount) {
		this.treeLeafCount = treeLeafCount;
	}
	/**
	 * @return Returns the clCommand.
	 */
	public String getClCommand() {
		return clCommand;
	}
	/**
	 * @param clCommand The clCommand to set.
	 */
	public void setClCommand(String clCommand) {
		this.clCommand = clCommand;
	}
	/**
	 * @return Returns the jobSource.
	 */
	public String getJobSource() {
		return jobSource;
	}
	/**
	 * @param jobSource The jobSource to set.
	 */
	public void setJobSource(String jobSource) {
		this.jobSource = jobSource;
	}
	/**
	 * @return Returns the buildMessage.
	 */
	public String getBuildMessage() {
		return buildMessage;
	}
	/**
	 * @param buildMessage The buildMessage to set.
	 */
	public void setBuildMessage(String buildMessage) {
		this.buildMessage = buildMessage;
	}
	/**
	 * @return Returns the buildObjectName.
	 */
	public String getBuildObjectName() {
		return buildObjectName;
	}
	/**
	 * @param buildObjectName The buildObjectName to set.
	 */
	public void setBuildObjectName(String buildObjectName) {
		this.buildObjectName = buildObjectName;
	}
	/**
	 * @return Returns the buildObjectType.
	 */
	public String getBuildObjectType() {
		return buildObjectType;
	}
	/**
	 * @param buildObjectType The buildObjectType to set.
	 */
	public void setBuildObjectType(String buildObjectType) {
		this.buildObjectType = buildObjectType;
	}
	/**
	 * @return Returns the buildSubAction.
	 */
	public String getBuildSubAction() {
		return buildSubAction;
	}
	/**
	 * @param buildSubAction The buildSubAction to set.
	 */
	public void setBuildSubAction(String buildSubAction) {
		this.buildSubAction = buildSubAction;
	}
	/**
	 * @return Returns the buildAction.
	 */
	public String getBuildAction() {
		return buildAction;
	}
	/**
	 * @param buildAction The buildAction to set.
	 */
	public void setBuildAction(String buildAction) {
		this.buildAction = buildAction;
	}
	/**
	 * @return Returns the buildUser.
	 */
	public String getBuildUser() {
		return buildUser;
	}
	/**
	 * @param buildUser The buildUser to set.
	 */
	public void setBuildUser(String buildUser) {
		this.buildUser = buildUser;
	}
	/**
	 * @return Returns the eventMessage.
	 */
	public String getEventMessage() {
		return eventMessage;
	}
	/**
	 * @param eventMessage The eventMessage to set.
	 */
	public void setEventMessage(String eventMessage) {
		this.eventMessage = eventMessage;
	}
	/**
	 * @return Returns the eventID.
	 */
	public int getEventID() {
		return eventID;
	}
	/**
	 * @param eventID The eventID to set.
	 */
	public void setEventID(int eventID) {
		this.eventID = eventID;
	}
	/**
	 * @return Returns the logIsUpdate.
	 */
	public boolean getLogIsUpdate() {
		return logIsUpdate;
	}
	/**
	 * @param logIsUpdate The logIsUpdate to set.
	 */
	public void setLogIsUpdate(boolean logIsUpdate) {
		this.logIsUpdate = logIsUpdate;
	}
	/**
	 * @return Returns the logMsgType.
	 */
	public int getLogMsgType() {
		return logMsgType;
	}
	/**
	 * @param logMsgType The logMsgType to set.
	 */
	public void setLogMsgType(int logMsgType) {
		this.logMsgType = logMsgType;
	}

	public int calculateSize() {
		//
		// Each field adds a fixed OVERHEAD on top of
		// two bytes per character of its text form.
		//
		int OVERHEAD = FIELD_SIZE_LEN * CHAR_SIZE;
		// Counts the base class's fields first, matching packMessage, which writes them before the
		// fields below.
		int size = super.calculateSize();

 		// Numbers are measured as decimal text. With logMsgType 0 the term is OVERHEAD plus
 		// 1*CHAR_SIZE, and an eventID of 12345 adds OVERHEAD plus 5*CHAR_SIZE. An empty string, as
 		// left by reset, adds OVERHEAD alone.
 		size+=OVERHEAD; size+=new Integer(getLogMsgType()).toString().length()*CHAR_SIZE;
		// The flag counts as the single character 1 or 0, the same text packMessage sends for it.
		size+=OVERHEAD; size+=new Integer(getLogIsUpdate()?1:0).toString().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=new Integer(getEventID()).toString().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=getEventMessage().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=getBuildUser().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=getBuildAction().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=getBuildSubAction().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=getBuildObjectType().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=getBuildObjectName().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=getBuildMessage().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=getJobSource().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=getClCommand().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=new Integer(getTreeLeafCount()).toString().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=new Integer(getTreeLevelCount()).toString().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=new Integer(getTreeRetryCount()).toString().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=new Integer(getTreeRetryDelay()).toString().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=getClType().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=getSourceDBType().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=getSourceDBName().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=getTargetDBType().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=getTargetDBName().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=getClSubCommand().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=new Integer(getBERowCountSoFar()).toString().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=new Integer(getBEByteCountSoFar()).toString().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=new Integer(getBEClStepTime()).toString().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=new Integer(getBEClTotalTime()).toString().length()*CHAR_SIZE;
		// The stamp is a long, so it is measured through Long, and every digit of the long value
		// counts.
		size+=OVERHEAD; size+=new Long(getExecTS().get_Stamp()).toString().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=new Integer(getStepGroupType()).toString().length()*CHAR_SIZE;
		size+=OVERHEAD; size+=getProcessName().length()*CHAR_SIZE;

		// The 29 terms follow the 29 fields packMessage writes, in the same order. A field added
		// to or removed from one method needs the same change here, or the size that send writes
		// ahead of the body will no longer count that field.
		return size;
	}

	/**
	 * Writes the base fields through super.packMessage, passing size on, and then this class's
	 * fields as text with one writeFieldToStream call each. The fields carry no names, so their
	 * order is the only key unpackMessage has; any reordering here must be repeated there.
	 */
	public void packMessage(DataOutputStream dos, int size)
		throws IOException {
 		super.packMessage(dos, size);
 		writeFieldToStream(new Integer(getLogMsgType()).toString(), dos);
 		// The flag goes out as 1 or 0 because unpackMessage reads it with Integer.parseInt, which
 		// would throw on the text true or false.
 		writeFieldToStream(new Integer(getLogIsUpdate()?1:0).toString(), dos);
 		writeFieldToStream(new Integer(getEventID()).toString(), dos);
 		// toString on a String returns the same text, so these calls change nothing except to
 		// throw NullPointerException when a setter was given null.
 		writeFieldToStream(getEventMessage().toString(), dos);
 		writeFieldToStream(getBuildUser().toString(), dos);
 		writeFieldToStream(getBuildAction().toString(), dos);
 		writeFieldToStream(getBuildSubAction().toString(), dos);
 		writeFieldToStream(getBuildObjectType().toString(), dos);
 		writeFieldToStream(getBuildObjectName().toString(), dos);
 		writeFieldToStream(getBuildMessage().toString(), dos);
 		writeFieldToStream(getJobSource().toString(), dos);
 		writeFieldToStream(getClCommand().toString(), dos);
		writeFieldToStream(new Integer(getTreeLeafCount()).toString(), dos);
		writeFieldToStream(new Integer(getTreeLevelCount()).toString(), dos);
		writeFieldToStream(new Integer(getTreeRetryCount()).toString(), dos);
		writeFieldToStream(new Integer(getTreeRetryDelay()).toString(), dos);
		writeFieldToStream(getClType().toString(), dos);
		writeFieldToStream(getSourceDBType().toString(), dos);
		writeFieldToStream(getSourceDBName().toString(), dos);
		writeFieldToStream(getTargetDBType().toString(), dos);
		writeFieldToStream(getTargetDBName().toString(), dos);
 		writeFieldToStream(getClSubCommand().toString(), dos);
		writeFieldToStream(new Integer(getBERowCountSoFar()).toString(), dos);
		writeFieldToStream(new Integer(getBEByteCountSoFar()).toString(), dos);
		writeFieldToStream(new Integer(getBEClStepTime()).toString(), dos);
		writeFieldToStream(new Integer(getBEClTotalTime()).toString(), dos);
		// Only the stamp's long value is sent; unpackMessage builds a new DDDTimeStamp from it.
		writeFieldToStream(new Long(getExecTS().get_Stamp()).toString(), dos);
		writeFieldToStream(new Integer(getStepGroupType()).toString(), dos);
		writeFieldToStream(getProcessName().toString(), dos);
   }

	/**
	 * Reads fields in exactly the order packMessage writes them, after the base class reads its
	 * own. Numeric fields are trimmed before parsing, so surrounding spaces are tolerated. Text
	 * that is not a number throws NumberFormatException, which is unchecked and is not the
	 * declared IOException. Fields already read stay set when that happens.
	 */
	public void unpackMessage(DataInputStream dis)
		throws IOException {
 		super.unpackMessage(dis);

 		setLogMsgType(Integer.parseInt(readFieldFromStream(dis).trim()));
 		// Any value above 0 gives true, and 0 or a negative value gives false, so a sender that
 		// writes 2 still reads back as an update.
 		setLogIsUpdate(Integer.parseInt(readFieldFromStream(dis).trim())>0);
		setEventID(Integer.parseInt(readFieldFromStream(dis).trim()));
 		// Text fields are stored untrimmed, unlike the numeric ones, so leading and trailing
 		// spaces survive the round trip.
 		setEventMessage(readFieldFromStream(dis));
 		setBuildUser(readFieldFromStream(dis));
 		setBuildAction(readFieldFromStream(dis));
 		setBuildSubAction(readFieldFromStream(dis));
 		setBuildObjectType(readFieldFromStream(dis));
 		setBuildObjectName(readFieldFromStream(dis));
 		setBuildMessage(readFieldFromStream(dis));
 		setJobSource(readFieldFromStream(dis));
 		setClCommand(readFieldFromStream(dis));
		setTreeLeafCount(Integer.parseInt(readFieldFromStream(dis).trim()));
		setTreeLevelCount(Integer.parseInt(readFieldFromStream(dis).trim()));
		setTreeRetryCount(Integer.parseInt(readFieldFromStream(dis).trim()));
		setTreeRetryDelay(Integer.parseInt(readFieldFromStream(dis).trim()));
		setClType(readFieldFromStream(dis));
		setSourceDBType(readFieldFromStream(dis));
		setSourceDBName(readFieldFromStream(dis));
		setTargetDBType(readFieldFromStream(dis));
		setTargetDBName(readFieldFromStream(dis));
 		setClSubCommand(readFieldFromStream(dis));
		setBERowCountSoFar(Integer.parseInt(readFieldFromStream(dis).trim()));
		setBEByteCountSoFar(Integer.parseInt(readFieldFromStream(dis).trim()));
		setBEClStepTime(Integer.parseInt(readFieldFromStream(dis).trim()));
		setBEClTotalTime(Integer.parseInt(readFieldFromStream(dis).trim()));
		// A fresh DDDTimeStamp is built instead of writing into the current one, so an object
		// returned earlier by getExecTS keeps its value.
		DDDTimeStamp t = new DDDTimeStamp();
		t.set_Stamp(Long.parseLong(readFieldFromStream(dis).trim()));
		setExecTS(t);
		setStepGroupType(Integer.parseInt(readFieldFromStream(dis).trim()));
		setProcessName(readFieldFromStream(dis));
	}

	/**
	 * @param port not used; it is set to the queue port
	 */
	public VWRC send(int port) {
		// Each step below runs only while rc's code is still 0, so the first failure sets the code
		// and message the caller sees. Nothing is thrown to the caller.
		VWRC rc = new VWRC();
		Socket s = null;
		int size= 0;
		String host;
		DataOutputStream dos = null;

		// The size is worked out before the socket is opened. The same value is written with
		// writeInt and passed to packMessage.
		size = calculateSize();
		// A request goes to the destination queue host and port, and anything else goes to the
		// origin queue. The port argument is overwritten in both cases.
		if ( getIsRequest() ) {
			host = this.getDestQueueHost();
			port = this.getDestQueuePort();
		} else {
			host = this.getOriginQueueHost();
			port = this.getOriginQueuePort();
		}

		try {
			s = VWSocketFactory.giveMeASocket(host, port);
		} catch ( UnknownHostException uhe ) {
			// An unknown host gives code 6105, a message vector of host, port and two 0 entries,
			// and the exception text.
			rc.setCode(6105);
			Vector v = new Vector();
			v.addElement(host);
			v.addElement(new Integer(port).toString());
			v.addElement(new Integer(0).toString());
			v.addElement(new Integer(0).toString());
			rc.setVWMessage(v);
			rc.setSystemMessage(uhe.getMessage(), true);
		} catch ( IOException ioe ) {
			// Any other I/O failure while connecting gives 6200 with only the exception text and
			// no vector.
			rc.setCode(6200);
			rc.setSystemMessage(ioe.getMessage(), true);
		}
		if ( rc.getCode() == 0 ) {
			try {
				dos = new DataOutputStream(s.getOutputStream());
			} catch ( IOException ioe ) {
				rc.setCode(6200);
				rc.setSystemMessage(ioe.getMessage(), true);
			}
			if ( rc.getCode() == 0 ) {
				try {
					// The size goes first, as a 4-byte big-endian int from
					// DataOutputStream.writeInt, ahead of the packed body.
					dos.writeInt(size);
				} catch (IOException e) {
					// A failed size write gives 6110 with host, port and 4, the byte count
					// writeInt attempted. A failed body write below uses the same code but reports
					// size instead.
					rc.setCode(6110);
					Vector v = new Vector();
					v.addElement(host);
					v.addElement(new Integer(port).toString());
					v.addElement(new Integer(4).toString());
					rc.setVWMessage(v);
					rc.setSystemMessage(e.getMessage(),true);
				}
				if ( rc.getCode() == 0 ) {
					try {
						this.packMessage(dos,size);
					} catch (IOException e) {
						rc.setCode(6110);
						Vector v = new Vector();
						v.addElement(host);
						v.addElement(new Integer(port).toString());
						v.addElement(new Integer(size).toString());
						rc.setVWMessage(v);
						rc.setSystemMessage(e.getMessage(),true);
					}
				}
				// The stream is closed whether or not the writes succeeded. Errors from close are
				// ignored, so they cannot replace an earlier code.
				try {
					dos.close();
				} catch (IOException e2) { ; }
			}
			// This runs whenever the connect step left the code at 0, including when
			// getOutputStream then failed, so the socket is closed on that path too.
			try {
				s.close();
			} catch (IOException e) { ; }
		}
        return rc;
	}


	/**
	 * Prints the base fields first, then this class's fields between start and end banners on
	 * standard output. execTS is shown through its own toString.
	 */
	public void print() {
		super.print();
		System.out.println("======>>>>>> START VWLogMessage <<<<<<======");
		System.out.println("        Log Message Type: " + getLogMsgType());
		System.out.println("           Log is Update: " + getLogIsUpdate());
		System.out.println("                Event ID: " + getEventID());
		System.out.println("           Event Message: " + getEventMessage());
		System.out.println("             Build User: " + getBuildUser());
		System.out.println("            Build Action: " + getBuildAction());
		System.out.println("         Build Subaction: " + getBuildSubAction());
		System.out.println("       Build Object Type: " + getBuildObjectType());
		System.out.println("       Build Object Name: " + getBuildObjectName());
		System.out.println("           Build Message: " + getBuildMessage());
		System.out.println("              Job Source: " + getJobSource());
		System.out.println("              CL command: " + getClCommand());
		System.out.println("         Tree Leaf Count: " + getTreeLeafCount());
		System.out.println("        Tree Level Count: " + getTreeLevelCount());
		System.out.println("        Tree Retry Count: " + getTreeRetryCount());
		System.out.println("        Tree Retry Delay: " + getTreeRetryDelay());
		System.out.println("                 CL Type: " + getClType());
		System.out.println("          Source DB Type: " + getSourceDBType());
		System.out.println("          Source DB Name: " + getSourceDBName());
		System.out.println("          Target DB Type: " + getTargetDBType());
		System.out.println("          Target DB Name: " + getTargetDBName());
		System.out.println("           CL Subcommand: " + getClSubCommand());
		System.out.println("     BE Row Count So Far: " + getBERowCountSoFar());
		System.out.println("    BE Byte Count So Far: " + getBEByteCountSoFar());
		System.out.println("         BE CL Step Time: " + getBEClStepTime());
		System.out.println("        BE CL Total Time: " + getBEClTotalTime());
		System.out.println("            Execute Time: " + getExecTS());
		System.out.println("         Step Group Type: " + getStepGroupType());
		System.out.println("            Process Name: " + getProcessName());

		System.out.println("======>>>>>> END VWLogMessage <<<<<<======");
	}
}
