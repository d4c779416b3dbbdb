/*
 * Example: a command's request and reply through VWCommand, send() and VWReceiveThread.
 *
 * The program plays the client and, unless --server is given, the server's part as well: the
 * server part receives the request, answers it with one table name for each TABLE under the
 * request's qualifier and sends it back to the request's origin. After the build (see README.md):
 *
 *   java -cp target/classes -Djava.library.path=target/native example/ImportTableNames.java \
 *        [--server host:port] QUALIFIER TABLE...
 */

import elmeria.VWBaseMessage;
import elmeria.VWCommand;
import elmeria.VWKernelMessage;
import elmeria.VWRC;
import elmeria.VWReceiveThread;
import elmeria.VWSocketFactory;
import elmeria.VWTableNameData;

import java.net.ServerSocket;
import java.util.BitSet;

public class ImportTableNames implements VWCommand
{
	private final String qualifier;

	public ImportTableNames(String qualifier)
	{
		this.qualifier = qualifier;
	}

	public int getCommand()
	{
		return VWBaseMessage.IMPORT_TABLE_NAMES;
	}

	public VWRC buildRequest(VWBaseMessage baseMessage)
	{
		VWKernelMessage request = (VWKernelMessage) baseMessage;
		request.setCommand(getCommand());
		request.setSubCommand(VWBaseMessage.SUBCOMMAND_IMPORT_TABLE_NAMES);
		request.setQualifier(qualifier);
		return new VWRC();
	}

	public VWRC processReply(VWBaseMessage baseMessage)
	{
		if (baseMessage.getCode() == 0)
		{
			for (Object table : ((VWKernelMessage) baseMessage).getTableNames())
				System.out.println(((VWTableNameData) table).getQualifier() + "."
					+ ((VWTableNameData) table).getTableName());
		}
		else
			printErrors(baseMessage);
		return baseMessage.getRCFromReply();
	}

	private static void printErrors(VWRC rc)
	{
		for (Object line : rc.getErrorMsg())
			System.out.println(line);
	}

	/** Starts a VWReceiveThread that fills message from the first connection to serverSocket */
	private static Thread receive(ServerSocket serverSocket, VWKernelMessage message)
	{
		Thread receiver = new Thread(new VWReceiveThread(serverSocket, message, new BitSet()));
		receiver.start();
		return receiver;
	}

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception
	{
		int first = args.length > 1 && args[0].equals("--server") ? 2 : 0;
		if (args.length <= first)
		{
			System.err.println("usage: ImportTableNames [--server host:port] QUALIFIER TABLE...");
			System.exit(2);
		}

		// the server's part, unless the request goes to another server
		String serverHost = "localhost";
		int serverPort;
		ServerSocket serverSocket = null;
		VWKernelMessage received = new VWKernelMessage();
		Thread serverReceiver = null;
		if (first == 0)
		{
			serverSocket = VWSocketFactory.giveMeAServerSocket(0);
			serverPort = serverSocket.getLocalPort();
			serverReceiver = receive(serverSocket, received);
		}
		else
		{
			int colon = args[1].lastIndexOf(':');
			serverHost = args[1].substring(0, colon);
			serverPort = Integer.parseInt(args[1].substring(colon + 1));
		}

		// the client: a socket for the reply, then the request
		ServerSocket replySocket = VWSocketFactory.giveMeAServerSocket(0);
		VWKernelMessage reply = new VWKernelMessage();
		Thread replyReceiver = receive(replySocket, reply);

		ImportTableNames command = new ImportTableNames(args[first]);
		VWKernelMessage request = new VWKernelMessage();
		command.buildRequest(request);
		request.setHeaderForSend(VWBaseMessage.CHARTYPE_UNI, 1, replySocket.getLocalPort(),
			serverHost, serverPort, true, "localhost", "");
		request.print();
		VWRC rc = request.send(0);
		if (rc.getCode() != 0)
		{
			printErrors(rc);
			replySocket.close();
			if (serverSocket != null)
				serverSocket.close();
			System.exit(1);
		}

		if (serverReceiver != null)
		{
			// the server part answers with the received message
			serverReceiver.join();
			serverSocket.close();
			received.setRCForReply(new VWRC());
			for (int i = first + 1; i < args.length; i++)
				received.getTableNames().addElement(
					new VWTableNameData(received.getQualifier(), args[i]));
			VWRC serverRC = received.send(0);
			if (serverRC.getCode() != 0)
				printErrors(serverRC);
		}

		replyReceiver.join();
		replySocket.close();
		reply.print();
		command.processReply(reply);
	}
}
