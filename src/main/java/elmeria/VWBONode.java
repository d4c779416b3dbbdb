/*
 * Describes one node by internal and external name and a short description, and carries two public
 * raw Vectors, keyFieldList and bapiList, that callers populate directly. Both lists start null
 * because nothing here creates them, and their element types are not enforced.
 */
package elmeria;

import java.io.Serializable;
import java.util.Vector;

        ///////////////////////////////////////////////////////////////////////////////////
        // class VWBONode
        //
        ///////////////////////////////////////////////////////////////////////////////////

public class VWBONode implements Serializable
{
    static final long serialVersionUID = -8865724407023505948L;

    private      String   internalName;
    private      String   externalName;
    private      String   shortDescription;

    public  Vector   keyFieldList;
    public  Vector   bapiList;

    public String   getInternalName()     { return internalName; }
    public String   getExternalName()     { return externalName; }
    public String   getShortDescription() { return shortDescription; }

    public void setInternalName(String aName) { this.internalName = aName; }
    public void setExternalName(String aName) { this.externalName = aName; }
    public void setShortDescription(String aDescription)
    { this.shortDescription = aDescription; }
}//- end Of VWBONode
