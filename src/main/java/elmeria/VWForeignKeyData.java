package elmeria;

/**
 *	The VWForeignKeyData class holds foreign key information.
 */
public class VWForeignKeyData
{
	/** Foreign key table schema */
	private String fkTableSchema;
	/** Foreign key table name */
	private String fkTableName;
	/** Foreign key column name */
	private String fkColumnName;
	/** Primary key table schema */
	private String pkTableSchema;
	/** Primary key table name */
	private String pkTableName;
	/** Primary key column name */
	private String pkColumnName;
	/** Foreign key name */
	private String fkName;
	/** Key Sequence */
	private int keySequence;

	/**
     * VWForeignKeyData constructor 
     */
    public VWForeignKeyData ()
    {
        super ();
		reset();
    }

	/** 
	 *	Reset all fields in this class.
	 */
	public void reset()
	{
		setFKTableSchema("");
		setFKTableName("");
		setFKColumnName("");
		setPKTableSchema("");
		setPKTableName("");
		setPKColumnName("");
		setFKName("");
		setKeySequence(0);
	}

    /**
     * Get foreign key table schema 
	 *	@return the foreign key table schema
     */
    public String getFKTableSchema()
    {
        return fkTableSchema;
    }

    /** 
     * Set foreign key table schema 
	 * @param name the foreign key table schema
	 */
	public void setFKTableSchema(String name)
	{
		fkTableSchema = name;
	}

    /**
     * Get foreign key table name 
	 *	@return the foreign key table name
     */
    public String getFKTableName()
    {
        return fkTableName;
    }

    /** 
     * Set foreign key table name 
	 * @param name the foreign key table name
	 */
	public void setFKTableName(String name)
	{
		fkTableName = name;
	}

    /**
     * Get foreign key column name 
	 *	@return the foreign key column name
     */
    public String getFKColumnName()
    {
        return fkColumnName;
    }

    /** 
     * Set foreign key column name 
	 * @param name the foreign key column name
	 */
	public void setFKColumnName(String name)
	{
		fkColumnName = name;
	}

    /**
     * Get primary key table schema 
	 *	@return the primary key table schema
     */
    public String getPKTableSchema()
    {
        return pkTableSchema;
    }

    /** 
     * Set primary key table schema 
	 * @param name the primary key table schema
	 */
	public void setPKTableSchema(String name)
	{
		pkTableSchema = name;
	}

    /**
     * Get primary key table name 
	 *	@return the primary key table name
     */
    public String getPKTableName()
    {
        return pkTableName;
    }

    /** 
     * Set primary key table name 
	 * @param name the primary key table name
	 */
	public void setPKTableName(String name)
	{
		pkTableName = name;
	}

    /**
     * Get primary key column name 
	 *	@return the primary key column name
     */
    public String getPKColumnName()
    {
        return pkColumnName;
    }

    /** 
     * Set primary key column name 
	 * @param name the primary key column name
	 */
	public void setPKColumnName(String name)
	{
		pkColumnName = name;
	}

    /**
     * Get foreign key name 
	 *	@return the foreign key name
     */
    public String getFKName()
    {
        return fkName;
    }

    /** 
     * Set foreign key name 
	 * @param name the foreign key name
	 */
	public void setFKName(String name)
	{
		fkName = name;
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
