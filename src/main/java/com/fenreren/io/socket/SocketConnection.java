/*
 * Serves as both factory and TCP connection. A descriptor with host and port connects a client
 * socket during open. A descriptor without a host binds a server socket, by default on port 2020,
 * and accept must then be called to obtain the client socket. The stream getters check the mode
 * and read from or write to whichever socket is current.
 */
package com.fenreren.io.socket;

import com.fenreren.io.Connection;
import com.fenreren.io.ConnectionFactoryInterface;
import com.fenreren.io.Connector;
import com.fenreren.io.exceptions.ConnectionNotFoundException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class SocketConnection implements Connection, ConnectionFactoryInterface
{

	private ServerSocket ssocket;

	private Socket socket;

	private int mode;

	public Connection open(String uri, int mode, boolean timeout) throws IOException
	{
		this.mode = mode;
		// Used when the descriptor gives no port, as in plain "socket".
		int port = 2020;
		String host = "";
		
		// uri = "socket:<host>:<port>" (client) or "socket[:<port>]" (server)
		String[] params = uri.split(":");
		// "socket:localhost:8080" gives three parts and means client; "socket:9000" means a server
		// on 9000.
		if (params.length > 3)
		{
			throw new ConnectionNotFoundException("invalid url parameters");
		}

		if (!params[0].equalsIgnoreCase("socket"))
		{
			throw new ConnectionNotFoundException("SocketConnection manage only socket type");
		}
		boolean server = params.length != 3;
		if (params.length == 3)
		{
			host = params[1];
			try
			{
				port = Integer.parseInt(params[2]);
			} catch (NumberFormatException e)
			{
				throw new ConnectionNotFoundException("invalid port number");
			}

		} else if (params.length > 1)
		{
			// port only, without host
			try
			{
				port = Integer.parseInt(params[1]);
			} catch (NumberFormatException e)
			{
				throw new ConnectionNotFoundException("invalid port number");
			}
		}

		if (server)
		{
			ssocket = new ServerSocket();
			// SO_REUSEADDR must be set before bind to have a defined effect, hence the unbound
			// constructor.
			ssocket.setReuseAddress(true);
			try
			{
				ssocket.bind(new InetSocketAddress(port));
			} catch (IOException e)
			{
				// The server socket is released when the port cannot be bound.
				close();
				throw e;
			}
		} else
		{
			// Connects at once; an unknown host or a refused connection throws out of open.
			socket = new Socket(host, port);
		}

		return this;
	}

	public Socket accept(int timeout) throws IOException
	{
		// The timeout is in milliseconds, and 0 waits forever; on expiry SocketTimeoutException is
		// thrown. This requires open in server mode, since otherwise ssocket is null.
		ssocket.setSoTimeout(timeout);
		socket = ssocket.accept();
		return socket;
	}

	public InputStream getInputStream() throws IOException
	{
		if (mode != Connector.READ && mode != Connector.READ_WRITE)
		{
			throw new IOException("Illegal access on READ");
		}
		// In server mode the socket exists only after accept has returned.
		return socket.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException
	{
		if (mode != Connector.WRITE && mode != Connector.READ_WRITE)
		{
			throw new IOException("Illegal access on WRITE");
		}
		return socket.getOutputStream();
	}

	public void close()
	{
		// The two closes are guarded separately, so a failure on one still lets the other run, and
		// close never throws.
		try
		{
			if (socket != null)
			{
				socket.close();
			}
		} catch (Throwable t)
		{

		}
		try
		{
			if (ssocket != null)
			{
				ssocket.close();
			}
		} catch (Throwable t)
		{

		}
	}
}
