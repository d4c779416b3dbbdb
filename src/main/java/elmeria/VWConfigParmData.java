package elmeria;

/*
* Class to hold a configuration parameter's name, component and value.
*/
public class VWConfigParmData
{
	// name of the configuration parameter
	private String cfgName;
	// component for the configuration parameter
	private String cfgComp;
	// data type for the primary parameter value.
	private String cfgValType;
	// character value of the configuration parameter (if value_type=char)
	private String cfgValChar;
	// integer value of the configuration parameter (if value_type=int)
	private int cfgValInt;

	// constructor
	public VWConfigParmData()
	{
		// A new object goes through reset, so the strings start as "" rather than null and the int
		// starts at 0.
		reset();
	}
		
	// method to reset instance data to fresh-object state.
	public void reset()
		{
		// Setters store whatever they are given, including null. Only reset guarantees non-null
		// strings, and only until a caller stores null.
		setCfgName("");
		setCfgComp("");
		setCfgValType("");	
		setCfgValChar("");	
		// After reset, 0 cannot be told apart from a stored 0. The value type says which value
		// field applies.
		setCfgValInt(0);	
		}
	
	// method to modify instance data value.
	public	void	setCfgName(String cfgNameIn)
		{
		cfgName = cfgNameIn;
		return;
	}
	
	// method to retrieve instance data value.
	public	String	getCfgName()
		{
		return(cfgName);
	}
	
	// method to modify instance data value.
	public	void	setCfgComp(String cfgCompIn)
		{
		cfgComp = cfgCompIn;
		return;
	}
	
	// method to retrieve instance data value.
	public	String	getCfgComp()
		{
		return(cfgComp);
	}
	
	// method to modify instance data value.
	public	void	setCfgValType(String cfgValTypeIn)
		{
		cfgValType = cfgValTypeIn;
		return;
	}
	
	// method to retrieve instance data value.
	public	String	getCfgValType()
		{
		return(cfgValType);
	}
	
	// method to modify instance data value.
	public	void	setCfgValChar(String cfgValCharIn)
		{
		cfgValChar = cfgValCharIn;
		return;
	}
	
	// method to retrieve instance data value.
	public	String	getCfgValChar()
		{
		return(cfgValChar);
	}
	
	// method to modify instance data value.
	public	void	setCfgValInt(int cfgValIntIn)
		{
		cfgValInt = cfgValIntIn;
		return;
	}
	
	// method to retrieve instance data value.
	public	int		getCfgValInt()
		{
		return(cfgValInt);
	}
	
}
