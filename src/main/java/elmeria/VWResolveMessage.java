package elmeria;

/** 
 * The VWResolveMessage class 
 */
public class VWResolveMessage
{

	static 
	{
		// VWRC loads the same library, and a repeated System.loadLibrary call for the same name in
		// one class loader is ignored.
		System.loadLibrary( "dddjni" );
	}

	/**
	 * This field is public and non-final, so callers may replace the shared resolver;
	 * getMessageResolver creates one only while the field is null.
	 */
	public static VWResolveMessage messageResolver = null;

	public static VWResolveMessage getMessageResolver()
	{
		if (messageResolver == null)
			messageResolver =  new VWResolveMessage();

		return messageResolver;
	}

	private native void peerInitialize();
	private native void peerInitialize(String name);
	private native void peerFinalize();

	/** Handle of the native peer object */
	private int peer = 0;

	/** Flags associated with the native peer object */
	private int flags = 0;

	/**
	 * Default Constructor - provided because we have another constructor
	 */
    public VWResolveMessage()
    {
        super();

        peerInitialize();
    }

	/** 
     * Constructor that assigns a ResolveName 
     * 
     * @param name	message resolving name
     */
	public VWResolveMessage(String name)
	{
		// Only this constructor hands a resolving name to the native peer; the default constructor
		// initializes it without one.
		peerInitialize(name);
	}


	/** 
     * Resolve error message against Dd/d for system errors 
     * 
     * @param object	VWRC object containing components that make up the ResolveMessage call
     *          
     * @return error message in national language translation
     */
	public native String ResolveSystemMessage(VWRC object) ;

	/** 
     * Resolve VW message against Dd/d
     * 
     * @param object	VWRC object containing components that make up the ResolveMessage call
     *          
     * @return error message in national language translation
     */
	public native String ResolveVWMessage(VWRC object) ;

	/** 
     * Resolve VW message against Dd/d using context variables
     * 
     * @param object	VWRC object containing components that make up the ResolveMessage call
     * @param resolveName  name to be used for messaging context of the resolver
     * @param conHandle	connection handle to the Visual Warehouse server
     *          
     * @return error message in national language translation
     */
	public native String ResolveVWMessage2(VWRC object, String resolveName, long conHandle) ;


	/** 
     * Resolve an event code to a printable string
     * 
     * @param id	event code
     *          
     * @return error message in national language translation
     */
	public native String ResolveEvent(int id) ;
	

	/* 
	 * Destroy the native resources
	 */
	public void destroy()
	{
		// Releases the native peer now instead of waiting for collection; finalize calls
		// peerFinalize as well.
		peerFinalize();
	}

	/*
	 * Terminate the peer object
	 */
	protected void finalize() throws Throwable
	{
		super.finalize();
		peerFinalize();
	}

}
