/*
 * Plain holder for a schema name, a web site ID, a data import ID and a data import name, which
 * are set and read through separate accessors that make no checks.
 */
package elmeria;

public class VWWSAData 
{
   private String schemaName;
   /**
    * Both IDs default to 0 and both names to null until they are set.
    */
   private long webSiteID;
   private long dataImportID;
   private String dataImportName;

   public String getSchemaName()
   {
      return schemaName;
   }
   
   public long getWebSiteID()
   {
      return webSiteID;
   }

   public long getDataImportID()
   {
      return dataImportID;
   }
   
   public String getDataImportName()
   {
      return dataImportName;
   }

   public void setSchemaName(String schemaNameIn)
   {
      schemaName = schemaNameIn;
   }
      
   public void setWebSiteID(long websiteIdIn)
   {
      webSiteID = websiteIdIn;
   }

   public void setDataImportID(long dataImportIDIn)
   {
      dataImportID = dataImportIDIn;
   }
   
   public void setDataImportName(String dataImportNameIn)
   {
      dataImportName = dataImportNameIn;
   }
}
/*///////////////////// END CLASS VWWSAData ///////////////////// */
