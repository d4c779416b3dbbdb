/*
 * Checks that VWSocketFactory, with its firewall range enabled, binds server and client sockets to
 * ports taken in turn from a static range. It wraps from the last port to the first and throws
 * BindException once every port is in use. The range lives in static fields, so the @After hook
 * disables it again for other tests.
 */
package elmeria;

import static org.junit.Assert.*;

import java.io.IOException;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Random;

import org.junit.After;
import org.junit.Test;

public class VWSocketFactoryTest
{
	@After
	public void leaveTheRange()
	{
		VWSocketFactory.FireWallStatus = VWSocketFactory.FIREWALL_DISABLE;
	}

	/** The first of three consecutive ports on which nothing listens */
	private static int freeRange() throws IOException
	{
		Random random = new Random();
		for (int tries = 0; tries < 100; tries++)
		{
			int first = 40000 + random.nextInt(20000);
			// Binding all three proves the ports free; the sockets close on leaving the try, so
			// the range is free when returned, and a busy port throws so another start is tried.
			try (ServerSocket a = new ServerSocket(first);
				ServerSocket b = new ServerSocket(first + 1);
				ServerSocket c = new ServerSocket(first + 2))
			{
				return first;
			}
			catch (IOException e)
			{
			}
		}
		throw new IOException("no free range of three ports");
	}

	@Test
	public void socketsTakeTheRangesPortsInTurn() throws Exception
	{
		int first = freeRange();
		VWSocketFactory.FireWallStatus = VWSocketFactory.FIREWALL_ENABLE;
		VWSocketFactory.minPort = first;
		VWSocketFactory.maxPort = first + 2;
		// With lastPort at first + 1, the next port handed out is first + 2.
		VWSocketFactory.lastPort = first + 1;
		VWSocketFactory.nPorts = 3;

		try (ServerSocket server = VWSocketFactory.giveMeAServerSocket(0))
		{
			assertEquals(first + 2, server.getLocalPort());
			try (Socket wrapped = VWSocketFactory.giveMeASocket("localhost", first + 2);
				Socket next = VWSocketFactory.giveMeASocket("localhost", first + 2))
			{
				assertEquals("after the last port comes the first", first, wrapped.getLocalPort());
				assertEquals(first + 1, next.getLocalPort());
				assertEquals(first + 1, VWSocketFactory.lastPort);
				try
				{
					VWSocketFactory.giveMeASocket("localhost", first + 2).close();
					fail("every port of the range is taken");
				}
				catch (BindException e)
				{
				}
			}
		}
	}
}
