package elmeria;

/**
 *	The VWPrimaryKeyData class holds primary key information.
 */
public class VWPrimaryKeyData
{
	/** PK Table Schema */
	private String pkTableSchema;
	/** PK Table Name   */
	private String pkTableName;
	/** PK Name         */
	private String pkName;
	/** PK Column Name  */
	private String pkColumnName;
	/** PK Key Sequence */
	private int keySequence;

	/**
     * VWPrimaryKeyData constructor 
     */
    public VWPrimaryKeyData ()
    {
        super ();
		reset();
    }

	/**
	 * VWPrimaryKeyData constructor 
     * @param pkSchema primary key table schema
     * @param pkName primary key table name
	 */
	public VWPrimaryKeyData(String pkSchema, String pkName)
	{
		// Reset runs first, so the column name and key name start as empty strings and the key
		// sequence as zero; only the schema and table name come from the arguments.
		reset();
		setPKTableSchema(pkSchema);
		setPKTableName(pkName);
	}

	/** 
	 *	Reset all fields in this class.
	 */
	public void reset()
	{
		// Every String field is reset to "" rather than null, so a getter returns null only after
		// its setter was given null.
		setPKTableSchema("");
		setPKTableName("");
		setPKColumnName("");
		// Zero is the reset value; setKeySequence takes any int without a range check.
		setKeySequence(0);
		setPKName("");
	}

    /**
     * Get primary key table schema 
	 *	@return the table schema
     */
    public String getPKTableSchema()
    {
        return pkTableSchema;
    }

    /** 
     * Set primary key table schema 
	 * @param pkSchema the table schema
	 */
	public void setPKTableSchema(String pkSchema)
	{
		pkTableSchema = pkSchema;
	}

    /**
     * Get primary key table name 
	 *	@return primary key table name
     */
    public String getPKTableName()
    {
        return pkTableName;
    }

    /** 
     * Set primary key table name 
	 * @param pkName primary key table name
	 */
	public void setPKTableName(String pkName)
	{
		pkTableName = pkName;
	}

	/**
	 * Get the primary key name
	 * @return the primary key name
	 */
	public String getPKName()
	{
		return pkName;
	}

	/**
	 * Set the primary key name
	 * @param name primary key name
	 */
	public void setPKName(String name)
	{
		pkName = name;
	}

	/**
	 * Get primary key column name 
	 * @return the column name
	 */
	public String getPKColumnName()
	{
		return pkColumnName;
	}

	/**
	 * Set primary key column name 
	 * @param name the column name
	 */
	public void setPKColumnName(String name)
	{
		pkColumnName = name;
	}

	/**
	 * Get column key sequence
	 * @return the column key sequence
	 */
	public int getKeySequence()
	{
		return keySequence;
	}

	/**
	 * Set column key sequence
	 * @param seq the column key sequence
	 */
	public void setKeySequence(int seq)
	{
		keySequence = seq;
	}
}
