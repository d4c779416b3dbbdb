package elmeria;

import java.io.Serializable;

/**
 * Describes one field. All of its state is primitives or Strings, so a shallow copy shares nothing
 * that can change.
 */
public class VWRfcFieldDesc implements Serializable, Cloneable
{
   private long ordinal;

   private int dataType;

   private long internalFieldLength;

   private long precision;

   private long scale;

   private String valueType;

   private String value;
   /**
    * Neither constructor sets this. It stays 0 until setAssociatedSourceField is called.
    */
   private long associatedSourceField;
   /**
    * Kept fixed so that streams written earlier still deserialize after compatible edits. Changing
    * it makes those streams fail to load.
    */
   static final long serialVersionUID = -2127695206238670397l;

   //
   // Description:
   //    This default constructor simply initializes this object.
   //
   // Returns:
   //    Nothing
   //
   public VWRfcFieldDesc()
   {
   }

   //
   // Description:
   //    This constructor initializes this object with the given parameters.
   //
   // Parameters:
   //    ordinal - (long)Ordinal number
   //    internalFieldLength - (long)Internal length of field
   //    precision - (long)precision
   //    scale - (long)scale
   //    value - (String)value of field
   //    valueType - (String)value type of field
   //
   // Returns:
   //    Nothing
   //
   public VWRfcFieldDesc(long ordinal,
      long internalFieldLength,
      long precision,
      long scale,
      String value,
      String valueType)
   {
      // dataType and associatedSourceField are not parameters and stay 0. Note that the arguments
      // take value before valueType, which is the reverse of the field order.
      this.ordinal = ordinal;
      this.internalFieldLength = internalFieldLength;
      this.precision = precision;
      this.scale = scale;
      this.value = value;
      this.valueType = valueType;
   }

   //
   // Description:
   //    This gets the current ordinal number of the field for this object
   //
   // Returns:
   //    Current ordinal number
   //
   public long getOrdinal()
   {
      return ordinal;
   }

   //
   // Description:
   //    This sets the current ordinal number of the field for this object
   //
   // Returns:
   //    Nothing
   //
   public void setOrdinal( long _ordinal )
   {
      ordinal = _ordinal;
   }

   public int getDataType()
   {
      return dataType;
   }

   public void setDataType( int _dataType )
   {
      dataType = _dataType;
   }

   //
   // Description:
   //    This gets the current internal field length of this object
   //
   // Returns:
   //    Returns the current field length
   //
   public long getInternalFieldLength()
   {
      return internalFieldLength;
   }

   //
   // Description:
   //    This sets the current internal field length of this object
   //
   // Returns:
   //    Nothing
   //
   public void setInternalFieldLength( long len )
   {
      internalFieldLength = len;
   }
   
   //
   // Description:
   //    This gets the current precision of this object
   //
   // Returns:
   //    Returns the current precision
   //
   public long getPrecision()
   {
      return precision;
   }
   
   //
   // Description:
   //    This sets the current precision of this object
   //
   // Returns:
   //    Nothing
   //
   public void setPrecision( long _precision )
   {
      precision = _precision;
   }
   
   //
   // Description:
   //    This gets the current scale of this object
   //
   // Returns:
   //    Returns the current scale
   //
   public long getScale()
   {
      return scale;
   }
   
   //
   // Description:
   //    This sets the current scale of this object
   //
   // Returns:
   //    Nothing
   //
   public void setScale( long _scale )
   {
      scale = _scale;
   }

   //
   // Description:
   //    This gets the current value type of this object
   //
   // Returns:
   //    Returns the current value type
   //
   public String getValueType()
   {
      return valueType;
   }

   //
   // Description:
   //    This sets the current value type of this object
   //
   // Returns:
   //    Nothing
   //
   public void setValueType( String _valueType )
   {
      valueType = _valueType;
   }

   //
   // Description:
   //    This gets the current value of this object
   //
   // Returns:
   //    Returns the current value
   //
   public String getValue()
   {
      return value;
   }

   //
   // Description:
   //    This sets the current value of this object
   //
   // Returns:
   //    Nothing
   //
   public void setValue( String _value )
   {
      value = _value;
   }

   //
   // Description:
   //    This gets the current associated source field ordinal number.  This
   //    value indicates which field in the source table data structure is
   //    associated with this field
   //
   // Returns:
   //    Returns the current value
   //
   public long getAssociatedSourceField()
   {
      return associatedSourceField;
   }

   //
   // Description:
   //    This sets the current associated source field ordinal number
   //
   // Returns:
   //    Nothing
   //
   public void setAssociatedSourceField( long _associatedSourceField )
   {
      associatedSourceField = _associatedSourceField;
   }
   
   /**
    * super.clone already copies every field. None of them is a mutable object, so the assignments
    * below give the same result and the copy is independent of this instance.
    */
   public synchronized Object clone()
   {
		try 
		{
			// The class implements Cloneable, so this call does not throw. The InternalError below
			// marks a path that cannot be reached.
			VWRfcFieldDesc clone = (VWRfcFieldDesc) super.clone();
			
			clone.ordinal = this.ordinal;
			clone.dataType = this.dataType;
			clone.internalFieldLength = this.internalFieldLength;
			clone.precision = this.precision;
			clone.scale = this.scale;
			clone.valueType = this.valueType;
	        clone.value = this.value;
	        clone.associatedSourceField = this.associatedSourceField;
			return clone;
		}
		catch (Exception e) 
		{
			// won't happen if cloneable
			throw new InternalError();
		}
   } 	
   
}
/*///////////////////// END CLASS VWRfcFieldDesc ///////////////////// */
