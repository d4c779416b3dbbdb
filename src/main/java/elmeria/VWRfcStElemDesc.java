/*
 * Describes a named structure element together with a list of field descriptors, and copies itself
 * deeply so that a clone's list and its descriptors can be changed without touching the source.
 */
package elmeria;

import java.io.Serializable;
import java.util.Vector;

public class VWRfcStElemDesc implements Serializable, Cloneable
{
   private String structureName;
   private String elementName;
   // elements are VWRfcFieldDesc
   public Vector internalBapiNameList;
   static final long serialVersionUID = -4798950144046416858l;

   public String getStructureName()
   {
      return structureName;
   }

   public void setStructureName( String str )
   {
      structureName = str;
   }

   public String getElementName()
   {
      return elementName;
   }

   public void setElementName( String str )
   {
      elementName = str;
   }
   
   public synchronized Object clone()
   {
		try 
		{
			VWRfcStElemDesc clone = (VWRfcStElemDesc) super.clone();
			
			clone.structureName = this.structureName;
			clone.elementName = this.elementName;
			// A new Vector is made even when the source list is null, so a clone never has a null
			// list; each element is copied through its own clone, and an element of any other type
			// fails the cast with ClassCastException.
			clone.internalBapiNameList = new Vector();
			if( this.internalBapiNameList != null )
			{
				int vecSize = this.internalBapiNameList.size();
				for( int i=0; i<vecSize; i++)
				{
					VWRfcFieldDesc fdetail = (VWRfcFieldDesc) ( (VWRfcFieldDesc)this.internalBapiNameList.elementAt(i)).clone();
					clone.internalBapiNameList.addElement(fdetail);
				}
			}
			return clone;
		}
		catch (CloneNotSupportedException e)
		{
			// won't happen if cloneable
			throw new InternalError();
		}
		
   } 	
   
}
/*///////////////////// END CLASS VWRfcStElemDesc ///////////////////// */
