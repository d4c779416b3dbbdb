package elmeria;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.BitSet;
import java.util.Vector;

/**
 * Accepts a single connection on a server socket and unpacks a message from it.
 */
public class VWReceiveThread implements Runnable
{

	private ServerSocket serverSocket;
	private VWBaseMessage message;
	private BitSet flags;

    /**
     * VWReceiveThread constructor
     * @param serverSocket the server socket to accept the connection on
     * @param message the message to fill out
     * @param flags the flags to set
     */
	public VWReceiveThread (
		ServerSocket serverSocket,
		VWBaseMessage message,
		BitSet flags)
	{
		this.serverSocket = serverSocket;
		this.message = message;
		this.flags = flags;
	} //VWReceiveThread.VWReceiveThread (ServerSocket, VWBaseMessage, BitSet)


    /**
     * The run method of the thread
     */
	public void run()
	{
		Socket socket = null;
		DataInputStream dataStream = null;
		int messageLength = 0;

		try
		{
			socket = serverSocket.accept();
		}
		catch (IOException e)
		{
			message.setCode(6107);
			message.setSystemMessage(e.getMessage(), true);
		}

		// Each stage runs only while the code is still 0, so the first failure's code is kept and
		// later stages are skipped; a nonzero code on entry skips all reading, and an accepted
		// socket is closed in any case.
		if (message.getCode() == 0)
		{
			try
			{
				dataStream =
					new DataInputStream(
						new BufferedInputStream(
							socket.getInputStream()));
			}
			catch (IOException e)
			{
				message.setCode(6200);
				message.setSystemMessage(e.getMessage(), true);
			}

			if (message.getCode() == 0)
			{
				try
				{
					// The length prefix is a four-byte big-endian int; it is only reported in the
					// failure message, and unpackMessage reads the body from the stream itself.
					messageLength = dataStream.readInt();
				}
				catch (IOException e)
				{
					message.setCode(6108);
					Vector replacements = new Vector();
					replacements.addElement(new Integer(4).toString());
					message.setVWMessage(replacements);
					// An exception with no message sets an empty system message directly,
					// bypassing the two-argument overload.
					if (e.getMessage() == null)
						message.setSystemMessage(new String());
					else
						message.setSystemMessage(e.getMessage(), true);
				}

				if (message.getCode() == 0)
				{
					try
					{
						message.unpackMessage(dataStream);
					}
					catch (IOException e)
					{
						message.setCode(6109);
						Vector replacements = new Vector();
						replacements.addElement(new Integer(messageLength).toString());
						message.setVWMessage(replacements);
						if (e.getMessage() == null)
							message.setSystemMessage(new String());
						else
							message.setSystemMessage(e.getMessage(), true);
					}
				}

				try
				{
					// Close failures are ignored so that the socket is still closed and the flag
					// is still set.
					dataStream.close();
				}
				catch (IOException e)
				{
				}
			}
		}

		try
		{
			if (socket != null)
				socket.close();
		}
		catch (IOException e)
		{
		}

		// signal that the receive has finished
		flags.set(0);
	} //VWReceiveThread.run ()

}
