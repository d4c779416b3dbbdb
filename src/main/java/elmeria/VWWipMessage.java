package elmeria;

import db2_vw_ddd.DDDTimeStamp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Vector;

/**
 * A WIP message carries the base message plus step fields written as text, packed and unpacked in
 * a fixed order after the base part.
 */
public class VWWipMessage extends VWBaseMessage {
	
	// constants
	public static final int created = 0;
	public static final int scheduled = 1;
	public static final int populating = 2;
	public static final int retrying = 3;
	public static final int completed = 4;
	public static final int error = 5;
	public static final int cancelled = 6;
	public static final int purging = 7;
	public static final int deleted = 8;
	
	
	// data members

	private int BEStatus;

	private String sourceDBName;
	private int sourceDBType;

	private String targetDBName;
	private int targetDBType;

	private int retryCount;
	private int rowCountSoFar;
	private int byteCountSoFar;
	
	private DDDTimeStamp scheduledTime;	
	private DDDTimeStamp completedTime;

	private String agentSiteName;

	private String targetIRDDDName;
	private int BVType;
	private int stepGroupType;
	private String processName;

  // public constructors

  public VWWipMessage()
  {
    super();

		// Resetting at construction gives every string field an empty value and both times the
		// creation time, so a new instance can be sized and packed at once.
		this.reset();
  }

  // public reset method
  
  public void reset() {
  	
    // call the base class method
    super.reset();
  	
    this.setBEStatus(created);
    this.setSourceDBName("");
    this.setSourceDBType(0);
  	
    this.setTargetDBName("");
    this.setTargetDBType(0);
  	
    this.setRetryCount(0);
    this.setRowCountSoFar(0);
    this.setByteCountSoFar(0);

    // One DDDTimeStamp instance is shared by both times. Changing it through either getter changes
    // both, until one setter replaces it.
    DDDTimeStamp aDDDTimeStamp = new DDDTimeStamp(); aDDDTimeStamp.timeStamp();
    this.setScheduledTime(aDDDTimeStamp);
    this.setCompletedTime(aDDDTimeStamp);
    
    this.setAgentSiteName("");
    
    this.setTargetIRDDDName("");
    this.setBVType(0);
    this.setStepGroupType(0);
    this.setProcessName("");
    
    // message type code of the WIP message
    this.setMessageType(MSGTYPE_WIP);  	
  }

  // get/set methods for different fields

  public void setBEStatus(int aIn) {
  	this.BEStatus = aIn;
  }

  public int getBEStatus() {
  	return this.BEStatus;
  }




  public void setSourceDBName(String aIn) {
  	this.sourceDBName = aIn;
  }

  public String getSourceDBName() {
  	return this.sourceDBName;
  }
  
  
  
  public void setSourceDBType(int aIn) {
  	this.sourceDBType = aIn;
  }

  public int getSourceDBType() {
  	return this.sourceDBType;
  }


  public void setTargetDBName(String aIn) {
  	this.targetDBName = aIn;
  }

  public String getTargetDBName() {
  	return this.targetDBName;
  }
  
  
  
  public void setTargetDBType(int aIn) {
  	this.targetDBType = aIn;
  }

  public int getTargetDBType() {
  	return this.targetDBType;
  }


  public void setRetryCount(int aIn) {
  	this.retryCount = aIn;
  }

  public int getRetryCount() {
  	return this.retryCount;
  }
  
  
  
  public void setRowCountSoFar(int aIn) {
  	this.rowCountSoFar = aIn;
  }

  public int getRowCountSoFar() {
  	return this.rowCountSoFar;
  }
  
  
  
  public void setByteCountSoFar(int aIn) {
  	this.byteCountSoFar = aIn;
  }

  public int getByteCountSoFar() {
  	return this.byteCountSoFar;
  }


  public void setScheduledTime(DDDTimeStamp aIn) {
  	this.scheduledTime = aIn;
  }

  public DDDTimeStamp getScheduledTime() {
  	return this.scheduledTime;
  }
  
  
  
  public void setCompletedTime(DDDTimeStamp aIn) {
  	this.completedTime = aIn;
  }

  public DDDTimeStamp getCompletedTime() {
  	return this.completedTime;
  }
  
  
  
  public void setAgentSiteName(String aIn) {
  	this.agentSiteName = aIn;
  }

  public String getAgentSiteName() {
  	return this.agentSiteName;
  }



  public void setTargetIRDDDName(String aIn) {
  	this.targetIRDDDName = aIn;
  }

  public String getTargetIRDDDName() {
  	return this.targetIRDDDName;
  }
  
  
  
  public void setBVType(int aIn) {
  	this.BVType = aIn;
  }

  public int getBVType() {
  	return this.BVType;
  }
  
  
  
  public void setStepGroupType(int aIn) {
  	this.stepGroupType = aIn;
  }

  public int getStepGroupType() {
  	return this.stepGroupType;
  }
  



  public void setProcessName(String aIn) {
  	this.processName = aIn;
  }

  public String getProcessName() {
  	return this.processName;
  }
  

  // public method which calculates the size of the (attribute) fields in this object instance

  public int calculateSize()
  {
  	// Each field adds a fixed 10 plus 2 per character of its text form. For example, BEStatus -1
  	// gives "-1", so 10 + 2*2 = 14, and a source DB name of "SAMPLE" gives 10 + 6*2 = 22. The
  	// fields here match those of packMessage and unpackMessage, so a field added to one must be
  	// added to all three at the same position.
  	int aReturn = 0;
  	aReturn = super.calculateSize();

		// the BEStatus data member

		aReturn = aReturn + FIELD_SIZE_LEN * CHAR_SIZE;
		// Long and Integer give the same decimal text for an int, so this length matches what
		// packMessage writes with Integer.
		aReturn = aReturn + (new Long(this.getBEStatus())).toString().length()*CHAR_SIZE;


		// the SourceDBName data member

		aReturn = aReturn + FIELD_SIZE_LEN * CHAR_SIZE;
		// String fields must not be null here or in packMessage, or length() throws
		// NullPointerException. reset fills them with empty strings, which count 10 each.
		aReturn = aReturn + this.getSourceDBName().length()*CHAR_SIZE;

		// the SourceDBType data member

		aReturn = aReturn + FIELD_SIZE_LEN * CHAR_SIZE;
		aReturn = aReturn + (new Integer(this.getSourceDBType())).toString().length()*CHAR_SIZE;
		
		
		// the TargetDBName data member

		aReturn = aReturn + FIELD_SIZE_LEN * CHAR_SIZE;
		aReturn = aReturn + this.getTargetDBName().length()*CHAR_SIZE;

		// the TargetDBType data member

		aReturn = aReturn + FIELD_SIZE_LEN * CHAR_SIZE;
		aReturn = aReturn + (new Integer(this.getTargetDBType())).toString().length()*CHAR_SIZE;
		
		
		// the RetryCount data member

		aReturn = aReturn + FIELD_SIZE_LEN * CHAR_SIZE;
		aReturn = aReturn + (new Integer(this.getRetryCount())).toString().length()*CHAR_SIZE;


		// the RowCountSoFar data member

		aReturn = aReturn + FIELD_SIZE_LEN * CHAR_SIZE;
		aReturn = aReturn + (new Integer(this.getRowCountSoFar())).toString().length()*CHAR_SIZE;


		// the ByteCountSoFar data member

		aReturn = aReturn + FIELD_SIZE_LEN * CHAR_SIZE;
		aReturn = aReturn + (new Integer(this.getByteCountSoFar())).toString().length()*CHAR_SIZE;


		// the ScheduledTime data member

		aReturn = aReturn + FIELD_SIZE_LEN * CHAR_SIZE;
		aReturn = aReturn + (new Long(this.getScheduledTime().get_Stamp())).toString().length()*CHAR_SIZE;


		// the CompletedTime data member

		aReturn = aReturn + FIELD_SIZE_LEN * CHAR_SIZE;
		aReturn = aReturn + (new Long(this.getCompletedTime().get_Stamp())).toString().length()*CHAR_SIZE;




		// the AgentSiteName data member

		aReturn = aReturn + FIELD_SIZE_LEN * CHAR_SIZE;
		aReturn = aReturn + this.getAgentSiteName().length()*CHAR_SIZE;



		// the TargetIRDDDName data member

		aReturn = aReturn + FIELD_SIZE_LEN * CHAR_SIZE;
		aReturn = aReturn + this.getTargetIRDDDName().length()*CHAR_SIZE;

		// the BVType data member

		aReturn = aReturn + FIELD_SIZE_LEN * CHAR_SIZE;
		aReturn = aReturn + (new Integer(this.getBVType())).toString().length()*CHAR_SIZE;



		// the StepGroupType data member

		aReturn = aReturn + FIELD_SIZE_LEN * CHAR_SIZE;
		aReturn = aReturn + (new Integer(this.getStepGroupType())).toString().length()*CHAR_SIZE;



		// the ProcessName data member

		aReturn = aReturn + FIELD_SIZE_LEN * CHAR_SIZE;
		aReturn = aReturn + this.getProcessName().length()*CHAR_SIZE;
		
		
		return aReturn;
  }

	// public method to marshall the WIP Message into the given stream
	
	public void packMessage(DataOutputStream aDataOutputStream, int aMessageSize) throws IOException  {
	
		// pack the base part
		super.packMessage(aDataOutputStream, aMessageSize);		

		// PACK THE BEStatus ATTRIBUTE

		this.writeFieldToStream((new Integer(this.getBEStatus())).toString(), aDataOutputStream);

		// PACK THE Source DB Name ATTRIBUTE

		this.writeFieldToStream((this.getSourceDBName().toString()), aDataOutputStream);

		// PACK THE Source DB Type ATTRIBUTE

		this.writeFieldToStream((new Integer(this.getSourceDBType())).toString(), aDataOutputStream);



		// PACK THE Target DB Name ATTRIBUTE

		this.writeFieldToStream((this.getTargetDBName().toString()), aDataOutputStream);

		// PACK THE Target DB Type ATTRIBUTE

		this.writeFieldToStream((new Integer(this.getTargetDBType())).toString(), aDataOutputStream);


		// PACK THE RetryCount ATTRIBUTE

		this.writeFieldToStream((new Integer(this.getRetryCount())).toString(), aDataOutputStream);

		// PACK THE RowCountSoFar ATTRIBUTE

		this.writeFieldToStream((new Integer(this.getRowCountSoFar())).toString(), aDataOutputStream);


		// PACK THE ByteCountSoFar ATTRIBUTE

		this.writeFieldToStream((new Integer(this.getByteCountSoFar())).toString(), aDataOutputStream);


		// PACK THE ScheduledTime ATTRIBUTE

		this.writeFieldToStream((new Long(this.getScheduledTime().get_Stamp())).toString(), aDataOutputStream);


		// PACK THE CompletedTime ATTRIBUTE

		this.writeFieldToStream((new Long(this.getCompletedTime().get_Stamp())).toString(), aDataOutputStream);


		// PACK THE AgentSiteName ATTRIBUTE

		this.writeFieldToStream((this.getAgentSiteName().toString()), aDataOutputStream);




		// PACK THE TargetIRDDDName ATTRIBUTE

		this.writeFieldToStream((this.getTargetIRDDDName().toString()), aDataOutputStream);

		// PACK THE BVType ATTRIBUTE

		this.writeFieldToStream((new Integer(this.getBVType())).toString(), aDataOutputStream);

		// PACK THE StepGroupType ATTRIBUTE

		this.writeFieldToStream((new Integer(this.getStepGroupType())).toString(), aDataOutputStream);

		// PACK THE ProcessName ATTRIBUTE

		this.writeFieldToStream((this.getProcessName().toString()), aDataOutputStream);

	}

	// public method to unmarshall the WIP message from the given stream

	public void unpackMessage(DataInputStream aDataInputStream) throws IOException {
	
		// unpack the base part
		super.unpackMessage(aDataInputStream);

		// unpack the BEStatus field
		this.setBEStatus(Integer.parseInt(((this.readFieldFromStream(aDataInputStream)).trim())));

		// unpack the Source DB Name field
		this.setSourceDBName(this.readFieldFromStream(aDataInputStream));

		// unpack the Source DB Type field
		this.setSourceDBType(Integer.parseInt(((this.readFieldFromStream(aDataInputStream)).trim())));


		// unpack the Target DB Name field
		this.setTargetDBName(this.readFieldFromStream(aDataInputStream));

		// unpack the Target DB Type field
		this.setTargetDBType(Integer.parseInt(((this.readFieldFromStream(aDataInputStream)).trim())));


		// unpack the RetryCount field
		this.setRetryCount(Integer.parseInt(((this.readFieldFromStream(aDataInputStream)).trim())));

		// unpack the RowCountSoFar field
		this.setRowCountSoFar(Integer.parseInt(((this.readFieldFromStream(aDataInputStream)).trim())));


		// unpack the ByteCountSoFar field
		this.setByteCountSoFar(Integer.parseInt(((this.readFieldFromStream(aDataInputStream)).trim())));


		// unpack the ScheduledTime field
		DDDTimeStamp aDDDTimeStamp1 = new DDDTimeStamp();
		// Numeric fields are trimmed before parsing, but strings are kept as read. Text that is
		// not a number throws NumberFormatException, which is not an IOException and passes out of
		// this method. Each time gets its own DDDTimeStamp, so after unpacking the two times are
		// separate objects.
		aDDDTimeStamp1.set_Stamp(Long.parseLong(((this.readFieldFromStream(aDataInputStream)).trim())));
		this.setScheduledTime(aDDDTimeStamp1);


		// unpack the CompletedTime field
		DDDTimeStamp aDDDTimeStamp2 = new DDDTimeStamp();
		aDDDTimeStamp2.set_Stamp(Long.parseLong(((this.readFieldFromStream(aDataInputStream)).trim())));
		this.setCompletedTime(aDDDTimeStamp2);



		// unpack the AgentSiteName field
		this.setAgentSiteName(this.readFieldFromStream(aDataInputStream));



		// unpack the TargetIRDDDName field
		this.setTargetIRDDDName(this.readFieldFromStream(aDataInputStream));

		// unpack the BVType field
		this.setBVType(Integer.parseInt(((this.readFieldFromStream(aDataInputStream)).trim())));


		// unpack the StepGroupType field
		this.setStepGroupType(Integer.parseInt(((this.readFieldFromStream(aDataInputStream)).trim())));




		// unpack the ProcessName field
		this.setProcessName(this.readFieldFromStream(aDataInputStream));



	}

	/**
	 * Sends this message as a 4-byte size from writeInt followed by the packed fields. The outcome
	 * comes back through the returned VWRC instead of an exception: code 0 on success, 6105 for an
	 * unknown host, 6200 when the socket or its stream cannot be had, and 6110 when writing fails.
	 */
	public VWRC send(int aDBConnectionTimeOut) {

 		// create a vwrc instance and return if an error
 		VWRC aVWRC = new VWRC();

 		// first the socket to the vw wip queue
 		Socket aSocket = null;

 		// the Data Output stream to send data
 		DataOutputStream aDataOutputStream = null;
 		int aMessageSize = 0;

		// calculate the size of this message
 		aMessageSize = this.calculateSize();
 			
 		// a request goes to the destination queue, a reply back to the origin queue
 		String aHostName;
 		int aPortNum;
 		// A request goes to the destination queue and a reply back to the origin queue, so the
 		// request flag must be set correctly before sending.
 		if (this.getIsRequest() == true) {
 			aHostName = this.getDestQueueHost();
 			aPortNum = this.getDestQueuePort();
 		} else {
 			aHostName = this.getOriginQueueHost();
 			aPortNum = this.getOriginQueuePort();
 		}
 			
 		try {
 			aSocket = VWSocketFactory.giveMeASocket(aHostName, aPortNum);
 		} catch (UnknownHostException e) {
 			aVWRC.setCode(6105);
 				
 			// build the vapor ware message
 			Vector aVWMessage = new Vector();
 			aVWMessage.addElement(aHostName);
 			aVWMessage.addElement((new Integer(aPortNum)).toString());
 			aVWMessage.addElement((new Integer(0)).toString());
 			aVWMessage.addElement((new Integer(0)).toString());
 			aVWRC.setVWMessage(aVWMessage);

 			// build the system exception message
 			aVWRC.setSystemMessage(e.getMessage(), true);

 		} catch (IOException e) {
 			aVWRC.setCode(6200);
 			aVWRC.setSystemMessage(e.getMessage(), true);
 		}
	
 		// check the return code to ensure we have the socket
 		if (aVWRC.getCode() == 0) {	
	
 			// get a data output stream from the socket
 			try {
 				aDataOutputStream = new DataOutputStream(aSocket.getOutputStream());
 			} catch (IOException e) {
 				aVWRC.setCode(6200);
 				aVWRC.setSystemMessage(e.getMessage(), true);
 			}

 			// check the return code to ensure we have the output stream
 			if (aVWRC.getCode() == 0) {

 				// write out the message size
 				try {
 					aDataOutputStream.writeInt(aMessageSize);
 				} catch (IOException e) {
 					aVWRC.setCode(6110);
 					
 					// build the vapor ware message
 					Vector aVWMessage = new Vector();
 					aVWMessage.addElement(aHostName);
 					aVWMessage.addElement((new Integer(aPortNum)).toString());
 					// The third entry is the byte count being written: 4 for the size prefix here,
 					// and the full message size when packing fails.
 					aVWMessage.addElement((new Integer(4)).toString());
 					aVWRC.setVWMessage(aVWMessage);
					
 					// build the system exception message
 					aVWRC.setSystemMessage(e.getMessage(), true);

 				}

 				// check the return code
 				if (aVWRC.getCode() == 0) {
 					
 					// pack the present instance into the output stream
 					try {
 						this.packMessage(aDataOutputStream, aMessageSize);
 					} catch (IOException e) {
 						aVWRC.setCode(6110);
 						
 						Vector aVWMessage = new Vector();
 						aVWMessage.addElement(aHostName);
 						aVWMessage.addElement((new Integer(aPortNum)).toString());
 						aVWMessage.addElement((new Integer(aMessageSize)).toString());
 						aVWRC.setVWMessage(aVWMessage);
 						
 						// build the system exception message
 						aVWRC.setSystemMessage(e.getMessage(), true);
 					}
 				}
 				
 				// close the data output stream
 				try {
 					aDataOutputStream.close();
 				} catch (IOException ee) {
 				}

 			}
		
 			// close the socket
 			try {
 				// Reached whenever a socket was obtained, including when its output stream could
 				// not be had, so the socket is closed on every such path. Close errors here and on
 				// the stream are ignored and never change the return code.
 				aSocket.close();
 			} catch (IOException e) {
 			}
 		}

		return aVWRC;
	}


  // debugging public methods

  public void print() {

		// print the base part first
		super.print();
		System.out.println("======>>>>>> START VWWipMessage <<<<<<======");
		
  	System.out.println("Step (Business Edition) Status: " + this.getBEStatus());
  	System.out.println("                Source DB Name: " + this.getSourceDBName());
  	System.out.println("                Source DB Type: " + this.getSourceDBType());
  	System.out.println("                Target DB Name: " + this.getTargetDBName());
  	System.out.println("                Target DB Type: " + this.getTargetDBType());
  	System.out.println("                   Retry Count: " + this.getRetryCount());
  	System.out.println("             Current Row Count: " + this.getRowCountSoFar());
  	System.out.println("            Current Byte Count: " + this.getByteCountSoFar());
  	System.out.println("                Scheduled Time: " + this.getScheduledTime());
  	System.out.println("                Completed Time: " + this.getCompletedTime());

  	System.out.println("               Agent Site Name: " + this.getAgentSiteName());

  	System.out.println("Target Information Resource Name: " + this.getTargetIRDDDName());
  	System.out.println("     Step (Business View) Type: " + this.getBVType());
  	System.out.println("         Step Group Type: " + this.getStepGroupType());
  	System.out.println("            Process Name: " + this.getProcessName());

		System.out.println("======>>>>>> END VWWipMessage <<<<<<======");

  }




}
