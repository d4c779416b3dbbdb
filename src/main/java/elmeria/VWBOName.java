/*
 * Pairs a business object's internal and external names with a public raw Vector,
 * internalBapiNameList, which starts null because nothing here creates it, so callers must assign
 * it before use.
 */
package elmeria;

import java.io.Serializable;
import java.util.Vector;

        ///////////////////////////////////////////////////////////////////////////////////
        // class VWBOName
        //
        ///////////////////////////////////////////////////////////////////////////////////

public class VWBOName implements Serializable
{
    /**
     * Fixed to keep serialized forms compatible across builds.
     */
    static final long serialVersionUID = 5966723235768067048L;

    private String   internalBOName;
    private String   externalBOName;
    public  Vector   internalBapiNameList;

    public String   getInternalBOName() { return internalBOName; }
    public String   getExternalBOName() { return externalBOName; }

    public void setInternalBOName(String aName) { this.internalBOName = aName; }
    public void setExternalBOName(String aName) { this.externalBOName = aName; }

}//--- End of VWBOName
