/*
 * Holds one BAPI's metadata: names, description, release strings, RFC name, an instance-dependence
 * flag, and a list of its parameters. Scalar fields go through getters and setters, while callers
 * fill the public bapiParamList directly. clone() gives a copy whose parameter list is a new
 * Vector of cloned VWBapiParam objects, so editing the copy's list leaves the original's list
 * untouched.
 */
package elmeria;

import java.io.Serializable;
import java.util.Vector;

        ///////////////////////////////////////////////////////////////////////////////////
        // class VWBOBapi
        //
        ///////////////////////////////////////////////////////////////////////////////////

public class VWBOBapi implements Serializable, Cloneable
{
    /**
     * Fixed so serialized instances stay readable after recompiling; changing it makes older
     * streams fail to deserialize.
     */
    static final long serialVersionUID = -7955374982039991095L;


    private      String     internalName;
    private      String     externalName;
    private      String     shortDescription;
    private		 boolean    isInstanceDependent;
    private      String     createdRelease;
    private      String     rfcName;
    private      String     obsoletedRelease;

    /**
     * Must hold only VWBapiParam elements, since clone() casts each one; it stays null until a
     * caller assigns it.
     */
    public       Vector     bapiParamList;

    public String   getInternalName()       { return internalName;}
    public String   getExternalName()       { return externalName;}
    public String   getShortDescription()   { return shortDescription;}
    public boolean  getIsInstanceDependent(){ return isInstanceDependent; }
    public String   getCreatedRelease()     { return createdRelease;}
    public String   getRfcName()            { return rfcName; }
    public String   getObsoletedRelease()   { return obsoletedRelease; }

    public void setInternalName(String aInternalName)
    { this.internalName = aInternalName; }
    public void setExternalName(String aExternalName)
    { this.externalName = aExternalName; }
    public void setShortDescription(String aShortDescription)
    { this.shortDescription = aShortDescription; }
    public void   setIsInstanceDependent( boolean aIsInstance )
    { this.isInstanceDependent = aIsInstance; }
    public void   setCreatedRelease( String aCreatedRelease )
    { createdRelease = aCreatedRelease; }
    public void   setRfcName( String aRfcName )
    { rfcName = aRfcName; }
    public void   setObsoletedRelease( String aObsoletedRelease )
    { obsoletedRelease = aObsoletedRelease; }

    /**
     * Returns null when no external name has been set.
     */
    public String toString()
    {
        return getExternalName();
    }

    /**
     * Locks this instance while copying, but the setters are not synchronized, so the lock only
     * keeps out other clone() calls.
     */
    public synchronized Object clone()
    {
        Object retobject = null;
        try
        {
            VWBOBapi newBapi = (VWBOBapi)super.clone();

            newBapi.internalName      = internalName;
            newBapi.externalName      = externalName;
            newBapi.shortDescription  = shortDescription;
            newBapi.isInstanceDependent = isInstanceDependent;
            newBapi.createdRelease    = createdRelease;
            newBapi.rfcName           = rfcName;
            newBapi.obsoletedRelease  = obsoletedRelease;
            // Always a fresh Vector, so a null source list yields an empty list in the copy rather
            // than null.
            newBapi.bapiParamList     = new Vector();

            if( bapiParamList != null )
            {
                int numElem = bapiParamList.size();
                for( int i = 0; i < numElem; i++ )
                {
                    VWBapiParam curBapiParam = ((VWBapiParam)bapiParamList.elementAt( i ));
                    // A null element would throw NullPointerException here, and a non-VWBapiParam
                    // one a ClassCastException at the cast above.
                    VWBapiParam tmpBapiParam = (VWBapiParam)curBapiParam.clone();
                    newBapi.bapiParamList.addElement( tmpBapiParam );
                }
            }

            retobject = newBapi;
        }
        catch ( CloneNotSupportedException e )
        {
            // Unreachable while the class implements Cloneable; converted to an Error so clone()
            // declares no checked exception.
            throw new InternalError();
        }
        return( retobject );
    }

}//-- End oF VWBOBapi
