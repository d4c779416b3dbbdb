/*
 * Holds a message that is serialized to a socket, and both writes and reads it. The message
 * carries routing header data, the return code inherited from VWRC, SQL text, column attributes
 * with result rows, and nested VWBOName, VWBONode, VWBOBapi, VWBapiParam, VWRfcStElemDesc,
 * VWRfcFieldDesc and VWWSAData lists. Every value travels as two-byte characters: a ten-character
 * eye catcher, a one-character character-type code, a ten-digit size, then fields that each start
 * with a five-digit length prefix. For each part, a calculate*Size method counts the bytes its
 * write*ToStream partner emits, and a read*FromStream method consumes the same sequence, so all
 * three must change together. send writes calculateSize as a four-byte int and then calls
 * packMessage, while unpackMessage restores fields in the same order; rowsReceived and the column
 * list must be read before the result rows because they drive that loop.
 */
package elmeria;

import db2_vw_ddd.DDDTimeStamp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.Socket;
import java.net.UnknownHostException;
import java.sql.Types;
import java.util.Vector;

/**
 * A message is itself a VWRC, so its return-code attributes are packed inside the body and
 * getRCFromReply can hand back the message object itself.
 */
public class VWBaseMessage extends VWRC
  {
  // constants that reflect the VW release
  public static final String RELEASE_LEVEL     = "8.1.0";
  public static final String CSD_LEVEL         = "8.1.0" + ".0";
  
  // character type
  public static final int CHARTYPE_NONE        = 0; // message was never packed
  /**
   * getCharacterTypeCode turns these into the single wire characters U, A and D; CHARTYPE_NONE and
   * any other value become a space, so the header slot is always exactly one character.
   */
  public static final int CHARTYPE_UNI         = 1; // UNICODE
  public static final int CHARTYPE_ASCII       = 2; // ASCII
  public static final int CHARTYPE_DBCS        = 3; // DB/CS data that was received
  
  // message type
  public static final int MSGTYPE_NONE         = 0; // bad message
  /**
   * setMessageType picks the eye catcher from these values: VWBase, VWAgent, VWLog, VWKernel or
   * VWWip. MSGTYPE_NONE or any unknown value gives a blank eye catcher of ten spaces.
   */
  public static final int MSGTYPE_BASE         = 1; // base message
  public static final int MSGTYPE_AGENT        = 2; // agent message
  public static final int MSGTYPE_LOG          = 3; // log message
  public static final int MSGTYPE_KERNEL       = 4; // kernel message
  public static final int MSGTYPE_WIP          = 5; // kernel WIP update
  
  // debugging flags
  public static final int DEBUG_NONE           = 0; // no tracing versbosity
  /**
   * The debug level travels as a plain decimal field and is restored with Integer.parseInt, so any
   * int round-trips whether or not it matches one of these names.
   */
  public static final int DEBUG_LEVEL1         = 1; // level 1: traces all ENTER/EXIT
  public static final int DEBUG_LEVEL2         = 2; // level 2: traces all ENTER/SHOW/EXIT
  public static final int DEBUG_LEVEL3         = 3; // level 3: traces everything
  
  // object type flags
  public static final int OBJTYPE_NONE         = 0; // n/a
  /**
   * Apart from NONE, the object types are distinct powers of two, so several can share one int
   * through bitwise OR and be tested with AND.
   */
  public static final int OBJTYPE_TABLE        = 1; // DB2 User Table
  public static final int OBJTYPE_SYSTABLE     = 2; // DB2 System Table 
  public static final int OBJTYPE_VIEW         = 4; // DB2 View
  public static final int OBJTYPE_ALIAS        = 8; // DB2 Alias - ternary flag: n/a or bit is on/off
  public static final int OBJTYPE_SYNONYM      = 16; // DB2 Synonym - ternary flag: n/a or bit is on/off
  public static final int OBJTYPE_REPL_TABLE   = 32;	// Replicator Table
  public static final int OBJTYPE_REPL_VIEW    = 64;   // Replicator Table or View

  // import column list option values
  public static final int IMPORT_FOREIGN_KEY_LIST_OPTION     = 0x08000000;
  /**
   * These options use bits 27 to 31 of an int. IMPORT_TABLE_LIST_OPTION is the sign bit, so as an
   * int it equals Integer.MIN_VALUE and is negative; test these flags with bitwise AND, not with
   * ordering comparisons.
   */
  public static final int IMPORT_PRIMARY_KEY_LIST_OPTION     = 0x10000000;
  public static final int IMPORT_COLUMN_LIST_OPTION          = 0x20000000;
  public static final int IMPORT_DP_TABLE_LIST_OPTION        = 0x40000000;
  public static final int IMPORT_TABLE_LIST_OPTION           = 0x80000000;
  
  // XF create select x types
  public static final byte XF_CREATETYPE_NONE        = 0;
  public static final byte XF_CREATETYPE_NOCREATE    = 1;
  public static final byte XF_CREATETYPE_FENCED      = 2;
  public static final byte XF_CREATETYPE_NOTFENCED   = 3;
    
  // defined commands
    // general purpose commands (i.e. BaseMessages)
  public static final int COMMAND_NONE        = 0;
  /**
   * Each command code is sent as decimal text in the command field and parsed back into an int, so
   * a receiver sees only the number; two names sharing a value could not be told apart on the
   * wire.
   */
  public static final int POPULATE_BV         = 1;
  public static final int POPULATE_BE         = 2;
  public static final int CANCEL_BE           = 3;
  public static final int REPLACE_BV          = 4;
  public static final int REPLACE_BE          = 5;
  public static final int PURGE_BE            = 6;
  public static final int CREATE_BV_TABLE     = 7;
  public static final int DROP_BV_TABLE       = 8;
  public static final int ACTIVATE_BV_SCHEDULES    = 9;
  public static final int SUSPEND_BV_SCHEDULES     = 10;
  public static final int CREATE_BV_ALIAS     = 11;
  public static final int DROP_BV_ALIAS       = 12;
  public static final int REISSUE_BV_GRANTS   = 13;
  public static final int QUERY_ROW_COUNT     = 14;
  public static final int IMPORT_TABLE_NAMES  = 15;
  public static final int IMPORT_COLUMNS      = 16;
  public static final int TEST_CONNECT        = 17;
  
  public static final int REGISTER_CLIENT     = 18;
  public static final int DEREGISTER_CLIENT   = 19;
  
  public static final int WIP_UPDATE          = 20;
  public static final int SHUTDOWN_KERNEL     = 21;
  public static final int SHUTDOWN_AGENT      = 22;
  public static final int STARTUP_AGENT       = 23;
  public static final int TERMINATE_KERNEL_JOB = 24;

  // toggle schedule mode
  public static final int TOGGLE_SCHEDULE_MODE = 25;
	
  public static final int AUTHENTICATE_USER               = 26;

  public static final int ALTER_BV_TABLE                  = 27;

  public static final int IMPORT_PRIMARY_KEY              = 28;
	
  public static final int IMPORT_FOREIGN_KEYS             = 29;
  
  public static final int SQL_PIPE                        = 30;
  
  public static final int FETCH_CONFIGURATION             = 31;
  public static final int UPDATE_CONFIGURATION            = 32;
  public static final int GET_DB_INFO                     = 33;
  public static final int VIEW_FILE                       = 34;

  public static final int IMPORT_DPTABLE_NAMES			 		= 35;

  public static final int ALTER_TABLE                     = 36;
  public static final int INSTALL_TRANSFORMER             = 37;

  public static final int IMPORT_SAP_BONAMES              = 38;
  public static final int IMPORT_SAP_BODETAILS            = 39;

  public static final int IMPORT_WSA_DATA                 = 40;

  public static final int IMPORT_COLUMN_INFO              = 41;
  public static final int IMPORT_CAPTURE_SCHEMAS          = 42;
	
  public static final int ACTIVATE_PR_SCHEDULES           = 43;
  public static final int DEACTIVATE_PR_SCHEDULES         = 44;

  /**
   * base message subcommand(s)
   */
  public static final int SUBCOMMAND_NONE                       = 0;
  /**
   * Subcommand codes ride in their own subCommand field, separate from command, and round-trip the
   * same way as decimal text.
   */
  public static final int SUBCOMMAND_CANCEL                     = 1;
  public static final int SUBCOMMAND_COMMIT_WORK                = 2;
  public static final int SUBCOMMAND_CONNECT_TO_SOURCE          = 3;
  public static final int SUBCOMMAND_CONNECT_TO_TARGET          = 4;
  public static final int SUBCOMMAND_COPY_FILE                  = 5;
  public static final int SUBCOMMAND_CREATE_ALIAS               = 6;
  public static final int SUBCOMMAND_CREATE_BUSINESS_VIEW       = 7;
  public static final int SUBCOMMAND_DELETE_ALIAS               = 8;
  public static final int SUBCOMMAND_DELETE_EDITION             = 9;
  public static final int SUBCOMMAND_DELETE_FILE                = 10;
  public static final int SUBCOMMAND_DELETE_BUSINESS_VIEW       = 11;
  public static final int SUBCOMMAND_DESCRIBE_COLUMNS           = 12;
  public static final int SUBCOMMAND_DISCONNECT_FROM_SOURCE     = 13;
  public static final int SUBCOMMAND_DISCONNECT_FROM_TARGET     = 14;
  public static final int SUBCOMMAND_FETCH_AND_INSERT_X         = 15;
  public static final int SUBCOMMAND_GRANT_BV_PRIVILEGE         = 16;
  public static final int SUBCOMMAND_IMPORT_COLUMNS             = 17;
  public static final int SUBCOMMAND_IMPORT_TABLE_NAMES         = 18;
  public static final int SUBCOMMAND_KILL_AGENT                 = 19;
  public static final int SUBCOMMAND_MOUNT_DRIVE                = 20;
  public static final int SUBCOMMAND_PREPARE_INSERT_STATEMENT   = 21;
  
  public static final int SUBCOMMAND_PREPARE_SELECT_STATEMENT   = 22;
  
  public static final int SUBCOMMAND_QUERY_STATUS               = 23;
  public static final int SUBCOMMAND_ROLLBACK_WORK              = 24;
  public static final int SUBCOMMAND_RUN_SYSTEM_COMMAND         = 25;
  public static final int SUBCOMMAND_RUN_UDP                    = 26;
  public static final int SUBCOMMAND_SELECT_AND_INSERT_EDITION  = 27;
  public static final int SUBCOMMAND_SELECT_EDITION             = 28;
  public static final int SUBCOMMAND_SHUTDOWN_AGENT             = 29;
  public static final int SUBCOMMAND_SPAWN_AGENT                = 30;
  public static final int SUBCOMMAND_UNMOUNT_DRIVE              = 31;
  public static final int SUBCOMMAND_ALTER_TABLE                = 32;
  public static final int SUBCOMMAND_IMPORT_PRIMARY_KEY         = 33;
  public static final int SUBCOMMAND_IMPORT_FOREIGN_KEYS        = 34;
  public static final int SUBCOMMAND_PREPARE_PROCEDURE          = 35;
  public static final int SUBCOMMAND_SAMPLE_CONTENT             = 36;
  public static final int SUBCOMMAND_EXEC_DDL                   = 37;
  public static final int SUBCOMMAND_VIEW_FILE_CONTENT          = 38;
  public static final int SUBCOMMAND_IMPORT_DP_TABLE_NAMES      = 39;
  public static final int SUBCOMMAND_CREATE_DP_SUBSCRIPTION     = 40;
  public static final int SUBCOMMAND_DELETE_DP_SUBSCRIPTION     = 41;
  public static final int SUBCOMMAND_ACTIVATE_DP_SUBSCRIPTION   = 42;
  public static final int SUBCOMMAND_RUN_DP_SUBSCRIPTION        = 43;
  public static final int SUBCOMMAND_INSTALL_TRANSFORMER        = 44;
  public static final int SUBCOMMAND_IMPORT_SAP_BO_NAMES        = 45;
  public static final int SUBCOMMAND_IMPORT_SAP_BO_DETAILS      = 46;
  public static final int SUBCOMMAND_IMPORT_WSA_DATA            = 47;
  public static final int SUBCOMMAND_IMPORT_COLUMN_INFORMATION  = 48;
  public static final int SUBCOMMAND_IMPORT_CAPTURE_SCHEMAS      = 49;

  // wire encoding sizes
  protected static final int  CHAR_SIZE                  = 2;
  /**
   * writeChar emits two bytes per char, so every character counts as CHAR_SIZE bytes in the size
   * methods. FIELD_SIZE_LEN is the width of the zero-padded decimal prefix ahead of each field; a
   * three-character value goes out as 00003 plus its text, 8 characters or 16 bytes.
   */
  protected static final int  FIELD_SIZE_LEN             = 5;
  
  // attributes
  private static final int EYE_CATCHER_LEN            = 10;
  
  /**
   * Each eye catcher is at most ten characters, which setEyeCatcher requires before it pads the
   * value with trailing spaces to exactly EYE_CATCHER_LEN.
   */
  private static final String EYE_CATCHER_BASE        = "VWBase";
  private static final String EYE_CATCHER_AGENT       = "VWAgent";
  private static final String EYE_CATCHER_LOG         = "VWLog";
  private static final String EYE_CATCHER_KERNEL      = "VWKernel";
  private static final String EYE_CATCHER_WIP         = "VWWip";
  
  /**
   * Always ten characters once set through setEyeCatcher. On send it comes from the message type;
   * during unpack the received value is replaced when setMessageType runs.
   */
  private String  eyeCatcher;
  private int characterType;
  private int messageID;
  private String releaseLevel;
  private int messagetype;
  private String originQueueName;
  private String originQueueHost;
  private int originQueuePort;
  private String originInetAddr;
  private String destQueueName;
  private String destQueueHost;
  private int destQueuePort;
  /**
   * Decides routing in send: true sends to destQueueHost and destQueuePort, false sends back to
   * originQueueHost and originQueuePort.
   */
  private boolean isRequest;
  private boolean isReplyNeeded;
  private int command;
  private int subCommand;
  private int debugFlags;
  /**
   * Stamped with the current time in reset and sent as the long returned by get_Stamp; unpack
   * replaces it with a new object holding the received stamp.
   */
  private DDDTimeStamp transmitTS;
  private int filterFlag;
  private String BVName;
  private long BENumber;
  private String SQLStmt1;
  private String SQLStmt2;
  private long rowsRequested;
  /**
   * Bounds the row loops of the result-set size, write and read methods, so it must already be
   * unpacked when readResultsetFromStream runs.
   */
  private long rowsReceived;
  /**
   * Rows are Vectors kept in the result set's rows field; dataViewingCAL supplies the column
   * count, displayable flags and column types that decide which cells are sent and how received
   * text is converted.
   */
  private VWResultSet dataViewingRS;
  protected VWResultSetMetaData dataViewingCAL;
  private boolean commitFlag;
	
  /**
   * The lists hold VWBOName, VWBONode and VWWSAData entries. The read methods append to them
   * rather than replacing them, so they are set to fresh empty vectors in reset.
   */
  protected Vector BONameList;
  protected Vector BONodeList;
  protected Vector WSADataList;
  
// member functions
public VWBaseMessage()
  {
  // reset gives every string, vector and helper object a non-null default; calculateSize and
  // packMessage rely on this because they call length() and size() on all of them.
  super();
  reset();
  } // VWBaseMessage()


/**
 * Initialize the class
 */
public void reset()
  {
  // The VWRC part is reset first, so its code, messages and comment are back at their defaults
  // before the message's own fields are restored.
  super.reset();
  
  setCharacterType(CHARTYPE_UNI);
  setMessageID(0);
  setReleaseLevel(RELEASE_LEVEL);
  setMessageType(MSGTYPE_BASE);
  setOriginQueueName("");
  setOriginQueueHost("");
  setOriginQueuePort(0);
  setOriginInetAddr("");
  setDestQueueName("");
  setDestQueueHost("");
  setDestQueuePort(0);
  setIsRequest(true);
  setIsReplyNeeded(true);
  setCommand(COMMAND_NONE);
  setSubCommand(SUBCOMMAND_NONE);
  setDebugFlags(DEBUG_NONE);
  // A new DDDTimeStamp stamped now replaces the old object, so each reset marks a fresh transmit
  // time and no earlier holder of the old stamp sees it change.
  DDDTimeStamp ts = new DDDTimeStamp();
  ts.timeStamp(); // Mark the send of message.
  setTransmitTS(ts);
  setFilterFlag(0);
  setBVName("");
  setBENumber(0L);
  setSQLStmt1("");
  setSQLStmt2("");
  setRowsRequested(0);
  setRowsReceived(0);
  // Empty result set and metadata objects mean a reused message sends zero columns and no cells
  // until new metadata is set.
  setResultset(new VWResultSet());
  setColAttrList(new VWResultSetMetaData());
  setCommitFlag(false);
  // Fresh vectors are needed because readBONameListFromStream, readBONodeListFromStream and
  // readWSADataListFromStream append to these members.
  setBONameList(new Vector());
  setBONodeList(new Vector());	
  setWSADataList(new Vector());	
  
  } // reset()

public void setCharacterType(int new_value){characterType = new_value;}
public int getCharacterType() {return characterType;}
public void setMessageID(int new_value){messageID = new_value;}
public int getMessageID() {return messageID;}

/**
 * Keeps the eye catcher in step with the type. For example, MSGTYPE_KERNEL gives VWKernel followed
 * by two spaces, and an unknown value gives ten spaces.
 */
public void setMessageType(int new_value)
  {
  messagetype = new_value;
  if (messagetype == MSGTYPE_BASE)
    { setEyeCatcher(EYE_CATCHER_BASE); }
  else if (messagetype == MSGTYPE_AGENT)
    { setEyeCatcher(EYE_CATCHER_AGENT); }
  else if (messagetype == MSGTYPE_LOG)
    { setEyeCatcher(EYE_CATCHER_LOG); }
  else if (messagetype == MSGTYPE_KERNEL)
    { setEyeCatcher(EYE_CATCHER_KERNEL); }
  else if (messagetype == MSGTYPE_WIP)
    { setEyeCatcher(EYE_CATCHER_WIP); }
  else
    { setEyeCatcher(""); } // bad message type
  } // setMessageType()

public int getMessagetype() {return messagetype;}
public void setOriginQueueName(String new_value){originQueueName = new_value;}
public String getOriginQueueName() {return originQueueName;}
public void setOriginQueueHost(String new_value){originQueueHost = new_value;}
public String getOriginQueueHost() {return originQueueHost;}
public void setOriginQueuePort(int new_value){originQueuePort = new_value;}
public int getOriginQueuePort() {return originQueuePort;}
public void setOriginInetAddr(String new_value){originInetAddr = new_value;}
public String getOriginInetAddr() {return originInetAddr;}
public void setDestQueueName(String new_value){destQueueName = new_value;}
public String getDestQueueName() {return destQueueName;}
public void setDestQueueHost(String new_value){destQueueHost = new_value;}
public String getDestQueueHost() {return destQueueHost;}
public void setDestQueuePort(int new_value){destQueuePort = new_value;}
public int getDestQueuePort() {return destQueuePort;}
public void setIsRequest(boolean new_value){isRequest = new_value;}
public boolean getIsRequest() {return isRequest;}
public void setIsReplyNeeded(boolean new_value){isReplyNeeded = new_value;}
public boolean getIsReplyNeeded() {return isReplyNeeded;}
public void setCommand(int new_value){command = new_value;}
public int getCommand() {return command;}

public void setSubCommand(int new_value){subCommand = new_value;}
public int getSubCommand() {return subCommand;}

public void setDebugFlags(int new_value){debugFlags = new_value;}
public int getDebugFlags() {return debugFlags;}
public void setTransmitTS(DDDTimeStamp new_value){transmitTS = new_value;}
public DDDTimeStamp getTransmitTS() {return transmitTS;}
public void setFilterFlag(int new_value){filterFlag = new_value;}
public int getFilterFlag() {return filterFlag;}
public void setBVName(String new_value){BVName = new_value;}
public String getBVName() {return BVName;}
public void setBENumber(long new_value){BENumber = new_value;}
public long getBENumber() {return BENumber;}
public void setSQLStmt1(String new_value){SQLStmt1 = new_value;}
public String getSQLStmt1() {return SQLStmt1;}
public void setSQLStmt2(String new_value){SQLStmt2 = new_value;}
public String getSQLStmt2() {return SQLStmt2;}
public void setRowsRequested(long new_value){rowsRequested = new_value;}
public long getRowsRequested() {return rowsRequested;}
public void setRowsReceived(long new_value){rowsReceived = new_value;}
public long getRowsReceived() {return rowsReceived;}
/**
 * setColAttrList and setResultsetMetaData both write dataViewingCAL, and both getters return that
 * same object, so the two pairs are interchangeable.
 */
public void setColAttrList(VWResultSetMetaData new_value){dataViewingCAL = new_value;}
public VWResultSetMetaData getColAttrList(){return dataViewingCAL;}
public void setResultset(VWResultSet new_value){dataViewingRS = new_value;}
public VWResultSet getResultset(){return dataViewingRS;}
public void setResultsetMetaData(VWResultSetMetaData new_value){dataViewingCAL = new_value;}
public VWResultSetMetaData getResultsetMetaData(){return dataViewingCAL;}
public void setCommitFlag(boolean new_value){commitFlag = new_value;}
public boolean getCommitFlag() {return commitFlag;}
		
public void setBONameList(Vector new_value){ BONameList = new_value;}
public Vector getBONameList() { return BONameList; }	

public void setBONodeList(Vector new_value){ BONodeList = new_value;}
public Vector getBONodeList() { return BONodeList; }	

public void setWSADataList(Vector new_value){ WSADataList = new_value;}
public Vector getWSADataList() { return WSADataList; }

/**
 * Check if valid for send
 * 
 * @return    true if OK; false otherwise
 */
public boolean isValidForSend()
  {
  // ensure valid origin port
  if (getOriginQueuePort() <= 0)
    { return false; }
  
  // ensure valid dest port
  if (getDestQueuePort() <= 0)
    { return false; }
    
   // message is valid for send
   return true;
   
  } // isValidForSend()

  /**
   * Copies each return-code attribute of new_value onto this message. The comment goes through
   * addComment rather than a setter, unlike every other attribute here.
   */
  public void setRC(VWRC new_value) {
  this.setCode(new_value.getCode()) ;
  this.setSecondaryCode(new_value.getSecondaryCode()) ;
  this.setIsWarning(new_value.getIsWarning()) ;
  this.setDomainType(new_value.getDomainType()) ;
  this.setMethodName(new_value.getMethodName()) ;
  this.setExecutableName(new_value.getExecutableName()) ;
  this.setSystemMessage(new_value.getSystemMessage()) ;
  this.setHostName(new_value.getHostName()) ;
  this.addComment(new_value.getComment()) ;
  this.setSQLState(new_value.getSQLState()) ;
  this.setVWMessage(new_value.getVWMessage()) ;
  }
  
  /**
   * Performs the same copy as setRC, then clears isRequest, which makes send route the message to
   * the origin host and port instead of the destination.
   */
  public void setRCForReply(VWRC new_value) {
  this.setCode(new_value.getCode()) ;
  this.setSecondaryCode(new_value.getSecondaryCode()) ;
  this.setIsWarning(new_value.getIsWarning()) ;
  this.setDomainType(new_value.getDomainType()) ;
  this.setMethodName(new_value.getMethodName()) ;
  this.setExecutableName(new_value.getExecutableName()) ;
  this.setSystemMessage(new_value.getSystemMessage()) ;
  this.setHostName(new_value.getHostName()) ;
  this.addComment(new_value.getComment()) ;
  this.setSQLState(new_value.getSQLState()) ;
  this.setVWMessage(new_value.getVWMessage()) ;
  this.setIsRequest(false) ;
  }
  
  /**
   * The reply's return code was unpacked into this object's inherited VWRC fields, so the message
   * itself is the result.
   */
  public VWRC getRCFromReply() {
    return this ;
  }
  
  /**
 * Set header information
 * 
 * @param       characterType = character type
 * @param       messageID = unique message identifier
 * @param       originQueuePort = queue entity id
 * @param       destQueueHost = remote host
 * @param       destQueuePort = queue entity id
 * @param       isReplyNeeded = reply needed flag
 */
public void setHeaderForSend(
  int characterType,
  int messageID,
  int originQueuePort,
  String destQueueHost,
  int destQueuePort, 
  boolean isReplyNeeded)
  {
  // Delegates with an empty origin host and inet address; origin port, message ID and the other
  // arguments pass through unchanged.
  setHeaderForSend(characterType, messageID, originQueuePort, destQueueHost,
                    destQueuePort, isReplyNeeded, "","" );

  } // setHeaderForSend()

/**
 * Fills in the routing header before send; the origin host and port given here are where a reply
 * built with setRCForReply will be sent.
 */
public void setHeaderForSend(
  int characterType,
  int messageID,
  int originQueuePort,
  String destQueueHost,
  int destQueuePort, 
  boolean isReplyNeeded,
  String originQueueHost,
  String originInetAddr)
  {
  setCharacterType(characterType);
  setMessageID(messageID);
  setOriginQueuePort(originQueuePort);
  setDestQueueHost(destQueueHost);
  setDestQueuePort(destQueuePort);
  setIsReplyNeeded(isReplyNeeded);
  // Forced to true so send targets destQueueHost and destQueuePort whatever the message was
  // before.
  setIsRequest(true);
  setOriginQueueHost(originQueueHost);
  setOriginInetAddr(originInetAddr);
  } // setHeaderForSend()

/**
 * Returns the byte count of everything packMessage writes after the four-byte int that send puts
 * in front, with each character counted as CHAR_SIZE bytes. send writes this value as that int and
 * passes it to packMessage for the ten-digit header. Each addition mirrors one write, so adding,
 * removing or reordering a field means editing calculateSize, packMessage and unpackMessage
 * together.
 */
public int calculateSize()
  {
  int bytesToSend = 0;
  
  // bytesToSend starts with the eyeCatcher
  bytesToSend += EYE_CATCHER_LEN * CHAR_SIZE;
  
  // add base info
    // character type
  String charType = this.getCharacterTypeCode(getCharacterType());
  // The type code is always one character (2 bytes). With the 10-character eye catcher and the
  // 10-digit size, the header comes to 20 + 2 + 20 = 42 bytes before the first field.
  bytesToSend += charType.length() * CHAR_SIZE;
  
    // msg size
  bytesToSend += EYE_CATCHER_LEN * CHAR_SIZE;
  
    // length prefixes of the 44 fixed fields
  bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE * 44;
  
    // individual fields
  bytesToSend += (new Integer(this.getMessageID())).toString().length() * CHAR_SIZE;

  // The 44 prefixes counted above cover the 34 single fields packMessage writes plus ten VWMessage
  // entries, the number unpackMessage reads back. From here each field adds only its text; an
  // empty string still costs its 5 × 2 = 10 prefix bytes.
  bytesToSend += this.getReleaseLevel().length() * CHAR_SIZE;
  
  // Numbers are sized by the length of their decimal text. Message type 4 is one digit and adds 2
  // bytes, while a port of 50000 adds 10 bytes.
  bytesToSend += (new Integer(this.getMessagetype())).toString().length() * CHAR_SIZE;
  
  bytesToSend += this.getOriginQueueName().length() * CHAR_SIZE;
  
  bytesToSend += this.getOriginQueueHost().length() * CHAR_SIZE;
  
  bytesToSend += (new Integer(this.getOriginQueuePort())).toString().length() * CHAR_SIZE;
  
  bytesToSend += this.getDestQueueName().length() * CHAR_SIZE;
  
  bytesToSend += this.getDestQueueHost().length() * CHAR_SIZE;
  
  bytesToSend += (new Integer(this.getDestQueuePort())).toString().length() * CHAR_SIZE;
  
  int isTrue = 0;
  // Booleans travel as the single digit 1 or 0, so each adds 2 bytes whichever value it holds.
  if (this.getIsRequest()) { isTrue = 1; }
  bytesToSend += (new Integer(isTrue)).toString().length() * CHAR_SIZE;
    
  isTrue = 0;
  if (this.getIsReplyNeeded()) { isTrue = 1; }
  bytesToSend += (new Integer(isTrue)).toString().length() * CHAR_SIZE;
  
  bytesToSend += (new Integer(this.getCommand())).toString().length() * CHAR_SIZE;
  
  bytesToSend += (new Integer(this.getSubCommand())).toString().length() * CHAR_SIZE;
  
  bytesToSend += (new Integer(this.getDebugFlags())).toString().length() * CHAR_SIZE;
  
  // Sized from the same get_Stamp long that packMessage writes, so a stamp with more digits grows
  // the message.
  bytesToSend += (new Long(this.getTransmitTS().get_Stamp())).toString().length() * CHAR_SIZE;
  
  bytesToSend += this.getBVName().length() * CHAR_SIZE;
  
  bytesToSend += (new Long(this.getBENumber())).toString().length() * CHAR_SIZE;
  
    // add VWRC info
  bytesToSend += this.getMethodName().length() * CHAR_SIZE;
  
  bytesToSend += this.getExecutableName().length() * CHAR_SIZE;
  
  bytesToSend += (new Integer(this.getCode())).toString().length() * CHAR_SIZE;
  
  bytesToSend += (new Integer(this.getSecondaryCode())).toString().length() * CHAR_SIZE;
  
  isTrue = 0;
  if (this.getIsWarning()) { isTrue = 1; }
  bytesToSend += (new Integer(isTrue)).toString().length() * CHAR_SIZE;
  
  bytesToSend += (new Integer(this.getDomainType())).toString().length() * CHAR_SIZE;
  
  bytesToSend += this.getSystemMessage().length() * CHAR_SIZE;
  
  bytesToSend += this.getHostName().length() * CHAR_SIZE;
  
  bytesToSend += this.getComment().length() * CHAR_SIZE;
  
  // Each VWMessage entry is its own field; its prefix is already in the 44 above, so only its text
  // is added here.
  Vector tempMsg = this.getVWMessage();
  for (int index = 0; index < tempMsg.size(); index++)
    {
    // Entries are cast to String, so a non-String element throws ClassCastException here as well
    // as in packMessage.
    String tempStr = (String)tempMsg.elementAt(index);
    bytesToSend += tempStr.length() * CHAR_SIZE;
    } // for()
  
  bytesToSend += this.getSQLState().length() * CHAR_SIZE;
   
  // add self info
  bytesToSend += this.getOriginInetAddr().length() * CHAR_SIZE; 

  bytesToSend += (new Integer(this.getFilterFlag())).toString().length() * CHAR_SIZE;
  
  bytesToSend += this.getSQLStmt1().length() * CHAR_SIZE;
  
  bytesToSend += this.getSQLStmt2().length() * CHAR_SIZE;

  bytesToSend += (new Long(this.getRowsRequested())).toString().length() * CHAR_SIZE;
  
  bytesToSend += (new Long(this.getRowsReceived())).toString().length() * CHAR_SIZE;
  
  // The nested parts include their own count prefixes and entry prefixes, which is why they sit
  // outside the fixed 44.
  bytesToSend += calculateColAttrListSize();

  bytesToSend += calculateResultsetSize();

  isTrue = 0;
  if (this.getCommitFlag()) { isTrue = 1; }
  // The commit flag is the last of the 34 single fields; the lists that follow size themselves.
  bytesToSend += (new Integer(isTrue)).toString().length() * CHAR_SIZE;

  bytesToSend += calculateBONameListSize();

  bytesToSend += calculateBONodeListSize();
	
  bytesToSend += calculateWSADataListSize();

  return bytesToSend;
  
  } // calculateSize()

/**
 * Writes the header and body in the order unpackMessage reads them. msgSize is written as given,
 * zero-padded to ten digits; send passes the calculateSize result, which is also the int written
 * just before.
 */
public void packMessage(DataOutputStream outputStream, int msgSize) throws IOException
  {
  // write eyeCatcher
  writeStringToStream(getEyeCatcher(), outputStream);
  
  // write character type
  String codeStr = this.getCharacterTypeCode(getCharacterType());
  // One character from getCharacterTypeCode; unpackMessage reads and discards it without
  // interpreting it.
  writeStringToStream(codeStr, outputStream);
  
  // write msg size
  String tempStr = (new Integer(msgSize)).toString();
  // Left-pads with zeros to ten characters, so 1234 becomes 0000001234. A non-negative int never
  // has more than ten digits, so the slot is always filled exactly.
  for (int index = tempStr.length(); index < EYE_CATCHER_LEN; index++)
    { tempStr = "0" + tempStr; } // for()
  writeStringToStream(tempStr, outputStream);
  
  // write message body fields
  writeFieldToStream((new Integer(getMessageID())).toString(), outputStream);
  writeFieldToStream(getReleaseLevel(), outputStream);
  // Ints and longs go as decimal text and booleans as 1 or 0; the reader turns them back with
  // Integer.parseInt, Long.parseLong or a greater-than-zero test.
  writeFieldToStream((new Integer(getMessagetype())).toString(), outputStream);
  writeFieldToStream(getOriginQueueName(), outputStream);
  writeFieldToStream(getOriginQueueHost(), outputStream);
  writeFieldToStream((new Integer(getOriginQueuePort())).toString(), outputStream);
  writeFieldToStream(getDestQueueName(), outputStream);
  writeFieldToStream(getDestQueueHost(), outputStream);
  writeFieldToStream((new Integer(getDestQueuePort())).toString(), outputStream);
  // The ternary maps true to 1 and false to 0, matching the one digit calculateSize counts.
  writeFieldToStream((new Integer(getIsRequest()?1:0)).toString(), outputStream);
  writeFieldToStream((new Integer(getIsReplyNeeded()?1:0)).toString(), outputStream);
  writeFieldToStream((new Integer(getCommand())).toString(), outputStream);
  writeFieldToStream((new Integer(getSubCommand())).toString(), outputStream);
  writeFieldToStream((new Integer(getDebugFlags())).toString(), outputStream);
  // The stamp is written as the long from get_Stamp; the reader builds a new DDDTimeStamp and
  // calls set_Stamp with it.
  writeFieldToStream((new Long(getTransmitTS().get_Stamp())).toString(), outputStream);
  writeFieldToStream(getBVName(), outputStream);
  writeFieldToStream((new Long(getBENumber())).toString(), outputStream);
  // The inherited VWRC attributes follow, in the order unpackMessage restores them.
  writeFieldToStream(this.getMethodName(), outputStream);
  writeFieldToStream(this.getExecutableName(), outputStream);
  writeFieldToStream((new Integer(this.getCode())).toString(), outputStream);
  writeFieldToStream((new Integer(this.getSecondaryCode())).toString(), outputStream);
  writeFieldToStream((new Integer(this.getIsWarning()?1:0)).toString(), outputStream);
  writeFieldToStream((new Integer(this.getDomainType())).toString(), outputStream);
  writeFieldToStream(this.getSystemMessage(), outputStream);
  writeFieldToStream(this.getHostName(), outputStream);
  writeFieldToStream(this.getComment(), outputStream);
  
  Vector tempMsg = this.getVWMessage();
  // Every entry of the VW message vector is written, while unpackMessage reads back exactly ten;
  // any other count shifts every field after the vector on the receiving side.
  for (int index = 0; index < tempMsg.size(); index++)
    {
    tempStr = (String)tempMsg.elementAt(index);
    writeFieldToStream(tempStr, outputStream);
    } // for()
  
  writeFieldToStream(this.getSQLState(), outputStream);
  writeFieldToStream(getOriginInetAddr(), outputStream);

  writeFieldToStream((new Integer(getFilterFlag())).toString(), outputStream);
  writeFieldToStream(getSQLStmt1(), outputStream);
  writeFieldToStream(getSQLStmt2(), outputStream); 
  writeFieldToStream((new Long(getRowsRequested())).toString(), outputStream);
  writeFieldToStream((new Long(getRowsReceived())).toString(), outputStream);

  // Column attributes precede the result set because the reader needs their count, displayable
  // flags and types to decode the rows.
  writeColAttrListToStream(outputStream);
  
  writeResultsetToStream(outputStream);

  writeFieldToStream((new Integer(getCommitFlag()?1:0)).toString(), outputStream);

  // The BO name, BO node and WSA lists close the body, each starting with its own count field.
  writeBONameListToStream(outputStream);

  writeBONodeListToStream(outputStream);

  writeWSADataListToStream(outputStream);
  } // packMessage()

/**
 * Restores fields in packMessage's order from the stream positioned at the eye catcher. A short
 * stream throws EOFException from readChar. A malformed number throws NumberFormatException, which
 * is unchecked and escapes the IOException signature. Either way the message is left partly
 * filled.
 */
public void unpackMessage(DataInputStream inputStream) throws IOException
  {
  int tempInt;
  String tempStr;
  long tempLong;
  
  // read in eyeCatcher
  String tempEyeCatcher = readStringFromStream(EYE_CATCHER_LEN, inputStream);
  // Exactly ten characters are read, so setEyeCatcher accepts them; the value holds only until
  // setMessageType runs a few fields later.
  setEyeCatcher(tempEyeCatcher);
  
  // skip the character type
  readStringFromStream(1, inputStream); 

  // read in message length (validated, not kept)
  tempStr = readStringFromStream(EYE_CATCHER_LEN, inputStream);
  // The ten-digit size is trimmed and parsed, so a non-numeric header throws
  // NumberFormatException; the parsed value is then overwritten by the next field and not stored.
  tempStr = tempStr.trim();
  tempInt = Integer.parseInt(tempStr);
  
  // read in the message body
  tempStr = readFieldFromStream(inputStream);
  // Numeric fields are trimmed before parsing; text fields are kept exactly as read, including any
  // spaces.
  tempInt = Integer.parseInt(tempStr.trim());
  setMessageID(tempInt);
    
  tempStr = readFieldFromStream(inputStream);
  setReleaseLevel(tempStr);
  
  tempStr = readFieldFromStream(inputStream);
  tempInt = Integer.parseInt(tempStr.trim());
  // setMessageType also rewrites the eye catcher: type 2 gives VWAgent padded to ten, whatever eye
  // catcher arrived.
  setMessageType(tempInt);
  
  tempStr = readFieldFromStream(inputStream);
  setOriginQueueName(tempStr);
  
  tempStr = readFieldFromStream(inputStream);
  setOriginQueueHost(tempStr);
  
  tempStr = readFieldFromStream(inputStream);
  tempInt = Integer.parseInt(tempStr.trim());
  setOriginQueuePort(tempInt);
  
  tempStr = readFieldFromStream(inputStream);
  setDestQueueName(tempStr);
  
  tempStr = readFieldFromStream(inputStream);
  setDestQueueHost(tempStr);
  
  tempStr = readFieldFromStream(inputStream);
  tempInt = Integer.parseInt(tempStr.trim());
  setDestQueuePort(tempInt);
  
  tempStr = readFieldFromStream(inputStream);
  tempInt = Integer.parseInt(tempStr.trim());
  // Any positive number counts as true, which covers the 1 or 0 the writer sends.
  setIsRequest(tempInt > 0);
  
  tempStr = readFieldFromStream(inputStream);
  tempInt = Integer.parseInt(tempStr.trim());
  setIsReplyNeeded(tempInt > 0);
  
  tempStr = readFieldFromStream(inputStream);
  tempInt = Integer.parseInt(tempStr.trim());
  setCommand(tempInt);
  
  tempStr = readFieldFromStream(inputStream);
  tempInt = Integer.parseInt(tempStr.trim());
  setSubCommand(tempInt);
  
  tempStr = readFieldFromStream(inputStream);
  tempInt = Integer.parseInt(tempStr.trim());
  setDebugFlags(tempInt);
  
  tempStr = readFieldFromStream(inputStream);
  tempLong = Long.parseLong(tempStr.trim());
  // A new DDDTimeStamp is built rather than reusing the one from reset, so the received send time
  // replaces the local creation time.
  DDDTimeStamp ts = new DDDTimeStamp();
  ts.set_Stamp(tempLong);
  setTransmitTS(ts);

  tempStr = readFieldFromStream(inputStream);
  setBVName(tempStr);
  
  tempStr = readFieldFromStream(inputStream);
  tempLong = Long.parseLong(tempStr.trim());
  this.setBENumber(tempLong);
  
  tempStr = readFieldFromStream(inputStream);
  this.setMethodName(tempStr);
  
  tempStr = readFieldFromStream(inputStream);
  this.setExecutableName(tempStr);
  
  tempStr = readFieldFromStream(inputStream);
  tempInt = Integer.parseInt(tempStr.trim());
  this.setCode(tempInt);

  tempStr = readFieldFromStream(inputStream);
  tempInt = Integer.parseInt(tempStr.trim());
  this.setSecondaryCode(tempInt);

  tempStr = readFieldFromStream(inputStream);
  tempInt = Integer.parseInt(tempStr.trim());
  this.setIsWarning(tempInt > 0);
  
  tempStr = readFieldFromStream(inputStream);
  tempInt = Integer.parseInt(tempStr.trim());
  this.setDomainType(tempInt);

  tempStr = readFieldFromStream(inputStream);
  this.setSystemMessage(tempStr);

  tempStr = readFieldFromStream(inputStream);
  this.setHostName(tempStr);

  tempStr = readFieldFromStream(inputStream);
  // The comment goes through addComment, as in setRC, rather than replacing the existing comment.
  this.addComment(tempStr);

  // VW message is a vector of 10 strings
  Vector tempMsg = new Vector();
  // Exactly ten VW message fields are read, regardless of how many the sender wrote. The new
  // vector then replaces the current one.
  tempStr = readFieldFromStream(inputStream);
  tempMsg.addElement(tempStr);
  tempStr = readFieldFromStream(inputStream);
  tempMsg.addElement(tempStr);
  tempStr = readFieldFromStream(inputStream);
  tempMsg.addElement(tempStr);
  tempStr = readFieldFromStream(inputStream);
  tempMsg.addElement(tempStr);
  tempStr = readFieldFromStream(inputStream);
  tempMsg.addElement(tempStr);
  tempStr = readFieldFromStream(inputStream);
  tempMsg.addElement(tempStr);
  tempStr = readFieldFromStream(inputStream);
  tempMsg.addElement(tempStr);
  tempStr = readFieldFromStream(inputStream);
  tempMsg.addElement(tempStr);
  tempStr = readFieldFromStream(inputStream);
  tempMsg.addElement(tempStr);
  tempStr = readFieldFromStream(inputStream);
  tempMsg.addElement(tempStr);

  // setVWMessage receives the ten strings in wire order, matching the order packMessage iterates
  // the sender's vector.
  this.setVWMessage(tempMsg);
    
  tempStr = readFieldFromStream(inputStream);
  this.setSQLState(tempStr);
    
  tempStr = readFieldFromStream(inputStream);
  setOriginInetAddr(tempStr);

  tempStr = readFieldFromStream(inputStream);
  tempInt = Integer.parseInt(tempStr.trim());
  setFilterFlag(tempInt);

  tempStr = readFieldFromStream(inputStream);
  this.setSQLStmt1(tempStr);
  
  tempStr = readFieldFromStream(inputStream);
  this.setSQLStmt2(tempStr);
  
  tempStr = readFieldFromStream(inputStream);
  tempLong = Long.parseLong(tempStr.trim()); 
  // rowsReceived is set here, before readResultsetFromStream, whose row loop runs that many times.
  this.setRowsRequested(tempLong);

  tempStr = readFieldFromStream(inputStream);
  tempLong = Long.parseLong(tempStr.trim());  
  this.setRowsReceived(tempLong);

  // Column attributes are read first, because readResultsetFromStream uses their count,
  // displayable flags and types.
  readColAttrListFromStream(inputStream);

  readResultsetFromStream(inputStream);

  tempStr = readFieldFromStream(inputStream);
  tempInt = Integer.parseInt(tempStr.trim());
  setCommitFlag(tempInt > 0);

  // These readers append to BONameList, BONodeList and WSADataList, so unpacking into a message
  // that already holds entries keeps the old ones in front.
  readBONameListFromStream(inputStream);

  readBONodeListFromStream(inputStream);
	
  readWSADataListFromStream(inputStream);
  } // unpackMessage()

/**
 * Mirrors writeColAttrListToStream: a count field, then for each column a name, a displayable
 * digit and a type number, each with a five-character prefix. For one displayable column ID of
 * type 4: count 10 + 2, then 30 prefix bytes + 4 + 2 + 2, giving 50 bytes.
 */
public int calculateColAttrListSize()
  {
  int bytesToSend = 0;
  int numberSize = 0, varNbr = 0;
  
  // add base info
  numberSize = FIELD_SIZE_LEN;
  bytesToSend += numberSize * CHAR_SIZE;
  
  // add number of columns
  int nbrColumns = dataViewingCAL.getColumnCount();
  String numberOfColumns = String.valueOf(nbrColumns);
  bytesToSend += numberOfColumns.length() * CHAR_SIZE;

  // add attribute fields
  for (int fieldNbr = 0; fieldNbr < nbrColumns; fieldNbr++)
  {
	 // Three prefixes per column, for name, displayable flag and type.
	 bytesToSend += 3 * numberSize * CHAR_SIZE; // length prefixes of the 3 fields
	 varNbr = dataViewingCAL.getColumnName(fieldNbr).length();
	 bytesToSend += varNbr * CHAR_SIZE;
	 
	 // The displayable flag is always one digit, 1 or 0.
	 varNbr = String.valueOf(dataViewingCAL.isDisplayable(fieldNbr)?1:0).length();
	 bytesToSend += varNbr * CHAR_SIZE;

	 varNbr = String.valueOf(dataViewingCAL.getColumnType(fieldNbr)).length();
	 bytesToSend += varNbr * CHAR_SIZE;
  } // for()

  return bytesToSend;
  
  } // calculateColAttrListSize()

/**
 * Writes the column count, then name, displayable digit and type for each column, the same triplet
 * that readColAttrListFromStream reads.
 */
public void writeColAttrListToStream(DataOutputStream outputStream) throws IOException
  {
  int nbrColumns = 0, fieldType = 0;
  boolean isDisplayable = false;
  
  // Obtain the number of columns
  nbrColumns = dataViewingCAL.getColumnCount();

  // write the number of columns
  writeFieldToStream((new Integer(nbrColumns)).toString(), outputStream);
  
  // write fields
  String colName;
  // Columns are written in index order, which the reader relies on to set attributes by position.
  for (int colNbr = 0; colNbr < nbrColumns; colNbr++)
    {
    // Name
    colName = dataViewingCAL.getColumnName(colNbr);
    writeFieldToStream(colName, outputStream);
    
    // Displayable
	isDisplayable = dataViewingCAL.isDisplayable(colNbr);
	writeFieldToStream(String.valueOf(isDisplayable?1:0), outputStream);
	
	// Column Type
	fieldType = dataViewingCAL.getColumnType(colNbr);
	writeFieldToStream(String.valueOf(fieldType), outputStream);
    } // for()

  } // writeColAttrListToStream()

/**
 * Fills the existing dataViewingCAL in place rather than creating new metadata, so
 * readResultsetFromStream, which runs next, sees these columns.
 */
public void readColAttrListFromStream(DataInputStream inputStream) throws IOException
  {
  String tempStr;
  int number_of_fields;
  boolean tempStrDisplayable;
  
  tempStr = readFieldFromStream(inputStream);
  number_of_fields = Integer.parseInt(tempStr);
  // The count is parsed without trim, so the field must hold plain digits.
  dataViewingCAL.setColumnCount(number_of_fields);
  
  // read in each field description
  for (int i = 0; i < number_of_fields; i++)
    {
    dataViewingCAL.insertColumn();
	
    tempStr = readFieldFromStream(inputStream);
    // Labels do not travel, so each column's label is set to its received name.
    dataViewingCAL.setColumnName(i, tempStr);
	dataViewingCAL.setColumnLabel(i, tempStr);
			
	tempStr = readFieldFromStream(inputStream);
	// Only the exact text 1 means displayable; anything else, including 1 surrounded by spaces, is
	// false.
	if (tempStr.equals("1"))
	{
	tempStrDisplayable = true;
	}
	else
	{
    tempStrDisplayable = false;
	}
	dataViewingCAL.setDisplayable(i, tempStrDisplayable);
			
	tempStr = readFieldFromStream(inputStream);
	// Types may be negative (LONGVARCHAR is -1 in java.sql.Types); the writer includes the minus
	// sign and parseInt accepts it.
	dataViewingCAL.setColumnType(i, Integer.parseInt(tempStr));
    } // for()
  } // readColAttrListFromStream()

/**
 * Mirrors writeResultsetToStream: a count field, then one field per displayable column for each of
 * rowsReceived rows. Two displayable columns holding 7 and <null> cost (5 + 1) × 2 + (5 + 6) × 2 =
 * 34 bytes per row; with two rows and the 12-byte count, the total is 80.
 */
public int calculateResultsetSize()
  {
  int bytesToSend = 0;
  int numberSize = 0;
  
  // add base info
  numberSize = FIELD_SIZE_LEN;
  bytesToSend += numberSize * CHAR_SIZE;
  
  // add number of columns, which readResultsetFromStream takes as the fields of a row
  int nbrColumns = dataViewingCAL.getColumnCount();
  String numberOfColumns = String.valueOf(nbrColumns);
  bytesToSend += numberOfColumns.length() * CHAR_SIZE;

  // add the displayable cells of each row received
  for (int rowNbr = 0; rowNbr < rowsReceived; rowNbr++)
  {
   // The loop runs to rowsReceived, not the result set's row count; getCellText reports missing
   // rows and cells as <null>.
   for (int colNbr = 0; colNbr < nbrColumns; colNbr++)
     if (dataViewingCAL.isDisplayable(colNbr))
       bytesToSend += (numberSize + getCellText(rowNbr, colNbr).length()) * CHAR_SIZE;
   } // for()

  return bytesToSend;
	
  } // calculateResultsetSize()

/**
 * Writes the column count, then the text of each displayable cell row by row, in the same order
 * calculateResultsetSize counts.
 */
public void writeResultsetToStream(DataOutputStream outputStream) throws IOException
  {
  int nbrColumns = 0;
  
  // Obtain the number of columns
  nbrColumns = dataViewingCAL.getColumnCount();

  // write the number of columns, which readResultsetFromStream takes as the fields of a row
  writeFieldToStream((new Integer(nbrColumns)).toString(), outputStream);
  
  // write the displayable cells of each row received
  for (int rowNbr = 0; rowNbr < rowsReceived; rowNbr++)
    {
    // Non-displayable columns are skipped entirely; the reader fills those slots with [N/A]
    // without consuming a field, which keeps both sides aligned.
    for (int colNbr = 0; colNbr < nbrColumns; colNbr++)
      if (dataViewingCAL.isDisplayable(colNbr))
        writeFieldToStream(getCellText(rowNbr, colNbr), outputStream);
    } // for()

  } // writeResultsetToStream()

/**
 * The text of a cell as readResultsetFromStream reads it: <null> for a null cell or one that
 * the resultset lacks
 */
private String getCellText(int rowNbr, int colNbr)
  {
  // A row index past getRowCount reads as an empty row, and a column index past a row's size reads
  // as null, so both come out as <null>. Any other value goes through toString, so Integer 42
  // becomes 42.
  Vector row = rowNbr < dataViewingRS.getRowCount() ?
               (Vector) dataViewingRS.rows.elementAt(rowNbr) : new Vector();
  Object value = colNbr < row.size() ? row.elementAt(colNbr) : null;
  return value == null ? "<null>" : value.toString();
  } // getCellText()

/**
 * Rebuilds rowsReceived rows from the stream into dataViewingRS, after linking the result set to
 * the column metadata. Each received cell is converted according to its column's java.sql.Types
 * code.
 */
public void readResultsetFromStream(DataInputStream inputStream) throws IOException
  {
  String tempStr;
  int number_of_fields;
  int displayableRC;

  // Associate the resultset with the column information
  dataViewingRS.setMetaData(dataViewingCAL);

  // Determine Column Count - only needed for row processing
  if (dataViewingCAL.getColumnCount() > 0)
  {
  // displayableRC is 1 only when column metadata exists; without it no column is treated as hidden
  // and every field is read and stored raw.
  displayableRC = 1;
  }
  else
  {
  displayableRC = 0;
  }
  
  // Determine the number of Columns, could have 0 columns
  tempStr = readFieldFromStream(inputStream);
  number_of_fields = Integer.parseInt(tempStr);
  // Rows are built to the larger of the received and local column counts: 3 received with 2 local
  // columns gives 3 slots per row.
  int actual_fields = Math.max(number_of_fields, dataViewingCAL.getColumnCount() );
    
  // Process each row 
  for (int i = 0; i < rowsReceived; i++)
  {
  // process each column
  Vector thisRow = new Vector();
  for (int j = 0; j < actual_fields; j++)
  {
  
  // Record this as - [N/A] if displayableRC is 1 and the column is not displayable.
  if (displayableRC == 1 && dataViewingCAL.isDisplayable(j) != true)
  {
  // A hidden column consumes no field, matching the writer, and holds the placeholder [N/A].
  thisRow.insertElementAt("[N/A]", j);
  continue;
  }

  // Read only for displayable columns, or for every column when no metadata exists.
  tempStr = readFieldFromStream(inputStream);
    
  // Conversion by type applies only when metadata exists; otherwise the raw text is stored below.
  if (dataViewingCAL.getColumnCount() > 0)
  {
  // Each numeric case tries the wrapper constructor. Text that fails to parse is kept as a String,
  // except <null>, which becomes the empty string. INTEGER 42 gives Integer 42, abc stays abc, and
  // <null> gives an empty string.
  switch (dataViewingCAL.getColumnType(j))
    {
    case Types.BIT:
       // new Boolean(String) is true only for text equal to true ignoring case, so 1, <null> and
       // anything else give false.
       thisRow.insertElementAt((new Boolean(tempStr)), j);
       break;

    case Types.TINYINT:
       Byte b1 = null;
       try {
             // TINYINT parses as a Byte, so values outside -128 to 127 fail and fall back to the
             // raw text.
             b1 = new Byte(tempStr);
             thisRow.insertElementAt(b1, j);
           } catch (NumberFormatException e) {
             if (!tempStr.equals("<null>")) {
               thisRow.insertElementAt(tempStr, j);
             } else {
               thisRow.insertElementAt("", j);
             }
           }
       break;

    case Types.BIGINT:
       Long bi = null;
       try {
             // BIGINT parses as a Long, accepting the full 64-bit range.
             bi = new Long(tempStr);
             thisRow.insertElementAt(bi, j);
           } catch (NumberFormatException e) {
             if (!tempStr.equals("<null>")) {
               thisRow.insertElementAt(tempStr, j);
             } else {
               thisRow.insertElementAt("", j);
             }
           }
       break;

    case Types.LONGVARCHAR:
    case Types.CHAR:
    case Types.VARCHAR:
       // Character types are stored as text; only the <null> marker is changed, to the empty
       // string.
       if (!tempStr.equals("<null>")) {
         thisRow.insertElementAt(tempStr, j);
       } else {
         thisRow.insertElementAt("", j);
       }
       break;

    case Types.NUMERIC:
    case Types.DECIMAL:
       BigDecimal g = null;
       try {
             // BigDecimal keeps the scale of the text, so 12.50 stays 12.50 rather than 12.5.
             g = new BigDecimal(tempStr);
             thisRow.insertElementAt(g, j);
           } catch (NumberFormatException e) {
             if (!tempStr.equals("<null>")) {
               thisRow.insertElementAt(tempStr, j);
             } else {
               thisRow.insertElementAt("", j);
             }
           }
       break;

    case Types.INTEGER:
       Integer i1 = null;
       try {
             i1 = new Integer(tempStr);
             thisRow.insertElementAt(i1, j);
           } catch (NumberFormatException e) {
             if (!tempStr.equals("<null>")) {
               thisRow.insertElementAt(tempStr, j);
             } else {
               thisRow.insertElementAt("", j);
             }
           }
       break;

    case Types.SMALLINT:
       Short in2 = null;
       try {
             in2 = new Short(tempStr);
             thisRow.insertElementAt(in2, j);
           } catch (NumberFormatException e) {
             if (!tempStr.equals("<null>")) {
               thisRow.insertElementAt(tempStr, j);
             } else {
               thisRow.insertElementAt("", j);
             }
           }
       break;

    case Types.FLOAT:
    case Types.DOUBLE:
       Double d = null;
       try {
             // FLOAT and DOUBLE both become Double; REAL becomes Float below.
             d = new Double(tempStr);
             thisRow.insertElementAt(d, j);
           } catch (NumberFormatException e) {
             if (!tempStr.equals("<null>")) {
               thisRow.insertElementAt(tempStr, j);
             } else {
               thisRow.insertElementAt("", j);
             }
           }
       break;

    case Types.REAL:
       Float f = null;
       try {
             f = new Float(tempStr);
             thisRow.insertElementAt(f, j);
           } catch (NumberFormatException e) {
             if (!tempStr.equals("<null>")) {
               thisRow.insertElementAt(tempStr, j);
             } else {
               thisRow.insertElementAt("", j);
             }
           }
       break;

    case Types.DATE:
    case Types.TIME:
    case Types.TIMESTAMP:
       // Dates and times are kept as their text with no parsing; only <null> becomes empty.
       if (!tempStr.equals("<null>")) {
         thisRow.insertElementAt(tempStr, j);
       } else {
         thisRow.insertElementAt("", j);
       }
       break;

    default:
       if (!tempStr.equals("<null>")) {
         thisRow.insertElementAt(tempStr, j);
       } else {
         thisRow.insertElementAt("", j);
       }

    }
    }
    else
    {
    // Without metadata the field is stored exactly as read, including a literal <null>.
    thisRow.insertElementAt(tempStr, j);
    }

    }
  // Fixes the row width at actual_fields, so every stored row has the same size.
  thisRow.setSize(actual_fields);
  // Each row is handed to the result set in received order, after all its slots are filled.
  dataViewingRS.insertRow(thisRow);
  }
  // Close the ResultSet, no more getMoreResults()
  dataViewingRS.close();

  } // readResultsetFromStream()


/**
 * Send the message
 * 
 * @param       timeout = not used
 * @return      VWRC object
 */
public VWRC send(int timeout)
  {
  // Failures are reported through this separate VWRC, not stored on the message; the code is
  // checked for zero after each step, and a zero result means socket, stream and both writes went
  // through.
  VWRC rc = new VWRC();
  Socket socket = null;
  DataOutputStream outputStream = null;

    // obtain the size of the message to be sent, and size of this message
    int bytesToSend = calculateSize();
	    
    // create the socket
    String targetHost;
    int targetPort;
    // Requests go to the destination queue; replies, marked by setRCForReply, go back to the
    // origin queue.
    if (this.getIsRequest())
      {
      targetHost = getDestQueueHost();
      targetPort = getDestQueuePort();
      }
    else
      {
      targetHost = getOriginQueueHost();
      targetPort = getOriginQueuePort();
      } // if()

    try
      {
      // A failure here leaves socket null and sets a non-zero code, which skips every later step,
      // including socket.close.
      socket = VWSocketFactory.giveMeASocket(targetHost, targetPort);
      } // try
    catch (UnknownHostException e)
      {
      // Unknown host: code 6105, with the host, the port and two zeros as the message inserts.
      rc.setCode(6105);
      Vector tempMsg = new Vector();
      tempMsg.addElement(targetHost);
      Integer nbr = new Integer(targetPort);
      tempMsg.addElement(nbr.toString());
      nbr = new Integer(0);
      tempMsg.addElement(nbr.toString());
      nbr = new Integer(0);
      tempMsg.addElement(nbr.toString());
      rc.setVWMessage(tempMsg);
      rc.setSystemMessage(e.getMessage(), true);
      } // catch
    catch (IOException e)
      {
      // Any other I/O failure while opening the socket gives code 6200 with only the system
      // message.
      rc.setCode(6200);
      rc.setSystemMessage(e.getMessage(), true);
      } // catch
    
    // Later steps are skipped once any earlier step has set a code, so at most one error code ends
    // up in rc.
    if (rc.getCode() == 0)
      {
      // create the I/O stream
      try
        { outputStream = new DataOutputStream(socket.getOutputStream()); } 
      catch (IOException e)
        {
        rc.setCode(6200);
        rc.setSystemMessage(e.getMessage(), true);
        } // catch
        
      // write message to I/O stream
      if (rc.getCode() == 0)
        {
        // The first four bytes are the big-endian int from writeInt, holding the calculateSize
        // result; they are not counted in that size.
        try
		  { outputStream.writeInt(bytesToSend); }
        catch (IOException e)
          {
          // A failed size write gives code 6110, with host, port and 4 as the inserts.
          rc.setCode(6110);
          Vector tempMsg = new Vector();
          tempMsg.addElement(targetHost);
          Integer nbr = new Integer(targetPort);
          tempMsg.addElement(nbr.toString());
          nbr = new Integer(4);
          tempMsg.addElement(nbr.toString());
          rc.setVWMessage(tempMsg);
          rc.setSystemMessage(e.getMessage(), true);
          }
        if (rc.getCode() == 0)
          {
		  try
			{ packMessage(outputStream, bytesToSend); }
		  catch (IOException e)
			{
			// A failed body write also gives code 6110, with bytesToSend as the third insert
			// instead of 4.
			rc.setCode(6110);
			Vector tempMsg = new Vector();
			tempMsg.addElement(targetHost);
			Integer nbr = new Integer(targetPort);
			tempMsg.addElement(nbr.toString());
			nbr = new Integer(bytesToSend);
			tempMsg.addElement(nbr.toString());
			rc.setVWMessage(tempMsg);
			rc.setSystemMessage(e.getMessage(), true);
			}
          } // if()
        
        // The stream is closed whether or not the body write failed, and close errors are
        // swallowed so they cannot replace an earlier code.
        try
          { outputStream.close(); }
        catch (IOException e) {  }
          
        } // if()
      
      // Reached only when the socket was created, so socket is non-null here; close errors are
      // ignored.
      try
        { socket.close(); }
      catch (IOException e) {  }
          
      } // if ()
    
    return rc;
  
  } // send()

/**
 * Dumps the header, VWRC and SQL fields to standard output; the three lists appear only as counts,
 * and the result set and column attributes are not printed.
 */
public void print()
  {
  System.out.println("======>>>>>> START VWBaseMessage <<<<<<======");
  System.out.println("         characterType: " + getCharacterType());
  System.out.println("             messageID: " + getMessageID());
  System.out.println("          releaseLevel: " + getReleaseLevel());
  System.out.println("           messagetype: " + getMessagetype());
  System.out.println("       originQueueName: " + getOriginQueueName());
  System.out.println("       originQueueHost: " + getOriginQueueHost());
  System.out.println("       originQueuePort: " + getOriginQueuePort());
  System.out.println("        originInetAddr: " + getOriginInetAddr());
  System.out.println("         destQueueName: " + getDestQueueName());
  System.out.println("         destQueueHost: " + getDestQueueHost());
  System.out.println("         destQueuePort: " + getDestQueuePort());
  System.out.println("             isRequest: " + getIsRequest());
  System.out.println("         isReplyNeeded: " + getIsReplyNeeded());
  System.out.println("               command: " + getCommand());
  System.out.println("            subCommand: " + getSubCommand());
  System.out.println("            debugFlags: " + getDebugFlags());
  System.out.println("            transmitTS: " + getTransmitTS());
  System.out.println("                BVName: " + getBVName());
  System.out.println("              BENumber: " + getBENumber());
  System.out.println("");
  System.out.println("                  code: " + this.getCode());
  System.out.println("         secondaryCode: " + this.getSecondaryCode());
  System.out.println("             isWarning: " + this.getIsWarning());
  System.out.println("            domainType: " + this.getDomainType());
  System.out.println("            methodName: " + this.getMethodName());
  System.out.println("        executableName: " + this.getExecutableName());
  System.out.println("         systemMessage: " + this.getSystemMessage());
  System.out.println("               comment: " + this.getComment());
  System.out.println("              hostName: " + this.getHostName());
  System.out.println("");
  System.out.println("              SQLStmt1: " + getSQLStmt1());
  System.out.println("              SQLStmt2: " + getSQLStmt2());
  System.out.println("         rowsRequested: " + getRowsRequested());
  System.out.println("          rowsReceived: " + getRowsReceived());
  System.out.println("           commit flag: " + getCommitFlag());
  System.out.println("          boName count: " + getBONameList().size());
  System.out.println("          boNode count: " + getBONodeList().size());
  // Reads the WSADataList field directly; the other two counts go through their getters, and all
  // three lists are non-null after reset.
  System.out.println("        wsa data count: " + WSADataList.size());
  System.out.println("======>>>>>> END VWBaseMessage <<<<<<======");
  } // print()

private void assignTransmitTime()
  {
  // A fresh stamp supplies the current time, which is copied into the existing transmitTS.
  DDDTimeStamp tempTimeStamp = new DDDTimeStamp();
  tempTimeStamp.timeStamp();
  // Restamps the existing object in place, so any holder of the same DDDTimeStamp sees the new
  // time.
  transmitTS.set_Stamp(tempTimeStamp.get_Stamp());
  } // assignTransmitTime()

/**
 * Convert a character type into a code
 * 
 * @param       characterType = character type constant
 * @return      code representing character data type
 */
private String getCharacterTypeCode(int characterType)
  {
  // Every branch yields exactly one character, which calculateSize counts as 2 bytes and
  // unpackMessage skips as one.
  String codeStr;
  
  if (characterType == CHARTYPE_UNI)
    { codeStr = "U"; }
  else if (characterType == CHARTYPE_ASCII)
    { codeStr = "A"; }
  else if (characterType == CHARTYPE_DBCS)
    { codeStr = "D"; }
  else
    { codeStr = " "; }
  
  return codeStr;
  
  } // getCharacterTypeCode()

/**
 * Set eye catcher
 * 
 * @param       value = new value
 * @return      true = success, false = string is too long
 */
private boolean setEyeCatcher(String value)
  {
  // Values longer than ten characters are rejected and leave the old eye catcher in place; shorter
  // ones are padded, so VWLog becomes VWLog followed by five spaces.
  if (value.length() <= EYE_CATCHER_LEN)
    {
    eyeCatcher = value;
	// Pads with trailing spaces up to EYE_CATCHER_LEN, which is the width that unpackMessage reads
	// back.
	for (int index = value.length(); index < EYE_CATCHER_LEN; index++)
	  {
      eyeCatcher += " ";
      } // for()
    return true;
    }
  else
    { return false; }
  } // setEyeCatcher()

/**
 * Retrieve eye catcher
 * 
 * @return      eye catcher
 */
private String getEyeCatcher()
  {
  return eyeCatcher;
  } // getEyeCatcher()

/**
 * Set release level
 * 
 * @param       value = new release level
 * @return      true = success, false otherwise
 */
private boolean setReleaseLevel(String value)
  {
  // Accepts any value, including empty text; the true result carries no check.
  releaseLevel = value;
  
  return true;
  
  } // setReleaseLevel()

/**
 * Retrieve release level
 * 
 * @return      release level
 */
private String getReleaseLevel()
  {
  return releaseLevel;
  } // getReleaseLevel()

/**
 * Write a string to an output stream
 * 
 * @param   str = string that needs to be packed
 * @param   outputStream = socket output stream
 */
protected void writeStringToStream(String str, DataOutputStream outputStream)
                                                                           throws IOException
  {
  // Writes each char with writeChar, two bytes high byte first, with no length or terminator, so
  // the reader must already know how many characters follow.
  char[] charArray = str.toCharArray();
  for (int index = 0; index < str.length(); index++)
    { outputStream.writeChar(charArray[index]); } // for()
    
  } // writeStringToStream()

/**
 * Write a field to an output stream
 * 
 * @param   str = string that needs to be packed
 * @param   outputStream = socket output stream
 */
protected void writeFieldToStream(String str, DataOutputStream outputStream) 
                                                                           throws IOException
  {
  // create length field
  String lengthStr = (new Integer(str.length()).toString());
  // Zero-pads the decimal length to five characters, so a 42-character field gets 00042.
  for (int index = lengthStr.length(); index < FIELD_SIZE_LEN; index++)
    { lengthStr = "0" + lengthStr; } // for()
    
  // Prefix and text both go through writeStringToStream, so a field costs (5 + length) × 2 bytes.
  writeStringToStream(lengthStr, outputStream);
  
  writeStringToStream(str, outputStream);
  } // writeFieldToStream()

/**
 * Read a string from an input stream
 * 
 * @param   n    = number of characters to read
 * @param   inputStream = socket input stream
 * @return  the string read
 */
protected String readStringFromStream(int n, DataInputStream inputStream)
                                                                          throws IOException 
  {
  String tempStr;
  char[] charArray;
  
  // The array is sized to n up front, and every slot is filled by the loop before the String is
  // built.
  charArray = new char[n];
  for (int index = 0; index < n; index++)
    {
	// readChar blocks until two bytes arrive and throws EOFException if the stream ends first.
	charArray[index] = inputStream.readChar();
    } 
  tempStr = new String(charArray);
  
  return tempStr;
  
  } // readStringFromStream()

/**
 * Read a field from an input stream
 * 
 * @param   inputStream = socket input stream
 * @return  the field value
 */
protected String readFieldFromStream(DataInputStream inputStream) 
                                                                  throws IOException 
  {
  String tempStr;
  
  // The five-character prefix is parsed without trim, so it must be plain digits.
  tempStr = this.readStringFromStream(FIELD_SIZE_LEN, inputStream);
  
  // obtain the size of the actual data
  int fieldSize = Integer.parseInt(tempStr);
  
  // A prefix of 00000 yields an empty string; writeBONameListToStream relies on this when it
  // writes a bare 00000 for an empty Bapi list.
  tempStr = this.readStringFromStream(fieldSize, inputStream);
  
  return tempStr;
  } // readFieldFromStream()

  // this VWRC object builds its own error messages
  public Vector thisGetErrorMsg() {
  	// Collects up to three lines: the resolved message for a positive code (given BVName and
  	// BENumber), any non-empty system message, and a line with both codes. Code 6110 with
  	// secondary 0 ends the list with RC = 6110    RC2 = 0.
  	String BVMessage = null;
  	Vector errorMessageVector = new Vector();
  	// Resolve the error message if we have an error code.
  	if (this.getCode() > 0) {
    	// Resolution is attempted only for a positive code; a null or empty result adds nothing.
    	BVMessage = VWResolveMessage.getMessageResolver().ResolveVWMessage2(this, this.getBVName(), 
    							    this.getBENumber());
  	}

  	if (BVMessage != null && !(BVMessage.equals("")))
    {
    errorMessageVector.addElement(BVMessage);
    };
  
  // Do we have a system message
  String SysMessage = VWResolveMessage.getMessageResolver().ResolveSystemMessage( this );
  // The system message is resolved whatever the code, so a message with code zero can still
  // produce this single line.
  if( SysMessage != null && !(SysMessage.equals( "" ))) {
    errorMessageVector.addElement( SysMessage );
  }

  	// Do we have a RC in error then add the RC and RC2
  	if (this.getCode() > 0)
  		{
  		// Zero and negative codes never get this line, only positive ones.
  		errorMessageVector.addElement("RC = " + this.getCode() + "    RC2 = " +
  					      				this.getSecondaryCode());
  		}//end if
  			
  return errorMessageVector;
  } // thisGetErrorMsg()
  
/**
 * Mirrors writeBONameListToStream: a count field, then for each VWBOName its internal and external
 * names and its Bapi names. A null or empty Bapi list costs 10 bytes, the bare 00000; otherwise
 * there is a count field plus one field per name. One Bapi named GET costs 12 + 16 = 28 bytes.
 */
public int calculateBONameListSize()
  {
  VWBOName tempName;
  int bytesToSend = 0;
  int varNbr = 0;
  int numberSize = 0;
  int boBapiCnt = 0;
    
  // add base info
  numberSize = FIELD_SIZE_LEN;
  bytesToSend += numberSize * CHAR_SIZE;
  
  // add number of bo names
  int nbrColumns = BONameList.size();
  String numberOfColumns = String.valueOf(nbrColumns);
  bytesToSend += numberOfColumns.length() * CHAR_SIZE;

  // add attribute fields
  Vector BapiVec;
  for (int fieldNbr = 0; fieldNbr < nbrColumns; fieldNbr++)
  {
	 // Entries are cast to VWBOName, so any other element type throws ClassCastException.
	 tempName = (VWBOName) BONameList.elementAt(fieldNbr);
	
     bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	 
	 varNbr = tempName.getInternalBOName().length();
	 bytesToSend += varNbr * CHAR_SIZE;

     bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	 
	 varNbr = tempName.getExternalBOName().length();
	 bytesToSend += varNbr * CHAR_SIZE;

	 // The Bapi names are read from the public field internalBapiNameList, which may be null.
	 BapiVec = tempName.internalBapiNameList;

     if (BapiVec == null)
	    {
        // Matches the bare 00000 the writer sends for a null list: five characters, 10 bytes, with
        // no digits after them.
        bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	 	 	 	 	 	 	 	 	 	 	 	 	 	
	    }
	 else
	    {
        boBapiCnt = BapiVec.size();		
        // An empty list is sized like a null one, since both go out as 00000.
        if (boBapiCnt != 0)
           {
           // add number of methods
           bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;		   
           numberOfColumns = String.valueOf(boBapiCnt);
           bytesToSend += numberOfColumns.length() * CHAR_SIZE;
		   
           // add method names
           for (int boNbr = 0; boNbr < boBapiCnt; boNbr++)
             {
  	         bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	 
		     String colName = (String) BapiVec.elementAt(boNbr); 
             bytesToSend += colName.length() * CHAR_SIZE;	         	
             } // for bobapi		    
           } // if boBapiCnt not 0
        else
           {
           // Ten bytes for the same bare 00000 as the null case.
           bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;
           } // else boBapiCnt is 0
	    } // else
	
   } // for()

  return bytesToSend;
  
  } // calculateBONameListSize()

/**
 * Writes the count, then for each entry its names and Bapi names. A null or empty Bapi vector goes
 * out as a bare 00000, which the reader sees as an empty count field and treats as zero names.
 */
public void writeBONameListToStream(DataOutputStream outputStream) throws IOException
  {
  VWBOName tempName;
  Vector BapiVec;
  int nbrColumns = 0;
  int boBapiCnt = 0;
  
  // Obtain the number of columns
  nbrColumns = BONameList.size();

  // write the number of columns
  String numberOfColumns = String.valueOf(nbrColumns);
  writeFieldToStream((new Integer(nbrColumns)).toString(), outputStream);
  
  // write fields
  String colName;
  for (int colNbr = 0; colNbr < nbrColumns; colNbr++)
    {
    // List order is kept on the wire, and the reader appends entries in the same order.
    tempName = (VWBOName)BONameList.elementAt(colNbr);
    // Internal BOName
    colName = tempName.getInternalBOName();
    writeFieldToStream(colName, outputStream);
    
    // External BOName
	colName = tempName.getExternalBOName();
	writeFieldToStream(colName, outputStream);
	
	// Bapi names
	BapiVec = tempName.internalBapiNameList;
	
	// Both branches below that write 00000 must stay in step with the 10 bytes
	// calculateBONameListSize adds.
	if (BapiVec == null)
	   {
	   // Written without a prefix of its own: the reader takes these five characters as a length
	   // prefix of zero, giving an empty field.
	   writeStringToStream("00000", outputStream);
	   }
	else			  
	   {
       boBapiCnt = BapiVec.size();
	   // A non-empty list gets a real count field followed by one field per Bapi name.
	   if (boBapiCnt != 0)
	      {
		  // write number of methods
          numberOfColumns = String.valueOf(boBapiCnt);
          writeFieldToStream(numberOfColumns, outputStream);
	
          // write field value
          for (int boNbr = 0; boNbr < boBapiCnt; boNbr++)
            {
            colName = (String)BapiVec.elementAt(boNbr);
            writeFieldToStream(colName, outputStream);
            } // for()               
	      }
	   else
	      {
	      writeStringToStream("00000", outputStream);
		  }	  
       } // else
	} // for()

  } // writeBONameListToStream()

/**
 * Appends one VWBOName per counted entry to BONameList. Each entry gets a fresh Bapi vector, so a
 * null list on the sending side arrives as an empty one.
 */
public void readBONameListFromStream(DataInputStream inputStream) throws IOException
  {
  VWBOName tempName;
  String tempStr;
  int number_of_fields;
  int boBapiCnt = 0;
  
  tempStr = readFieldFromStream(inputStream);
  number_of_fields = Integer.parseInt(tempStr);
  
  // read in each field
  for (int i = 0; i < number_of_fields; i++)
  {
  // create VWBOName
  tempName = new VWBOName();
    
  // read name and add to tempName
  tempStr = readFieldFromStream(inputStream);
  tempName.setInternalBOName(tempStr);

  tempStr = readFieldFromStream(inputStream);
  tempName.setExternalBOName(tempStr);
	
  // create vector of Apis
  tempName.internalBapiNameList = new Vector();
  
  // Obtain the number of methods; an empty field means none
  tempStr = readFieldFromStream(inputStream);
  // An empty count means zero names; parsing an empty string would throw NumberFormatException.
  boBapiCnt = tempStr.length() == 0 ? 0 : Integer.parseInt(tempStr);

  // Read in each method name
  for (int boNbr = 0; boNbr < boBapiCnt; boNbr++)
    {
    tempStr = readFieldFromStream(inputStream);
    tempName.internalBapiNameList.addElement(tempStr);
    } // read each method
  	    
  // Appended, not replaced: existing entries in BONameList stay in front.
  BONameList.addElement(tempName);

  } // end of each base object
  
  } // readBONameListFromStream()
      
  
/**
 * Mirrors writeBONodeListToStream: a count field, then for each node three text fields, its
 * key-field parameter list and its Bapi list, each sized by the nested calculator.
 */
public int calculateBONodeListSize()
  {
  VWBONode tempName;
  int bytesToSend = 0;
  int varNbr = 0;
  
  // add base info
  bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	 

  // add number of bo nodes
  int nbrColumns = BONodeList.size();
  String numberOfColumns = String.valueOf(nbrColumns);
  bytesToSend += numberOfColumns.length() * CHAR_SIZE;

  // add attribute fields
  for (int fieldNbr = 0; fieldNbr < nbrColumns; fieldNbr++)
  {
	tempName = (VWBONode)BONodeList.elementAt(fieldNbr);
	
    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	 
	varNbr = tempName.getInternalName().length();
	bytesToSend += varNbr * CHAR_SIZE;

    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;		
    varNbr = tempName.getExternalName().length();
	bytesToSend += varNbr * CHAR_SIZE;

    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	
    varNbr = tempName.getShortDescription().length();
    bytesToSend += varNbr * CHAR_SIZE;

    // keyFieldList and bapiList must be non-null, since the nested calculators call size() on
    // them.
    bytesToSend += calculateBapiParamListSize(tempName.keyFieldList);
	
    bytesToSend += calculateBOBapiListSize(tempName.bapiList);

  } // for()

  return bytesToSend;
	
  } // calculateBONodeListSize()

/**
 * Writes the count, then for each VWBONode its internal name, external name and short description,
 * followed by the key-field list and the Bapi list.
 */
public void writeBONodeListToStream(DataOutputStream outputStream) throws IOException
  {
  VWBONode tempName;
  int nbrColumns = 0;
  
  // Obtain the number of columns
  nbrColumns = BONodeList.size();

  // write the number of columns
  writeFieldToStream((new Integer(nbrColumns)).toString(), outputStream);
  
  // write fields
  String colName;
  for (int colNbr = 0; colNbr < nbrColumns; colNbr++)
    {
    tempName = (VWBONode)BONodeList.elementAt(colNbr);
    
    // Internal Node Name
    colName = tempName.getInternalName();
    writeFieldToStream(colName, outputStream);
    
    // External Node Name
	colName = tempName.getExternalName();
	writeFieldToStream(colName, outputStream);

    // Node Short Description
	colName = tempName.getShortDescription();	
	writeFieldToStream(colName, outputStream);
	
	// Key fields use the same parameter-list layout as Bapi parameters and come before the Bapi
	// list.
	writeBapiParamListToStream(tempName.keyFieldList, outputStream);
	
	writeBOBapiListToStream(tempName.bapiList, outputStream);
	
    } // for()
	
  } // writeBONodeListToStream()

/**
 * Appends one VWBONode per counted entry to BONodeList, reading the key fields before the Bapi
 * list, the order the writer uses.
 */
public void readBONodeListFromStream(DataInputStream inputStream) throws IOException
  {
  VWBONode tempName;
  String tempStr;
  int number_of_fields;
  
  tempStr = readFieldFromStream(inputStream);
  number_of_fields = Integer.parseInt(tempStr);
  
  // read in each field
  for (int i = 0; i < number_of_fields; i++)
    {
    // create VWBONode
    tempName = new VWBONode();
    
    // read name and add to tempName
    tempStr = readFieldFromStream(inputStream);
    tempName.setInternalName(tempStr);

    tempStr = readFieldFromStream(inputStream);
    tempName.setExternalName(tempStr);
	
	tempStr = readFieldFromStream(inputStream);
    tempName.setShortDescription(tempStr);
    
	// Each nested reader returns a new vector, which replaces the node's list.
	tempName.keyFieldList = readBapiParamListFromStream(inputStream);
	
	tempName.bapiList = readBOBapiListFromStream(inputStream);
	
    // Appended after any nodes already in BONodeList.
    BONodeList.addElement(tempName);
    } // for()
	
  } // readBONodeListFromStream()

/**
 * A count field, then for each VWBOBapi seven prefixed fields (two names, description, instance
 * flag, two releases and RFC name) plus its parameter list. An empty vector costs 12 bytes: 10
 * prefix bytes and the single digit 0.
 */
public int calculateBOBapiListSize(Vector tempVector)
  {
  VWBOBapi tempName;
  int bytesToSend = 0;
  int varNbr = 0;
  
  // add base info
  bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	 

  // add number of bapis
  int nbrColumns = tempVector.size();
  String numberOfColumns = String.valueOf(nbrColumns);
  bytesToSend += numberOfColumns.length() * CHAR_SIZE;

  // add attribute fields
  for (int fieldNbr = 0; fieldNbr < nbrColumns; fieldNbr++)
  {
	tempName = (VWBOBapi)tempVector.elementAt(fieldNbr);
    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;		
	varNbr = tempName.getInternalName().length();
	bytesToSend += varNbr * CHAR_SIZE;

    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	 
    varNbr = tempName.getExternalName().length();
	bytesToSend += varNbr * CHAR_SIZE;

    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	 
    varNbr = tempName.getShortDescription().length();
    bytesToSend += varNbr * CHAR_SIZE;

    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	 
    varNbr = (new Integer(tempName.getIsInstanceDependent()?1:0)).toString().length();
	bytesToSend += varNbr * CHAR_SIZE;
		
    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	 
    varNbr = tempName.getCreatedRelease().length();
	bytesToSend += varNbr * CHAR_SIZE;
	
    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	 
    varNbr = tempName.getRfcName().length();
	bytesToSend += varNbr * CHAR_SIZE;

    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	 
    varNbr = tempName.getObsoletedRelease().length();
	bytesToSend += varNbr * CHAR_SIZE;
	
    // Parameter lists nest further through their field and structure descriptions, so a deep tree
    // adds a count field at every level.
    bytesToSend += calculateBapiParamListSize(tempName.bapiParamList);
	
  } // for()

  return bytesToSend;
	
  } // calculateBOBapiListSize()

/**
 * Writes the count, then the seven fields of each VWBOBapi in the order readBOBapiListFromStream
 * reads them, followed by its parameter list.
 */
public void writeBOBapiListToStream(Vector tempVector, DataOutputStream outputStream)
                                                                          throws IOException
  {
  int nbrColumns = 0;
  VWBOBapi tempName;
  
    // Obtain the number of columns
  nbrColumns = tempVector.size(); 

  // write the number of columns
  writeFieldToStream((new Integer(nbrColumns)).toString(), outputStream);
  
    // write fields
  String colName;
  for (int colNbr = 0; colNbr < nbrColumns; colNbr++)
    {
    tempName = (VWBOBapi)tempVector.elementAt(colNbr);

    // Internal Bapi Name
    colName = tempName.getInternalName();
    writeFieldToStream(colName, outputStream);
    
    // External Bapi Name
	colName = tempName.getExternalName();
	writeFieldToStream(colName, outputStream);
	
	// Bapi Short Description
	colName = tempName.getShortDescription();
	writeFieldToStream(colName, outputStream); 
		
	// IsInstanceDependent
	colName = (new Integer(tempName.getIsInstanceDependent()?1:0)).toString();
	writeFieldToStream(colName, outputStream); 	
	
	// CreatedRelease
	colName = tempName.getCreatedRelease();
	writeFieldToStream(colName, outputStream);
	
	// RfcName
	colName = tempName.getRfcName();
	writeFieldToStream(colName, outputStream);
	
	// ObsoletedRelease
	colName = tempName.getObsoletedRelease();
	writeFieldToStream(colName, outputStream);
	
    // bapiParamList must be non-null, since writeBapiParamListToStream calls size() on it.
    writeBapiParamListToStream(tempName.bapiParamList, outputStream);

    } // for()
	
  } // writeBOBapiListToStream()

/**
 * Builds and returns a new vector rather than appending to a member list; the caller stores it in
 * a node's bapiList.
 */
public Vector readBOBapiListFromStream(DataInputStream inputStream) throws IOException
  {
  VWBOBapi tempName;
  String tempStr;
  int number_of_fields;
  Vector tempVector = new Vector();
  
  tempStr = readFieldFromStream(inputStream);
  number_of_fields = Integer.parseInt(tempStr);
  
  // read in each field
  for (int i = 0; i < number_of_fields; i++)
    {
    // create VWBOBapi
    tempName = new VWBOBapi();
    
    // read name and add to tempName
    tempStr = readFieldFromStream(inputStream);
    tempName.setInternalName(tempStr);

    tempStr = readFieldFromStream(inputStream);
    tempName.setExternalName(tempStr);
	
	tempStr = readFieldFromStream(inputStream);
    tempName.setShortDescription(tempStr);
   
    tempStr = readFieldFromStream(inputStream);
	// Any positive number means instance dependent, matching the 1 or 0 the writer sends.
	tempName.setIsInstanceDependent(Integer.parseInt(tempStr.trim())>0);
      
    tempStr = readFieldFromStream(inputStream);
    tempName.setCreatedRelease(tempStr);
	
    tempStr = readFieldFromStream(inputStream);
    tempName.setRfcName(tempStr);

    tempStr = readFieldFromStream(inputStream);
    tempName.setObsoletedRelease(tempStr);

    tempName.bapiParamList = readBapiParamListFromStream(inputStream);
	
    tempVector.addElement(tempName);
    } // for()
	
  return tempVector;
  
  } // readBOBapiListFromStream()

/**
 * A count field, then for each VWBapiParam eleven prefixed fields, followed by the simple field
 * description list and the structure element list, both sized recursively with the same
 * count-then-entries layout.
 */
public int calculateBapiParamListSize(Vector tempVector)
  {
  VWBapiParam tempName;
  int bytesToSend = 0;
  int varNbr = 0;
  
  // add base info
  bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	 

  // add number of parameters
  int nbrColumns = tempVector.size();
  String numberOfColumns = String.valueOf(nbrColumns);
  bytesToSend += numberOfColumns.length() * CHAR_SIZE;

  // add attribute fields
  for (int fieldNbr = 0; fieldNbr < nbrColumns; fieldNbr++)
  {
	tempName = (VWBapiParam)tempVector.elementAt(fieldNbr);
	
    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;		
	varNbr = tempName.getInternalName().length();
	bytesToSend += varNbr * CHAR_SIZE;

    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	
    varNbr = tempName.getExternalName().length();
	bytesToSend += varNbr * CHAR_SIZE;

    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;
    varNbr = tempName.getParamUsage().length();
    bytesToSend += varNbr * CHAR_SIZE;

    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	 	
    varNbr = (new Integer(tempName.getIsKeyField()?1:0)).toString().length();
    bytesToSend += varNbr * CHAR_SIZE;

    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	 
    varNbr = (new Integer(tempName.getIsMandatory()?1:0)).toString().length();
	bytesToSend += varNbr * CHAR_SIZE;
		
    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;		
	varNbr = (new Integer(tempName.getIsTable()?1:0)).toString().length();
	bytesToSend += varNbr * CHAR_SIZE;
	
    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	
    varNbr = (new Integer(tempName.getIsStructure()?1:0)).toString().length();
    bytesToSend += varNbr * CHAR_SIZE;

    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	 	 	
    varNbr = tempName.getRfcName().length();
	bytesToSend += varNbr * CHAR_SIZE;

    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	 	 	 	
    varNbr = tempName.getRfcStruct().length();
	bytesToSend += varNbr * CHAR_SIZE;
	
    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	 	 	 	 	
    varNbr = tempName.getRfcField().length();
    bytesToSend += varNbr * CHAR_SIZE;	
	
    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	 	 	 	 	 	
    varNbr = tempName.getShortDescription().length();
    bytesToSend += varNbr * CHAR_SIZE;

    // Both nested lists must be non-null, since their calculators call size().
    bytesToSend += calculateRfcFieldDescListSize(tempName.simpleFieldDesc);
	
    bytesToSend += calculateRfcStElemDescListSize(tempName.structDescList);

  } // for()

  return bytesToSend;
  
  } // calculateBapiParamListSize()

/**
 * For each parameter, writes eleven fields in a fixed order, then simpleFieldDesc and
 * structDescList; readBapiParamListFromStream expects exactly that order.
 */
public void writeBapiParamListToStream(Vector tempVector, DataOutputStream outputStream)
                                                                         throws IOException
  {
  int nbrColumns = 0;
  VWBapiParam tempName;

  // Obtain the number of columns
  nbrColumns = tempVector.size(); 

  // write the number of columns
  writeFieldToStream((new Integer(nbrColumns)).toString(), outputStream);
  
  // write fields
  String colName;
  for (int colNbr = 0; colNbr < nbrColumns; colNbr++)
    {
    tempName = (VWBapiParam)tempVector.elementAt(colNbr);

    // Internal Parameter Name
    colName = tempName.getInternalName();
    writeFieldToStream(colName, outputStream);
    
    // External Parameter Name
	colName = tempName.getExternalName();
	writeFieldToStream(colName, outputStream);

    // Parameter Usage
	colName = tempName.getParamUsage();
    writeFieldToStream(colName, outputStream);
	
    // Parameter IsKeyField
	colName = (new Integer(tempName.getIsKeyField()?1:0)).toString();
    writeFieldToStream(colName, outputStream);
	
    // Parameter IsMandatory
	colName = (new Integer(tempName.getIsMandatory()?1:0)).toString();
    writeFieldToStream(colName, outputStream); 
	
    // Parameter IsTable
	colName = (new Integer(tempName.getIsTable()?1:0)).toString();
    writeFieldToStream(colName, outputStream);
	
    // Parameter IsStructure
	colName = (new Integer(tempName.getIsStructure()?1:0)).toString();
    writeFieldToStream(colName, outputStream);

    // Parameter RfcName
	colName = tempName.getRfcName();
    writeFieldToStream(colName, outputStream);

    // Parameter RfcStruct
	colName = tempName.getRfcStruct();
    writeFieldToStream(colName, outputStream);

    // Parameter RfcField
	colName = tempName.getRfcField();
    writeFieldToStream(colName, outputStream);
	
    // Parameter Short Description
	colName = tempName.getShortDescription();
    writeFieldToStream(colName, outputStream);
	
	// Simple Field Description List
	writeRfcFieldDescListToStream(tempName.simpleFieldDesc, outputStream);
	
	// Structure Description List
	writeRfcStElemDescListToStream(tempName.structDescList, outputStream);

    } // for()
	
  } // writeBapiParamListToStream()

/**
 * Returns a new vector of VWBapiParam entries. The four flag fields are restored with a
 * greater-than-zero test, and the two nested lists are read last.
 */
public Vector readBapiParamListFromStream(DataInputStream inputStream) throws IOException
  {
  VWBapiParam tempName;
  String tempStr;
  int number_of_fields;
  Vector tempVector = new Vector();
  
  tempStr = readFieldFromStream(inputStream);
  number_of_fields = Integer.parseInt(tempStr);
  
  // read in each field
  for (int i = 0; i < number_of_fields; i++)
    {
    // create VWBapiParam
    tempName = new VWBapiParam();
  
    // read name and add to tempName
    tempStr = readFieldFromStream(inputStream);
    tempName.setInternalName(tempStr);

    tempStr = readFieldFromStream(inputStream);
    tempName.setExternalName(tempStr);
	
	tempStr = readFieldFromStream(inputStream);
    tempName.setParamUsage(tempStr);
	
    tempStr = readFieldFromStream(inputStream);
	tempName.setIsKeyField(Integer.parseInt(tempStr.trim())>0);
	
    tempStr = readFieldFromStream(inputStream);
	tempName.setIsMandatory(Integer.parseInt(tempStr.trim())>0);
                    
    tempStr = readFieldFromStream(inputStream);
	tempName.setIsTable(Integer.parseInt(tempStr.trim())>0);
	
    tempStr = readFieldFromStream(inputStream);
	tempName.setIsStructure(Integer.parseInt(tempStr.trim())>0);

    tempStr = readFieldFromStream(inputStream);
    tempName.setRfcName(tempStr);
	
    tempStr = readFieldFromStream(inputStream);
    tempName.setRfcStruct(tempStr);

    tempStr = readFieldFromStream(inputStream);
    tempName.setRfcField(tempStr);
	
    tempStr = readFieldFromStream(inputStream);
    tempName.setShortDescription(tempStr);
	
	// The simple field descriptions come before the structure elements, as written.
	tempName.simpleFieldDesc = readRfcFieldDescListFromStream(inputStream);
	
	tempName.structDescList = readRfcStElemDescListFromStream(inputStream);
    
	tempVector.addElement(tempName);
    } // for()
	
  return tempVector;
  
  } // readBapiParamListFromStream()

/**
 * For each structure element: structure name, element name and a field description list, which is
 * kept in the element's internalBapiNameList field.
 */
public int calculateRfcStElemDescListSize(Vector tempVector)
  {
  VWRfcStElemDesc tempName;
  int bytesToSend = 0;
  int varNbr = 0;
  
  // add base info
  bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	 

  // add number of structure elements
  int nbrColumns = tempVector.size();
  String numberOfColumns = String.valueOf(nbrColumns);
  bytesToSend += numberOfColumns.length() * CHAR_SIZE;

  // add attribute fields
  for (int fieldNbr = 0; fieldNbr < nbrColumns; fieldNbr++)
  {
	tempName = (VWRfcStElemDesc)tempVector.elementAt(fieldNbr);
	
    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;		
	varNbr = tempName.getStructureName().length();
	bytesToSend += varNbr * CHAR_SIZE;

    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	
    varNbr = tempName.getElementName().length();
	bytesToSend += varNbr * CHAR_SIZE;

    // The element's fields reuse the field-description layout of simpleFieldDesc.
    bytesToSend += calculateRfcFieldDescListSize(tempName.internalBapiNameList);

  } // for()

  return bytesToSend;
  
  } // calculateRfcStElemDescListSize()

/**
 * Writes the count, then for each VWRfcStElemDesc its two names and its field description list.
 */
public void writeRfcStElemDescListToStream(Vector tempVector, DataOutputStream outputStream)
                                                                          throws IOException
  {
  int nbrColumns = 0;
  VWRfcStElemDesc tempName;

  // Obtain the number of columns
  nbrColumns = tempVector.size(); 

  // write the number of columns
  writeFieldToStream((new Integer(nbrColumns)).toString(), outputStream);
  
  // write fields
  String colName;
  for (int colNbr = 0; colNbr < nbrColumns; colNbr++)
    {
    tempName = (VWRfcStElemDesc)tempVector.elementAt(colNbr);

	// Structure Name
    colName = tempName.getStructureName();
    writeFieldToStream(colName, outputStream);
	
	// Element Name
    colName = tempName.getElementName();
    writeFieldToStream(colName, outputStream);

	// Element Fields List
	writeRfcFieldDescListToStream(tempName.internalBapiNameList, outputStream);

    } // for()
	
  } // writeRfcStElemDescListToStream()

/**
 * Returns a new vector of VWRfcStElemDesc entries, each with its field descriptions read into
 * internalBapiNameList.
 */
public Vector readRfcStElemDescListFromStream(DataInputStream inputStream) throws IOException
  {
  VWRfcStElemDesc tempName;
  String tempStr;
  int number_of_fields;
  Vector tempVector = new Vector();
  
  tempStr = readFieldFromStream(inputStream);
  number_of_fields = Integer.parseInt(tempStr);
  
  // read in each field
  for (int i = 0; i < number_of_fields; i++)
    {
    // create VWRfcStElemDesc
    tempName = new VWRfcStElemDesc();
  
    // read name and add to tempName
    tempStr = readFieldFromStream(inputStream);
    tempName.setStructureName(tempStr);

    tempStr = readFieldFromStream(inputStream);
    tempName.setElementName(tempStr);
	
	// Replaces the element's list with the freshly read vector.
	tempName.internalBapiNameList = readRfcFieldDescListFromStream(inputStream);
    
	tempVector.addElement(tempName);
    } // for()
	
  return tempVector;
  
  } // readRfcStElemDescListFromStream()

/**
 * A count field, then for each field description eight fields: six numbers sized by their decimal
 * text and two text values. One entry with single-digit numbers and empty text costs 12 + 80 + 12
 * = 104 bytes.
 */
public int calculateRfcFieldDescListSize(Vector tempVector)
  {
  VWRfcFieldDesc tempName;
  int bytesToSend = 0;
  int varNbr = 0;
  
  // add base info
  bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	 

  // add number of field descriptions
  int nbrColumns = tempVector.size();
  String numberOfColumns = String.valueOf(nbrColumns);
  bytesToSend += numberOfColumns.length() * CHAR_SIZE;

  // add attribute fields
  for (int fieldNbr = 0; fieldNbr < nbrColumns; fieldNbr++)
  {
	tempName = (VWRfcFieldDesc)tempVector.elementAt(fieldNbr);
	
    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;		
	varNbr = (new Long(tempName.getOrdinal())).toString().length();
	bytesToSend += varNbr * CHAR_SIZE;

    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	
    varNbr = (new Long(tempName.getDataType())).toString().length();
	bytesToSend += varNbr * CHAR_SIZE;

    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;
    varNbr = (new Long(tempName.getInternalFieldLength())).toString().length();
    bytesToSend += varNbr * CHAR_SIZE;
	
    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	
    varNbr = (new Long(tempName.getPrecision())).toString().length();
    bytesToSend += varNbr * CHAR_SIZE;

    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;
    varNbr = (new Long(tempName.getScale())).toString().length();
    bytesToSend += varNbr * CHAR_SIZE;

    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	
	varNbr = tempName.getValueType().length();
	bytesToSend += varNbr * CHAR_SIZE;	

    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	
    varNbr = tempName.getValue().length();
	bytesToSend += varNbr * CHAR_SIZE;	

    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	
    varNbr = (new Long(tempName.getAssociatedSourceField())).toString().length();
    bytesToSend += varNbr * CHAR_SIZE;

  } // for()

  return bytesToSend;
	
  } // calculateRfcFieldDescListSize()

/**
 * Writes the count, then ordinal, data type, field length, precision, scale, value type, value and
 * associated source field for each entry, the order the reader expects.
 */
public void writeRfcFieldDescListToStream(Vector tempVector, DataOutputStream outputStream)
                                                                          throws IOException
  {
  int nbrColumns = 0;
  VWRfcFieldDesc tempName;
  
    // Obtain the number of columns
  nbrColumns = tempVector.size(); 

  // write the number of columns
  writeFieldToStream((new Integer(nbrColumns)).toString(), outputStream);
  
    // write fields
  String colName;
  for (int colNbr = 0; colNbr < nbrColumns; colNbr++)
    {
    tempName = (VWRfcFieldDesc)tempVector.elementAt(colNbr);

    // Ordinal
    colName = (new Long(tempName.getOrdinal())).toString();
    writeFieldToStream(colName, outputStream);
    
    // Data Type
    colName = (new Long(tempName.getDataType())).toString();
    writeFieldToStream(colName, outputStream);
    
	// Field Length
    colName = (new Long(tempName.getInternalFieldLength())).toString();
    writeFieldToStream(colName, outputStream);
	
	// Precision
    colName = (new Long(tempName.getPrecision())).toString();
    writeFieldToStream(colName, outputStream);
	
	// Scale
    colName = (new Long(tempName.getScale())).toString();
    writeFieldToStream(colName, outputStream);
	
	// ValueType
	colName = tempName.getValueType();
	writeFieldToStream(colName, outputStream);
	
	// Value
	colName = tempName.getValue();
	writeFieldToStream(colName, outputStream);
    	
    // AssociatedSourceField
    colName = (new Long(tempName.getAssociatedSourceField())).toString();
    writeFieldToStream(colName, outputStream);
	
    } // for()
	
  } // writeRfcFieldDescListToStream()

/**
 * Returns a new vector of VWRfcFieldDesc entries; the caller stores it in simpleFieldDesc or in a
 * structure element.
 */
public Vector readRfcFieldDescListFromStream(DataInputStream inputStream) throws IOException
  {
  VWRfcFieldDesc tempName;
  String tempStr;
  int number_of_fields;
  Vector tempVector = new Vector();
  
  tempStr = readFieldFromStream(inputStream);
  number_of_fields = Integer.parseInt(tempStr);
  
  // read in each field
  for (int i = 0; i < number_of_fields; i++)
    {
    // create VWRfcFieldDesc
    tempName = new VWRfcFieldDesc();
    
    // read name and add to tempName
    tempStr = readFieldFromStream(inputStream);
    // The six numeric fields are trimmed and parsed with Integer.parseInt; the value type and
    // value stay text.
    tempName.setOrdinal(Integer.parseInt(tempStr.trim()));

    tempStr = readFieldFromStream(inputStream);
    tempName.setDataType(Integer.parseInt(tempStr.trim()));

    tempStr = readFieldFromStream(inputStream);
    tempName.setInternalFieldLength(Integer.parseInt(tempStr.trim()));
	
	tempStr = readFieldFromStream(inputStream);
    tempName.setPrecision(Integer.parseInt(tempStr.trim()));
	
	tempStr = readFieldFromStream(inputStream);
    tempName.setScale(Integer.parseInt(tempStr.trim()));
	
	tempStr = readFieldFromStream(inputStream);
    tempName.setValueType(tempStr);

	tempStr = readFieldFromStream(inputStream);
    tempName.setValue(tempStr);

	tempStr = readFieldFromStream(inputStream);
    tempName.setAssociatedSourceField(Integer.parseInt(tempStr.trim()));
    
	tempVector.addElement(tempName);
    } // for()
	
  return tempVector;
  
  } // readRfcFieldDescListFromStream()

/**
 * A count field, then for each VWWSAData its schema name, web site ID, data import ID and import
 * name, with the IDs sized by their decimal text. One entry S, 7, 12, X costs 12 + 12 + 12 + 14 +
 * 12 = 62 bytes.
 */
public int calculateWSADataListSize()
  {
  VWWSAData tempName;
  int bytesToSend = 0;
  int varNbr = 0;
  
  // add base info
  bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	 //var num

  // add number of WSA data entries
  int nbrColumns = WSADataList.size();
  String numberOfColumns = String.valueOf(nbrColumns);
  bytesToSend += numberOfColumns.length() * CHAR_SIZE;

  // add attribute fields
  for (int fieldNbr = 0; fieldNbr < nbrColumns; fieldNbr++)
  {
	tempName = (VWWSAData)WSADataList.elementAt(fieldNbr);
	
    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;		
	varNbr = tempName.getSchemaName().length();
	bytesToSend += varNbr * CHAR_SIZE;

    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	
    varNbr = (new Long(tempName.getWebSiteID())).toString().length();
	bytesToSend += varNbr * CHAR_SIZE;

    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;	
    varNbr = (new Long(tempName.getDataImportID())).toString().length();
	bytesToSend += varNbr * CHAR_SIZE;
    
    bytesToSend += FIELD_SIZE_LEN * CHAR_SIZE;		
	varNbr = tempName.getDataImportName().length();
	bytesToSend += varNbr * CHAR_SIZE;

  } // for()

  return bytesToSend;
	
  } // calculateWSADataListSize()

/**
 * Writes the count, then the four fields of each VWWSAData in the order readWSADataListFromStream
 * reads them.
 */
public void writeWSADataListToStream(DataOutputStream outputStream) throws IOException
  {
  VWWSAData tempName;
  int nbrColumns = 0;

  
  // Obtain the number of columns
  nbrColumns = WSADataList.size();

  // write the number of columns
  writeFieldToStream((new Integer(nbrColumns)).toString(), outputStream);
  
  // write fields
  String colName;
  for (int colNbr = 0; colNbr < nbrColumns; colNbr++)
    {
    tempName = (VWWSAData)WSADataList.elementAt(colNbr);

	// Schema Name
    colName = tempName.getSchemaName();
    writeFieldToStream(colName, outputStream);
	
	// WebSiteID
    colName = (new Long(tempName.getWebSiteID())).toString();
    writeFieldToStream(colName, outputStream);
	
	// Data Import ID
    colName = (new Long(tempName.getDataImportID())).toString();
    writeFieldToStream(colName, outputStream);

	// Data Import Name
    colName = tempName.getDataImportName();	
    writeFieldToStream(colName, outputStream);

    } // for()

  } // writeWSADataListToStream()

/**
 * Appends one VWWSAData per counted entry to WSADataList, parsing both IDs with Integer.parseInt
 * after trim.
 */
public void readWSADataListFromStream(DataInputStream inputStream) throws IOException
  {
  VWWSAData tempName;
  String tempStr;
  int number_of_fields;
  
  tempStr = readFieldFromStream(inputStream);
  number_of_fields = Integer.parseInt(tempStr);
  
  // read in each field
  for (int i = 0; i < number_of_fields; i++)
    {
    // create VWWSAData
    tempName = new VWWSAData();
    // read name and add to tempName
    tempStr = readFieldFromStream(inputStream);
    tempName.setSchemaName(tempStr);

    tempStr = readFieldFromStream(inputStream);
    tempName.setWebSiteID(Integer.parseInt(tempStr.trim()));
	
    tempStr = readFieldFromStream(inputStream);
    tempName.setDataImportID(Integer.parseInt(tempStr.trim()));
    
	tempStr = readFieldFromStream(inputStream);
    tempName.setDataImportName(tempStr);

    // Appended after any entries already in WSADataList, which is empty after reset.
    WSADataList.addElement(tempName);
    } // for()
	
  } // readWSADataListFromStream()


  } // VWBaseMessage
