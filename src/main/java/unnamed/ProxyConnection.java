/*
 * Serves one socket accepted by the local proxy. startTransfer runs transfer on its own thread and
 * closes the socket when it ends. transfer reads request headers up to the blank line, taking the
 * start offset from a Range header. It waits for buffering, writes a 200 or 206 head, then copies
 * bytes from the server's bufferFile as the download reports them. It returns once the download
 * has ended and every buffered byte has been sent.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.Socket;

/**
 * One player connection to the local proxy: answers its GET with the buffered bytes as they
 * arrive.
 */
public class ProxyConnection {
	final HttpProxyServer server;
	private final Socket socket;

	public ProxyConnection(HttpProxyServer server, Socket socket) {
		this.server = server;
		this.socket = socket;
	}

	public void startTransfer() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					transfer();
				} catch (Exception e) {
					Log.e("HttpGetProxy", e.toString());
				} finally {
					// The socket is closed after success, an exception, or an interrupted wait.
					stopTransfer();
				}
			}
		}).start();
	}

	private void transfer() throws IOException, InterruptedException {
		// ISO-8859-1 maps each byte to one char, so header lines are read without decoding errors.
		BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
		long start = 0;
		String line;
		while ((line = reader.readLine()) != null && line.length() > 0) {
			if (line.toLowerCase().startsWith("range: bytes=")) {
				// Only the first number of the range is used. "Range: bytes=500-999" gives a start
				// of 500 and the end is ignored; "bytes=-500" gives 0.
				String from = line.substring(13).split("-")[0].trim();
				start = from.length() == 0 ? 0 : Long.parseLong(from);
			}
		}
		// the player's first bytes wait for bufferBytes ahead, or for the end of a shorter download
		server.awaitBytes(start + server.bufferBytes - 1);
		OutputStream out = socket.getOutputStream();
		StringBuilder head = new StringBuilder(start > 0 ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
		head.append("Content-Type: application/octet-stream\r\nConnection: close\r\n");
		// When the download reported no length (totalBytes is -1), no Content-Length is sent, and
		// the body ends when the socket closes.
		if (server.totalBytes >= 0) {
			// With totalBytes 1000 and start 500, this sends Content-Length 500 and Content-Range
			// bytes 500-999/1000.
			head.append("Content-Length: ").append(server.totalBytes - start).append("\r\n");
			if (start > 0) {
				head.append("Content-Range: bytes ").append(start).append('-').append(server.totalBytes - 1)
						.append('/').append(server.totalBytes).append("\r\n");
			}
		}
		out.write(head.append("\r\n").toString().getBytes("ISO-8859-1"));
		RandomAccessFile file = new RandomAccessFile(server.bufferFile, "r");
		try {
			long sent = start;
			byte[] buffer = new byte[8192];
			while (true) {
				// Blocks until bytes past sent exist or the download has finished. If available
				// then equals sent, nothing more will come.
				long available = server.awaitBytes(sent);
				if (available <= sent) {
					break;
				}
				// Seeks on every pass because the download thread is still appending to the same
				// file.
				file.seek(sent);
				// Reads no more than the reported buffered amount, and at most 8192 bytes per
				// pass.
				int count = file.read(buffer, 0, (int) Math.min(buffer.length, available - sent));
				out.write(buffer, 0, count);
				sent += count;
			}
			out.flush();
		} finally {
			file.close();
		}
	}

	public void stopTransfer() {
		// Returns at once for a connection made without a socket, like the placeholder that
		// HttpProxyServer creates.
		if (socket == null) {
			return;
		}
		try {
			socket.close();
		} catch (IOException e) {
			Log.e("HttpGetProxy", e.toString());
		}
	}
}
