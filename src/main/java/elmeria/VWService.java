/*
 * Looks up a service's port through a native library call and wraps a successful result in a new
 * instance whose protocol is fixed to tcp and whose alias list is null.
 */
package elmeria;

import java.util.Vector;

public class VWService
{
   private String name = null;
   private Vector aliases = null;
   private int port = 0;
   private String protocol = null;

   static
   {
      // Runs when the class is first loaded; if the library cannot be found, loading fails with
      // UnsatisfiedLinkError and no method here can be used.
      System.loadLibrary("dddjni");
   }

   // Methods
   public VWService()
   {
      reset();
   }

   // Methods to get member variables

   public String getName()
   {
      return name;
   }

   public Vector getAlias()
   {
      return aliases;
   }

   public int getPort()
   {
      return port;
   }

   public String getProtocol()
   {
      return protocol;
   }

   private void reset()
   {
      name = null;
      aliases = null;
      port = 0;
      protocol = null;
   }

   public static VWService getServByName(String name)
   {
      VWRC rc = new VWRC();
      VWService service = null;
      // The one-element array is the out parameter that the native call fills.
      int[] port = new int[1];

      rc = getPortByName(name, port);
      if (rc.getCode() == 0)  // RC_OK
      {
         service = new VWService();
         service.name = name;
         service.aliases = null;
         service.port = port[0];
         service.protocol = "tcp";
      }

      // Null whenever the lookup's code is nonzero.
      return service;
   }

   public static native VWRC getPortByName(String name, int[] port);
}
/*///////////////////// END CLASS VWService ///////////////////// */
