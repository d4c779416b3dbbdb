/*
 * Creates client and server sockets, keeping their local ports inside a range read from two named
 * services when that range is available. FireWallIsEnable reads the range once and caches the
 * outcome in static fields. Both socket methods call it, then step round-robin through the range
 * starting after lastPort and record the port they got, so that successive calls spread over the
 * range. When no range is found, the sockets are made in the ordinary way. The static state is
 * shared by all callers in the process.
 */
package elmeria;

import com.ibm.db2.tools.common.CommonTrace;

import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.NoRouteToHostException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

public class VWSocketFactory
{
   public static final int FIREWALL_ENABLE = 1;
   public static final int FIREWALL_DISABLE = 2;
   public static final int FIREWALL_UNKNOWN = 3;
   public static final String FIREWALL_MIN_SERVICE_NAME = "DWC_MIN";
   public static final String FIREWALL_MAX_SERVICE_NAME = "DWC_MAX";
   /**
    * Starts as unknown so that the first call to FireWallIsEnable does the lookup; after that the
    * status is either enabled or disabled and the lookup is not repeated.
    */
   static int FireWallStatus = FIREWALL_UNKNOWN;
   static int minPort = 0;
   static int maxPort = 0;
   static int lastPort = 0;
   static int nPorts = 0;
   public static boolean FireWallIsEnable()
   {
      //Trace
      CommonTrace trace = null;
      if (CommonTrace.isTrace())
         trace = CommonTrace.create(  "elmeria",
                                      "VWSocketFactory",
                                      "FireWallIsEnable()");
      if (FireWallStatus == FIREWALL_UNKNOWN)
      {
         VWRC rc = new VWRC();
         /*
          * Set the status to DISABLE at first
          */
         FireWallStatus = FIREWALL_DISABLE;
         /*
          * Get the port range
          */
         int[] port = new int[1];
         // If the min lookup fails, the max lookup is skipped and rc keeps the failing code, so
         // the next check also fails and the status stays disabled; such a failure is never
         // retried, because the status is no longer unknown.
         rc = VWService.getPortByName(FIREWALL_MIN_SERVICE_NAME, port);
         CommonTrace.write(trace, "Fire Wall min port=" + port[0]);
         if (rc.getCode() == 0)  // RC_OK
         {
            minPort = port[0];
            rc = VWService.getPortByName(FIREWALL_MAX_SERVICE_NAME, port);
            CommonTrace.write(trace, "Fire Wall max port=" + port[0]);
         }
         if (rc.getCode() == 0)  // RC_OK
         {
            /*
             * Set the status to ENABLE
             */
            FireWallStatus = FIREWALL_ENABLE;
            maxPort = port[0];
            lastPort = minPort;
            // The range is inclusive, so a minimum of 5000 and a maximum of 5009 give 10 ports;
            // lastPort starts at the minimum, so the first socket tries 5001, and the minimum is
            // reached only after wrapping.
            nPorts = maxPort - minPort + 1;
         }
      }
      CommonTrace.write(trace, "FireWallStatus = " + FireWallStatus);
      return CommonTrace.exit(trace, FireWallStatus == FIREWALL_ENABLE);
   }

   public static Socket giveMeASocket(String remoteHost, int remotePort) throws IOException
   {
      //Trace
      CommonTrace trace = null;
      if (CommonTrace.isTrace())
         trace = CommonTrace.create(  "elmeria",
                                      "VWSocketFactory",
                                      "giveMeASocket(String remoteHost, int remotePort)",
                                      new Object[] {remoteHost, new Integer(remotePort)});
      Socket socket        = null;
      InetAddress localAddress    = InetAddress.getLocalHost();
      if (FireWallIsEnable())
      {
         // For example, with a range of 5000 to 5002 and lastPort at 5002, the attempts go 5000,
         // 5001, 5002, so each port is tried at most once per call; if nPorts is zero or less, the
         // loop does not run and null is returned.
         int currentPort = lastPort;
         CommonTrace.write(trace, "minPort=" + minPort + ", maxPort=" + maxPort);
         for (int i = 1; i <= nPorts; ++i)
         {
            ++currentPort;
            if (currentPort > maxPort)
               currentPort = minPort;
            CommonTrace.write(trace, "Current Port= " + currentPort);
            try
            {
               socket = new Socket( remoteHost,
                                    remotePort,
                                    localAddress,
                                    currentPort);
               // Saved so that the next call starts after this port.
               lastPort = socket.getLocalPort();
               break;
            }
            catch (ConnectException e)
            {
               //Trace
               CommonTrace.catchBlock(trace);
               // ConnectException and NoRouteToHostException concern reaching the remote host, so
               // they end the call at once instead of trying another local port; these handlers
               // and the BindException handler must stay ahead of the SocketException and
               // IOException handlers, because Java rejects a catch for a subclass placed after
               // its superclass.
               throw (ConnectException) CommonTrace.throwException(trace, e);
            }
            catch (NoRouteToHostException e)
            {
               //Trace
               CommonTrace.catchBlock(trace);
               throw (NoRouteToHostException) CommonTrace.throwException(trace, e);
            }
            catch (BindException e)
            {
               //Trace
               CommonTrace.catchBlock(trace);
               CommonTrace.write(trace, e);
               // The port is in use or cannot be bound, so the loop moves to the next port; the
               // exception is rethrown only when the last port in the range has also failed.
               if (i == nPorts)
                  throw (BindException) CommonTrace.throwException(trace, e);
            }
            catch (SocketException e)
            {
               //Trace
               CommonTrace.catchBlock(trace);
               CommonTrace.write(trace, e);
               if (i == nPorts)
                  throw (SocketException) CommonTrace.throwException(trace, e);
            }
            catch (IOException e)
            {
               //Trace
               CommonTrace.catchBlock(trace);
               CommonTrace.write(trace, e);
               // Any other I/O error is rethrown without trying more ports.
               throw (IOException) CommonTrace.throwException(trace, e);
            }
         }   //for - end: loop through the port range
      }
      else
      {
         socket = new Socket( remoteHost,
                              remotePort);
      }
      return (Socket) CommonTrace.exit(trace, socket);
   }

   public static ServerSocket giveMeAServerSocket(int port) throws IOException
   {
      // Uses a backlog of 50 and a null bind address, which ServerSocket takes to mean all local
      // addresses.
      return giveMeAServerSocket( port, 50, null);
   }

   public static ServerSocket giveMeAServerSocket(
      int port,
      int backLog,
      InetAddress bindAddr) throws IOException
   {
      //Trace
      CommonTrace trace = null;
      if (CommonTrace.isTrace())
         trace = CommonTrace.create(  "elmeria",
                                      "VWSocketFactory",
                                      "giveMeAServerSocket(int localPort, int backLog, InetAddress bindAddr)",
                                      new Object[] {new Integer(port), new Integer(backLog), bindAddr});
      ServerSocket serverSocket = null;
      // Only a request for any port (port 0) is steered into the range; an explicit port is bound
      // as asked, and port 0 with no range lets the system choose.
      if ((port == 0) && FireWallIsEnable())
      {
         int currentPort = lastPort;
         CommonTrace.write(trace, "minPort=" + minPort + ", maxPort=" + maxPort);
         // The loop starts at 0, so up to nPorts plus one attempts are made and the first port
         // tried is tried again last; a BindException is rethrown only on that final attempt.
         for (int i = 0; i <= nPorts; ++i)
         {
            ++currentPort;
            if (currentPort > maxPort)
               currentPort = minPort;
            CommonTrace.write(trace, "Current Port= " + currentPort);
            try
            {
               serverSocket = new ServerSocket(currentPort, backLog, bindAddr);
               lastPort = serverSocket.getLocalPort();
               CommonTrace.write(trace, "Got a good server socket");
               break;
            }
            catch (BindException e)
            {
               //Trace
               CommonTrace.catchBlock(trace);
               CommonTrace.write(trace, e);
               if (i == nPorts)
                  throw (BindException) CommonTrace.throwException(trace, e);
            }
            catch (IOException e)
            {
               //Trace
               CommonTrace.catchBlock(trace);
               CommonTrace.write(trace, e);
               // Unlike the client method, any other I/O error here, including a SocketException
               // that is not a BindException, ends the call at once.
               throw (IOException) CommonTrace.throwException(trace, e);
            }
         }   //for - end: loop through the port range
      }
      else
      {
         serverSocket = new ServerSocket(port, backLog, bindAddr);
      }
      return (ServerSocket) CommonTrace.exit(trace, serverSocket);
   }
}
