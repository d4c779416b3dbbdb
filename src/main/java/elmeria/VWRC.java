package elmeria;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.support.AssistManager;
import com.ibm.db2.tools.conn.CommonConnectionPoolManager;
import com.ibm.db2.tools.conn.Context;

import db2_vw_ddd.DDDApp;

import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Vector;

/**
 * Superclass of all VW classes related to data access.  It is used directly
 * to create a context.
 * It contains methods to set return variables and messages related to
 * errors.
 *
 */
public class VWRC extends Context
{
	/** Handle of the native peer object */
	private int peer = 0;

	/** Flags associated with the native peer object */
	private int flags = 0;

	/** This field is the next VWRC in the chain of related instances */
	private VWRC next = null;

	/* Instance variable containing the exception first logged */
	private SQLException	firstException = null;

	/* Instance variable containing the first exception warning logged */
	private SQLWarning firstWarning = null;

	/** This field is the raw SQL that a context used in its processing */
	private Vector SQL = new Vector();

	/**
	 * These are this instance's own message texts; the getMessageText and hasMessage views combine
	 * them across the chain.
	 */
	private Vector messageText = new Vector();

	/** Whether messages should be resolved */
	private boolean resolveMessages = true;

    //  domain types
    public static final int DMNTYPE_WIN32        = 0;
    public static final int DMNTYPE_ODBC         = 1;
    public static final int DMNTYPE_DDD_INTERNAL = 2;
    public static final int DMNTYPE_RT_INTERNAL  = 3;
    public static final int DMNTYPE_BT_INTERNAL  = 4;
    public static final int DMNTYPE_SOCKETS      = 5;
    public static final int DMNTYPE_OS400        = 6;
    public static final int DMNTYPE_AIX          = 7;
    public static final int DMNTYPE_OS2          = 8;
    public static final int DMNTYPE_MVS          = 9;

	public static String STR_WIN32			= "Windows";
	public static String STR_ODBC			= "ODBC";
	public static String STR_DDD_INTERNAL	= "Dictionary/Directory Internal";
	public static String STR_RT_INTERNAL	= "Visual Warehouse Server";
	public static String STR_BT_INTERNAL	= "Visual Warehouse Client";
	public static String STR_SOCKETS		= "Sockets";

	/**
	 * If the library cannot be loaded, class initialization fails, and no native method can be
	 * used.
	 */
	static
	{
		System.loadLibrary( "dddjni" );
	}

    private native void peerInitialize();
    private native void peerFinalize();


    /**
     * Class constructor for VWRC
     */
    public VWRC()
    {
        super();

        //
        //  Create DD/D internal resource.
        //
        peerInitialize();

        SQL = new Vector();
        messageText = new Vector();
        firstException = null;
        firstWarning = null;
        next = null;
    }



	/** 
	 * Reset all messages and set the values back to original settings.
	 */
	public native void reset() ;

	/**
	 * Indicate if the operation that failed should be retried immediately.
     * @return	whether the last operation should be retried immediately
     */
	public native boolean isRetryableImmediate() ;

	/**
	 * Indicate if the operation that failed should be retried after a delay.
     * @return	whether the last operation should be retried after a delay
     */
	public native boolean isRetryableWithDelay() ;

	/** 
     * Set error code 
     * @param code	first error code associated with the context and
	 *				its subinstances
     */
	public native void setCode(int code) ;

	/** 
     * Set secondary error code 
     * @param code	secondary error code for the context
     */
	public native void setSecondaryCode(int code) ;

	/** 
     * Set the bit indicating that the secondary code represents
	 * a warning rather than an error.
     * @param isWarning	whether the secondary code represents a warning or an error
     */
	public native void setIsWarning(boolean isWarning) ;

	/** 
     * Set domain type 
	 * @param type	domain type
     */
	public native void setDomainType(int type) ;

	/** 
     * Set method name 
	 * @param name	method name
     */
	public native void setMethodName(String name) ;

	/** 
     * Set executable name 
     * @param name	name of the executable.
     */
	public native void setExecutableName(String name) ;

	/** 
     * Set s system message 
	 * @param msg	Message return from the Operating system
     */
	public native void setSystemMessage(String msg) ;

	/** 
	 *  Set a system message in an operation specific manner.  On Unix,
	 *  when an OS message is provided and the preferred language is not
	 *  English, the message is only traced.  In all other cases, it is set
	 *  as the system message.
	 *
     * @param msg		OS message
     * @param osMsg		flag indicating that an OS message has been provided
     */
	public void setSystemMessage(String msg, boolean osMsg)
	{
		// trace is null when tracing is off and is passed to write and exit as it is.
		CommonTrace trace = 
			CommonTrace.isTrace()
			? CommonTrace.create
				("elmeria",
				"VWRC",
				this,
				"setSystemMessage(String systemMessage, boolean OSMsg)",
				new Object[] { msg, new Boolean(osMsg) }
				)
			: null;

		// On Unix with an OS message and a non-English preferred language, the message is only
		// traced, so getSystemMessage keeps its previous value.
		if (DDDApp.theApp.isUnix() && osMsg
			&& (!AssistManager.getPreferredLanguage().getLanguage().equals("en")))
			{
			CommonTrace.write(trace,"Java Exception: "+msg);
			}
		else
			{
			setSystemMessage(msg);
			}
		CommonTrace.exit(trace);
	}

	/** 
     * Set the host name 
     * @param msg		host name 
     */
	public native void setHostName(String msg) ;

	/** 
     * Set the SQL state 
     * @param str	SQL State
     */
	public native void setSQLState(String str) ;

	/** 
     * Set Visual Warehouse messages 
     * @param values	a number of elements which affect the resolution of the message.
     */
	public native void setVWMessage(Vector values) ;

	/** 
     * Add a comment to the VWRC instance 
     * @param msg	argument giving the meaning of that particular element
     *          
     * @return an instance of VWRC with the comment added
     */
	public native VWRC addComment(String msg) ;

	/** 
     * Get error code 
     * @return error code
     */
	public native int getCode() ;

	/** 
     * Get secondary error code 
     * @return	secondary error code
     */
	public native int getSecondaryCode() ;

	/** 
     * Get boolean indicating whether secondary code represents a warning
     * @return	true if secondary code is a warning code
     */
	public native boolean getIsWarning() ;

	/** 
     * Get domain type 
     * @return domain type
     */
	public native int getDomainType() ;

	/** 
     * Get method where the error occurred 
     * @return method name
     */
	public native String getMethodName() ;

	/** 
     * Get executable name 
     * @return executable name
     */
	public native String getExecutableName() ;

	/** 
     * Get system message associated with the error 
     * @return error message
     */
	public native String getSystemMessage() ;

	/** 
     * Get the comment 
     * @return the comment 
     */
	public native String getComment() ;

	/** 
     * Get the host name 
     * @return the host name of the process provided in the context
     */
	public native String getHostName() ;

	/** 
     * Get the SQL State 
     * @return SQL State
     */
	public native String getSQLState() ;
    
	/** 
     * Get Visual Warehouse messages
     * @return Visual Warehouse messages associated with this context
     */
	public native Vector getVWMessage() ;

	/** 
     * Get domain type mapped to a string
     * @param type		domain type
     * @return string for this domain type
     */
	public native static String domainTypeToString(int type) ;

	/** 
     * Get domain type mapped from a string
     * @param text		string associate with this domain type
     * @return domain type
     */
	public native static int domainTypeFromString(String text) ;

    
	/**
	 *	Sets whether messages should be resolved
	 */
	public void setResolveMessages(boolean resolve)
	{
		resolveMessages = resolve;
	} // setResolveMessages

	// This is the method that saves JDBC exceptions.
	/**
	 *	Sets the java.sql.SQLException from the Visual Warehouse component
	 */
	public void setException(SQLException exception)
	{
		// Passing null clears the secondary code, SQL state and system message and also drops any
		// stored exception.
		if (exception == null)
		{
			setSecondaryCode(0);
			setSQLState("");
			setSystemMessage("");
		}
		else
		{
			setSecondaryCode(exception.getErrorCode());
			setSQLState(exception.getSQLState());
			setSystemMessage(exception.getMessage());
		}

		firstException = exception;
	}

	/**
	 *	Returns the  java.sql.SQLException from the Visual Warehouse component
	 */
	public Exception getException()
	{
		// When no exception was stored but the secondary code is nonzero, one is built from the
		// secondary code, SQL state and system message. It is cached, so later calls return that
		// same object even if the codes change.
		if (firstException == null && getSecondaryCode() != 0)
			firstException = new SQLException(getSystemMessage(), getSQLState(), getSecondaryCode());

		return firstException;
	}

	// Returns the resolved error messages of this instance only.
	public Vector thisGetErrorMsg()
	{
		Vector values = new Vector();
		String message = null;

		// Only positive codes are resolved as VW messages; for a negative code the list holds the
		// resolved system message alone.
		if (getCode() != 0)
		{
			if (getCode() > 0)  // only VW messages
				message = VWResolveMessage.getMessageResolver().ResolveVWMessage(this);
		}

		if (message != null && !message.equals(""))
		{
			values.addElement(message);
		}

		message = VWResolveMessage.getMessageResolver().ResolveSystemMessage(this);

		if (message != null && !message.equals(""))
		{
			values.addElement(message);
		}

		if (getCode() != 0)
		{
			if (getCode() > 0)  // only VW messages and positive system messages
			{
			   // For code 5 and secondary code 2 this adds "RC = 5    RC2 = 2", always after the
			   // resolved messages.
			   values.addElement("RC = " + getCode() + "    RC2 = " + getSecondaryCode());
			}
		}

		return values;
	}

	/**
	 *	Returns array of localized error messages for the VWRC
	 */
	public Vector getErrorMsg()
	{
		Vector values = new Vector(); 
		int k,l;

		// The per-instance lists are concatenated in chain order, starting with this instance.
		for (VWRC r = this; r != null; r = r.next)
		{
			Vector rc = r.thisGetErrorMsg(); 
			if ( rc != null)
			{
				l=rc.size();
				for (k=0;k<l;k++)
					values.addElement(rc.elementAt(k));
			}
		}
		return values;
	}

	/**
	 *	Returns array of localized error messages for the VWRC
	 */
	public Vector getErrorMessages()
	{
		return getErrorMsg();
	}
    
	// Returns whether this instance only has a nonzero error code.
	public boolean thisHasError()
	{
		boolean anyMsg = false;

		if (getCode() != 0)
		{
			anyMsg = true;
		}

		return anyMsg;
	}

	// Clears the end-of-list code 3142 throughout the chain
	public void resetIfEndOfList()
	{
		if (getCode() == 3142)
			setCode(0);

		// The loop advances before it checks, so this instance is handled above and each later one
		// exactly once.
		for (VWRC nextVWRC = this; nextVWRC.next != null ;)
		{
			nextVWRC = nextVWRC.next;
			if (nextVWRC.getCode() == 3142)
				nextVWRC.setCode(0);
		}
	}

	/**
	 *	Returns whether any of the chained VWRCs has a nonzero error code
	 */
	public boolean hasError()
	{
		boolean anyMsg = false;

		// The walk stops at the first instance with a nonzero code.
		for (VWRC r = this; r != null && anyMsg == false; r = r.next)
		{
			anyMsg = anyMsg || r.thisHasError(); 
		}
		return anyMsg;
	}

	/** Adds a warning
	 * @param message		the warning
	 * @param sqlState		the SQLState
	 * @param errorCode		the error code
	 */
	public void addWarning(String message, String sqlState, int errorCode)
	{
		SQLWarning warning;

		// A null message yields an empty warning and drops the SQL state and code; a null SQL
		// state drops the code.
		if (message == null)
			warning = new SQLWarning();
		else
			if (sqlState == null)
				warning = new SQLWarning(message);
			else
				warning = new SQLWarning(message, sqlState, errorCode);

		// setNextWarning appends to the end of the warning chain, so warnings stay in the order
		// they were added.
		if (firstWarning == null)
			firstWarning = warning;
		else
			firstWarning.setNextWarning(warning);
	}

	/**
	 *	Clears the warnings
	 */
	public void clearWarnings()
	{
		firstWarning = null;
	}

	/**
	 *	Gets the warnings
	 */
	public SQLWarning getWarnings()
	{
		return firstWarning;
	}

	// Returns whether this instance only has a warning.
	public boolean thisHasWarning()
	{
		boolean anyWarn = false;

		if (getWarnings() != null)
			anyWarn = true;

		return anyWarn;
	}

	/**
	 *	Returns whether any of the chained VWRCs has a warning
	 */
	public boolean hasWarning()
	{
		boolean anyWarn = false;

		for (VWRC r = this; r != null && anyWarn == false; r = r.next)
		{
			anyWarn = anyWarn || r.thisHasWarning(); 
		}
		return anyWarn;
	}

	public Vector thisGetWarningMsg()
	{
		Vector values = null;
		String message = null;

		values = new Vector();

		for (SQLWarning warn = firstWarning; warn != null; warn = warn.getNextWarning())
		{
			// When there is no localized message, toString is used instead, so each warning gives
			// exactly one entry.
			message = warn.getLocalizedMessage();
			if (message == null)
				message = warn.toString();

			values.addElement(message);
		}

		return values;

	}

	/**
	 *	Returns array of localized warning messages for the VWRC
	 */
	public Vector getWarningMsg()
	{
		Vector values = new Vector(); 
		int k,l;

		for (VWRC r = this; r != null; r = r.next)
		{
			Vector rc = r.thisGetWarningMsg();
			if ( rc != null)
			{
				l = rc.size();
				for (k=0;k<l;k++)
					values.addElement(rc.elementAt(k));
			}
		}
		return values;
	}

	/**
	 *	Returns array of localized warning messages for the VWRC
	 */
	public Vector getWarningMessages()
	{
		return getWarningMsg();
	}

	/**
	* addMessageText: Add a message text
	* @param   text Message Text
	*/
	public void addMessageText(String text)
	{
		// messageText can be null after thisSetMessageText(null) and is recreated here.
		if (messageText == null)
			messageText = new Vector();
		messageText.addElement(text);
	}

	/**
	* thisSetMessageText: set this messageText array
	* @param   text Message Text
	*/
	public void thisSetMessageText(Vector text)
	{
		// The caller's Vector itself is stored, so later changes made by either side are shared;
		// null is allowed and is handled by the readers.
		messageText = text;
	}

	/**
	* setMessageText: set messageText array for Java method 
	* @param   text Message Text
	*/
	public void setMessageText(Vector text)
	{
		thisSetMessageText(text);
	}

	/**
	* thisGetMessageText: get this messageText array
	*/
	public Vector thisGetMessageText()
	{
		return messageText;
	}

	/**
	* getMessageText: get all messageText array for Java method
	*/
	public Vector getMessageText()
	{
		Vector values = new Vector(); 
		Vector text;
		int k,l;

		for (VWRC r = this; r != null; r = r.next)
		{
			text = r.thisGetMessageText();
			if ( text != null)
			{
				l = text.size();
				for (k=0;k<l;k++)
					values.addElement(text.elementAt(k));
			}
			// An instance with code 0 and a non-empty system message also contributes that
			// message, after its own message text.
			if (r.getCode()==0 && r.getSystemMessage()!=null && r.getSystemMessage().length()!=0)
				values.addElement(r.getSystemMessage());
		}
		return values;
	}

	/**
	* thisGetMessageText: this get a message text
	* @param   index Vector index 
	*/
	public String thisGetMessageText(int index)
	{
		String str = null;

		if (messageText != null)
		{
			// An index out of range throws from Vector.elementAt, whereas thisGetSQL(int) returns
			// null instead.
			str = (String) messageText.elementAt(index);
		}
		return str;
	}

	/**
	* getMessageText: get a message text in any of the chained VWRCs 
	* @param   index Vector index 
	*/
	public String getMessageText(int index)
	{
		// The chain-wide list is rebuilt on every call, so indexes refer to the concatenated
		// order.
		Vector text = getMessageText();
		String str = null;

		if ( text != null)
		{
			str = (String) text.elementAt(index);
		}

		return str;
	}

	/**
	* thisGetMessageTextlen: this return the length of the Vector 
	* @return int Vector length
	*/
	public int thisGetMessageTextlen()
	{
		int len = 0;

		if (messageText != null)
		{
		 	len = messageText.size();
		}

		return len;
	}

	/**
	* getMessageTextlen: return the length of all message vector 
	* @return int Vector length
	*/
	public int getMessageTextlen()
	{
		Vector text = getMessageText();
		int len = 0;

		if ( text != null)
		{
		  len = text.size();
		}

		return len;
	}

	/**
	 * thisHasMessage
	 * return true if there is any message
	 */
	public boolean thisHasMessage()
	{
		boolean hasMsg =  false;

        if(messageText != null)
            if (messageText.size()>0)
                hasMsg = true;
		return hasMsg;
	}

	/**
	 * hasMessage
	 * return true if there is any message in any of the chained VWRCs
	 */
	public boolean hasMessage()
	{
		boolean anyMessage = false;

		for (VWRC r= this; r != null && anyMessage == false; r = r.next)
		{
			anyMessage = anyMessage || r.thisHasMessage();
			// This uses the same system-message rule as getMessageText, so hasMessage is true
			// exactly when getMessageText is non-empty.
			if (r.getCode()==0 && r.getSystemMessage()!=null && r.getSystemMessage().length()!=0)
				anyMessage = true;
		}
		return anyMessage;
	}

	/**
	 * thisHasAnyMessage
	 * return true if there is any error, warning or message
	 */
	public boolean thisHasAnyMessage()
	{
		return thisHasError() || thisHasWarning() || thisHasMessage();
	}

	/**
	 * hasAnyMessage
	 * return true if there is any error, warning or message in
	 * any of the chained VWRCs
	 */
	public boolean hasAnyMessage()
	{
		return hasError() || hasWarning() || hasMessage();
	}

	/**
	 *	Add the SQL to the object.
	 * @param   sql SQL statement
	 */
	public void addSQL(String sql)
	{
		if (SQL == null)
			SQL = new Vector();
		SQL.addElement(sql);
	}

	/**
	 *	set this SQL to be the object.
	 * @param   sql SQL statement
	 */
	public void thisSetSQL(String sql)
	{
		// This replaces any earlier statements instead of appending; use addSQL to append.
		SQL = new Vector();
		SQL.addElement(sql);
	}

	/**
	 * set SQL for java method
	 * @param   sql SQL statement
	 */
	public void setSQL(String sql)
	{
		thisSetSQL(sql);
	}

	/**
	 *	set this SQL to be the object.
	 * @param   sql SQL statements
	 */
	public void thisSetSQL(String[] sql)
	{
		int j;

		SQL = new Vector();
		// A null array throws NullPointerException and leaves SQL as the new empty Vector.
		for (j=0; j<sql.length; j++)
			SQL.addElement(sql[j]);
	}

	/**
	 * set SQL for java method
	 * @param   sql SQL statements
	 */
	public void setSQL(String[] sql)
	{
		thisSetSQL(sql);
	}

	/**
	 *	set SQL , the argument has to be String Vector
	 * @param   sql SQL statement Vector
	 */
	public void thisSetSQL(Vector sql)
	{
		// Stores the caller's Vector as it is, null included; every reader checks for null.
		SQL = sql; 
	}

	/**
	 *	set SQL for java method
	 * @param   seq SQL statement Vector
	 */
	public void setSQL(Vector seq)
	{
		thisSetSQL(seq);
	}

	/**
	 *	Returns the SQL of this instance.
	 * @return	the SQL statements
	 */

	public Vector thisGetSQLV()
	{
		return SQL;
	}

	/**
	 * Returns the SQL of all chained VWRCs
	 * @return	the SQL statements
	 */
	public Vector getSQLV()
	{
		int k, l;

		Vector values = new Vector(); 
		for (VWRC r = this; r != null; r = r.next)
		{
			Vector vr = r.thisGetSQLV(); 
			if ( vr != null)
			{
				l = vr.size();
				for (k=0; k<l; k++)
					values.addElement(vr.elementAt(k));
			}
		}

		return values;
	}
    
	/**
	 *	Returns the first SQL statement of this instance.
	 * @return	the SQL statement
	 */

	public String thisGetSQL()
	{
		return thisGetSQL(0);
	}

	/**
	 * Returns the first SQL statement of all chained VWRCs
	 * @return	the SQL statement
	 */
	public String getSQL()
	{
		return getSQL(0);
	}
    
	/**
	 *	Returns an SQL statement of this instance.
	 * @return	the SQL statement
	 */

	public String thisGetSQL(int index)
	{
		String str=null;

		// An index out of range, or a null list, gives null instead of throwing.
		if (SQL != null)
			if (index>=0 && index < SQL.size())
				str = (String) SQL.elementAt(index);
		return str;
	}

	/**
	 * Returns an SQL statement of all chained VWRCs
	 * @return	the SQL statement
	 */
	public String getSQL(int index)
	{
		Vector vr = getSQLV(); 
		String str=null;

		if (vr != null)
			if (index>=0 && index < vr.size())
				str = (String) vr.elementAt(index);

		return str;
	}

	/**
	 *	This return the length of the object Vector.
	 * @return	the length
	 */

	public int thisGetSQLlen()
	{
		int len=0;

		if (SQL != null)
			len = SQL.size();

		return len;
	}

	/**
	 * Get the SQL Vector length from Java method
	 * @return	the SQL Vector length 
	 */
	public int getSQLlen()
	{
		Vector vr = getSQLV(); 
		int len=0;

		if (vr != null)
			len = vr.size();

		return len;
	}

	/** 
	 * Append a VWRC to the end of this context's chain
	 * @param childContext Context object to be added
	 */
	public void addContext(VWRC childContext)
	{
		if (childContext != null)
		{
			// Only the head of childContext is linked, so its own chain comes along at the tail.
			// Adding an instance that is already in the chain would make it circular, and every
			// chain walk would then never end.
			if (next != null)
			{
				VWRC r;

				for (r = this; r.next != null; r = r.next);
				r.next = childContext;
			}
			else
			{
				next = childContext;
			}
		}
	}

	/**
	 * This always returns null here.
	 */
	public CommonConnectionPoolManager MGetConnectionPoolManager(String servname)
	{
		return null;
	}

	public String toString()
	{
		String message = "";
		Vector text = getErrorMsg();
		int size, j;

		if ( text != null)
		{
			size = text.size();
			for (j=0; j<size; j++)
				message += " " + text.elementAt(j);
		}
		// With no error messages the text falls back to the code, for example "0". Otherwise each
		// message is preceded by a single space.
		if (message.length() == 0)
			message = String.valueOf(getCode());

		return message;
	}

	public void destroy()
	{
		peerFinalize();
	}

	/**
	 * The native peer is released when the instance is collected, even if destroy was never
	 * called.
	 */
	protected void finalize() throws Throwable
	{
		super.finalize();
		peerFinalize();
	}

}
