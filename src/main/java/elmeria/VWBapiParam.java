/*
 * Describes one BAPI parameter: its names, usage string, key, mandatory, table and structure
 * flags, RFC name, structure, field and a short description. Two public Vectors hold its field
 * descriptions, simpleFieldDesc with VWRfcFieldDesc entries and structDescList with
 * VWRfcStElemDesc entries, and clone() casts to those types. clone() copies the scalar fields and
 * rebuilds both lists from per-element clones; VWBOBapi.clone() calls it for each parameter.
 */
package elmeria;

import java.io.Serializable;
import java.util.Vector;

        ///////////////////////////////////////////////////////////////////////////////////
        // class VWBapiParam
        //
        ///////////////////////////////////////////////////////////////////////////////////

public class VWBapiParam implements Serializable, Cloneable
{
    static final long serialVersionUID = -1018531862496428342L;

    private String  internalName;        // internal name
    private String  externalName;        // external name
    private String  paramUsage  ;
    private boolean isKeyField  ;        // key field

    private boolean isMandatory ;        // mandatory field
    /**
     * isTable and isStructure are independent flags; nothing here stops both being true or both
     * false.
     */
    private boolean isTable     ;
    private boolean isStructure ;
    private String  rfcName     ;
    private String  rfcStruct   ;

    private String  rfcField    ;
    public  Vector  simpleFieldDesc;     //  VWRfcFieldDesc
    public  Vector  structDescList;      //  VWRfcStElemDesc
    private String  shortDescription;

    /**
     * Returns null until setExternalName is called with a value.
     */
    public String toString()
    {
        return getExternalName();
    }

    public String   getInternalName()    { return internalName ; }
    public String   getExternalName()    { return externalName ; }
    public String   getParamUsage()      { return paramUsage   ; }
    public boolean  getIsKeyField()      { return isKeyField   ; }
    public boolean  getIsMandatory()     { return isMandatory  ; }

    public boolean  getIsTable()         { return isTable      ; }
    public boolean  getIsStructure()     { return isStructure  ; }
    public String   getRfcName()         { return rfcName      ; }
    public String   getRfcStruct()       { return rfcStruct    ; }
    public String   getRfcField()        { return rfcField     ; }

    public String   getShortDescription(){ return shortDescription; }

    public void setInternalName(String aInternalName)
    { this.internalName = aInternalName; }
    public void setExternalName(String aExternalName)
    { this.externalName = aExternalName; }
    public void setParamUsage(String aParamUsage)
    { this.paramUsage = aParamUsage; }
    public void setIsKeyField( boolean aIsKeyField)
    { this.isKeyField = aIsKeyField; }
    public void setIsMandatory( boolean aIsMandatory)
    { this.isMandatory = aIsMandatory; }

    public void setIsTable( boolean  aIsTable)
    { this.isTable = aIsTable; }
    public void setIsStructure( boolean  aIsStructure)
    { this.isStructure = aIsStructure; }
    public void setRfcName( String aRfcName)
    { this.rfcName = aRfcName; }
    public void setRfcStruct( String aRfcStruct)
    { this.rfcStruct = aRfcStruct; }
    public void setRfcField( String aRfcField)
    { this.rfcField = aRfcField; }

    public void setShortDescription(String aShortDesc)
    { this.shortDescription = aShortDesc; }

    /**
     * Synchronized on this instance only; the setters and the public lists can still change
     * concurrently.
     */
    public synchronized Object clone()
    {
        Object retobject = null;
        try
        {
            VWBapiParam newBapiParam = (VWBapiParam)super.clone();

            newBapiParam.internalName = internalName;
            newBapiParam.externalName = externalName;
            newBapiParam.paramUsage   = paramUsage;
            newBapiParam.isKeyField   = isKeyField;
            newBapiParam.isMandatory  = isMandatory;

            newBapiParam.isTable      = isTable;
            newBapiParam.isStructure  = isStructure;
            newBapiParam.rfcName      = rfcName;
            newBapiParam.rfcStruct    = rfcStruct;
            newBapiParam.rfcField     = rfcField;

            newBapiParam.shortDescription = shortDescription;
            // Both lists are replaced before copying, so a null list in the source becomes an
            // empty Vector in the clone, and the clone never shares a Vector with the original.
            newBapiParam.simpleFieldDesc = new Vector();
            newBapiParam.structDescList  = new Vector();

            if( simpleFieldDesc != null )
            {
                int numElem = simpleFieldDesc.size();
                for( int i = 0; i < numElem; i++ )
                {
                    // Each element must be a VWRfcFieldDesc; anything else throws
                    // ClassCastException, and a null element throws NullPointerException on
                    // clone().
                    VWRfcFieldDesc curRfcFieldDesc  =
                        ((VWRfcFieldDesc)simpleFieldDesc.elementAt( i ));
                    VWRfcFieldDesc tmpRfcFieldDesc = (VWRfcFieldDesc)curRfcFieldDesc.clone();
                    newBapiParam.simpleFieldDesc.addElement( tmpRfcFieldDesc );
                }
            }

            if( structDescList != null )
            {
                int numElem = structDescList.size();
                for( int i = 0; i < numElem; i++ )
                {
                    // Same rule for VWRfcStElemDesc; order is kept, so index i in the clone
                    // matches index i in the source.
                    VWRfcStElemDesc curRfcStRecord  =
                        ((VWRfcStElemDesc)structDescList.elementAt( i ));
                    VWRfcStElemDesc tmpRfcStRecord  = (VWRfcStElemDesc)curRfcStRecord.clone();
                    newBapiParam.structDescList.addElement( tmpRfcStRecord );
                }
            }

            retobject = newBapiParam;
        }
        catch ( CloneNotSupportedException e )
        {
            // Cannot happen while the class implements Cloneable; raised as an Error so callers
            // need no try block.
            throw new InternalError();
        }
        return( retobject );
    }

}//-- end of the VWBapiParam
