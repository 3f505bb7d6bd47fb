/*
 * Thread that waits for one client on the proxy server's socket, stops the server's current
 * connection, then replaces it with a new ProxyConnection on that socket and starts it. An I/O
 * error is only logged.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.net.Socket;

class ProxyAcceptThread extends Thread {
	final HttpProxyServer server;
	
	ProxyAcceptThread(HttpProxyServer server) {
		this.server = server;
	}
	
	@Override
	public void run() {
		Log.i("HttpGetProxy", "......ready to start...........");
		try {
			// This call blocks until a client connects, and each run accepts just one connection.
			Socket socket = this.server.serverSocket.accept();
			// stop the previous connection before handing over to the new one
			this.server.connection.stopTransfer();
			Log.i("HttpGetProxy", "......started...........");
			// The new connection is stored on the server so that the next accept can stop it.
			this.server.connection = new ProxyConnection(this.server, socket);
			this.server.connection.startTransfer();
		}
		catch (IOException e) {
			Log.e("HttpGetProxy", e.toString());
			Log.e("HttpGetProxy", Log.getStackTraceString(e));
		}
	}

}
