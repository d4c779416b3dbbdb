package elmeria;

/** This class is built to make setting, getting, and
//  manipulating all of the table name related information for
//  VW data propagation easily.
*/
//--------------------------------------------------------------------
public class VWDPTableNameData
{
	// Schema qualifier for the source database table.
	private String sourceTableSchema;
	
	/* Source database table name.
	*/
	private String sourceTableName;
		
	/* Qualifier for the source view.
	*/
	private int sourceViewQual;
	
	// Schema qualifier for the VW change data table.
	private String CDTableSchema;
	
	// Change data table name.
	private String CDTableName;
	
	// Change data table prefix character.
	private String CDPrefixChar;
	
	// Boolean flag for whether or not to create the table in a partitioned tablespace.
	private boolean isTableInPartTbsp;
	
	// The DB2 database name.
	private	String databaseName;
	
	// The capture schema.
	private String captureSchema;
	
	// Source database architecture level.
	private String archLevel;
		

// constructor
	public VWDPTableNameData()
	{
		// Uses reset, so every string starts as "", the view qualifier as 0 and the flag as false.
		reset();
	}

	// constructor
	public VWDPTableNameData(String sourceTableSchemaIn,String sourceTableNameIn)
	{
		// reset must come first, because calling it after the setters would wipe the schema and
		// name just stored. Fields not passed in keep their reset values.
		reset();
		setSourceTableSchema(sourceTableSchemaIn);
		setSourceTableName(sourceTableNameIn);
	}

	// constructor
	public VWDPTableNameData(String sourceTableSchemaIn, String sourceTableNameIn,
		String captureSchemaIn)
	{
		// Same order as the two-argument constructor. A null argument is stored as given and
		// replaces the "" that reset set.
		reset();
		setSourceTableSchema(sourceTableSchemaIn);
		setSourceTableName(sourceTableNameIn);
		setCaptureSchema(captureSchemaIn);
	}
		

	// method to reset instance data to fresh-object state.
	public void reset()
	{
		// Every field must be listed here. A field left out would stay at the Java default after
		// construction and keep its old value after reset.
		setSourceTableSchema("");
		setSourceTableName("");
		setSourceViewQual(0);
		setCDTableSchema("");
		setCDTableName("");
		// Held as a String, so nothing limits it to one character. It is "" after reset.
		setCDPrefixChar("");
		setIsTableInPartTbsp(false);
		setDatabaseName("");
		setCaptureSchema("");
		setArchLevel("");
	}
	
	// method to modify instance data value.
	public	void	setSourceTableSchema(String sourceTableSchemaIn)
	{
		sourceTableSchema = sourceTableSchemaIn;
		return;
	}
	
	// method to retrieve instance data value.
	public	String	getSourceTableSchema()
	{
		return(sourceTableSchema);
	}
	
	// method to modify instance data value.
	public	void	setSourceTableName(String sourceTableNameIn)
	{
		sourceTableName = sourceTableNameIn;
		return;
	}
	
	// method to retrieve instance data value.
	public	String	getSourceTableName()
	{
		return(sourceTableName);
	}

	// method to modify instance data value.
	public	void	setSourceViewQual(int sourceViewQualIn)
	{
		sourceViewQual = sourceViewQualIn;
		return;
	}
	
	// method to retrieve instance data value.
	public	int	getSourceViewQual()
	{
		return(sourceViewQual);
	}
	
	// method to modify instance data value.
	public	void	setCDTableSchema(String CDTableSchemaIn)
	{
		CDTableSchema = CDTableSchemaIn;
		return;
	}
	
	// method to retrieve instance data value.
	public	String	getCDTableSchema()
	{
		return(CDTableSchema);
	}	
	
	// method to modify instance data value.
	public	void	setCDTableName(String CDTableNameIn)
	{
		CDTableName = CDTableNameIn;
		return;
	}
	
	// method to retrieve instance data value.
	public	String	getCDTableName()
	{
		return(CDTableName);
	}

	// method to modify instance data value.
	public	void	setCDPrefixChar(String CDPrefixCharIn)
	{
		CDPrefixChar = CDPrefixCharIn;
		return;
	}
	
	// method to retrieve instance data value.
	public	String	getCDPrefixChar()
	{
		return(CDPrefixChar);
	}
	
	// method to modify instance data value.
	public	void	setIsTableInPartTbsp(boolean isTableInPartTbspIn)
	{
		isTableInPartTbsp = isTableInPartTbspIn;
		return;
	}
	
	// method to retrieve instance data value.
	public	boolean	getIsTableInPartTbsp()
	{
		return(isTableInPartTbsp);
	}
	
	// method to modify instance data value.
	public	void	setDatabaseName(String databaseNameIn)
	{
		databaseName = databaseNameIn;
		return;
	}
	
	// method to retrieve instance data value.
	public	String	getDatabaseName()
	{
		return(databaseName);
	}
	
	// method to modify instance data value.
	public	void	setCaptureSchema(String captureSchemaIn)
	{
		captureSchema = captureSchemaIn;
		return;
	}
	
	// method to retrieve instance data value.
	public	String	getCaptureSchema()
	{
		return(captureSchema);
	}
	
	/**
	 * Stored as given, with no check. reset leaves it as "".
	 */
	public	void	setArchLevel(String archLevelIn)
	{
		archLevel = archLevelIn;
		return;
	}
	public	String	getArchLevel()
	{
		return(archLevel);
	}
}
