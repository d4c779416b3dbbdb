package elmeria;

public class VWTableNameData
{
   private String tableName;
   private String qualifier;
   private String captureSchema;
   private String typeName;
   private String remarks;
   private boolean isTableInPartTbsp;
   private String databaseName;

   /**
    * Constructor
    */
   public VWTableNameData()
   {
      reset();  //reset private members
   }

   public VWTableNameData(String qualifier, String tableName)
   {
      // reset runs first so that every field not given here starts at its default.
      reset();  //reset private members
      setQualifier(qualifier);
      setTableName(tableName);
   }

   /**
    * This method is invoked by the constructors and may be called after done
    * with an instance.  It resets all members to their defaults for next use.
    */
   public void reset()
   {
      // Strings are reset to empty rather than null, so the getters return "" until a setter
      // stores something else. A setter given null stores null.
      setTableName("");
      setQualifier("");
      setCaptureSchema("");
      setTypeName("");
      setRemarks("");
      // The flag defaults to false.
      setIsTableInPartTbsp(false);
      setDatabaseName("");
   }

   public void setTableName(String tableName)
   {
      this.tableName = tableName;
   }

   public String getTableName()
   {
      return tableName;
   }

   public void setQualifier(String qualifier)
   {
      this.qualifier = qualifier;
   }

   public String getQualifier()
   {
      return qualifier;
   }

   /**
    * Set the capture schema.
    * @param captureSchema String
    */   
   public void setCaptureSchema(String captureSchema)
   {
      this.captureSchema = captureSchema; 
   }

   public String getCaptureSchema()
   {
      return captureSchema;
   }

   public void setTypeName(String typeName)
   {
      this.typeName = typeName;
   }

   public String getTypeName()
   {
      return typeName;
   }

   public void setRemarks(String remarks)
   {
      this.remarks = remarks;
   }

   public String getRemarks()
   {
      return remarks;
   }

   public void setIsTableInPartTbsp(boolean isTableInPartTbsp)
   {
      this.isTableInPartTbsp = isTableInPartTbsp;
   }

   public boolean getIsTableInPartTbsp()
   {
      return isTableInPartTbsp;
   }

   public void setDatabaseName(String databaseName)
   {
      this.databaseName = databaseName;
   }

   public String getDatabaseName()
   {
      return databaseName;
   }
}
/*///////////////////// END CLASS VWTableNameData ///////////////////// */
