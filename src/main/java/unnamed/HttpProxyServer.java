package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Local buffering proxy: downloads a media address into dir/name and serves the buffered bytes to
 * the player at http://127.0.0.1:port/name as they arrive.
 */
public class HttpProxyServer {
	final String dir;
	final int bufferBytes;
	final int bufferFiles;
	ServerSocket serverSocket;
	ProxyConnection connection = new ProxyConnection(this, null);
	File bufferFile;
	volatile long bufferedBytes;
	volatile long totalBytes = -1;
	volatile boolean finished;

	public HttpProxyServer(String dir, int bufferBytes, int bufferFiles) {
		this.dir = dir;
		this.bufferBytes = bufferBytes;
		this.bufferFiles = bufferFiles;
	}

	/** Starts the download of url into dir/name and the local server; prune removes old buffers. */
	public void startBuffering(String name, final String url, boolean prune) throws IOException {
		new File(dir).mkdirs();
		if (prune) {
			removeOldBuffers();
		}
		bufferFile = new File(dir, name);
		serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
		new ProxyServerThread(this).start();
		new Thread(new Runnable() {
			@Override
			public void run() {
				download(url);
			}
		}).start();
	}

	public String getProxyUrl(String name) {
		return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + name;
	}

	void runProxy() {
		while (!serverSocket.isClosed()) {
			ProxyAcceptThread accept = new ProxyAcceptThread(this);
			accept.start();
			try {
				accept.join();
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private void removeOldBuffers() {
		File[] files = new File(dir).listFiles();
		if (files == null || files.length < bufferFiles) {
			return;
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(a.lastModified(), b.lastModified());
			}
		});
		// keeps room for the new buffer
		for (int i = 0; i <= files.length - bufferFiles; i++) {
			files[i].delete();
		}
	}

	private void download(String url) {
		try {
			HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
			totalBytes = http.getContentLength();
			InputStream in = http.getInputStream();
			FileOutputStream out = new FileOutputStream(bufferFile);
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
				out.flush();
				synchronized (this) {
					bufferedBytes += count;
					notifyAll();
				}
			}
			out.close();
			in.close();
		} catch (IOException e) {
			Log.e("HttpGetProxy", Log.getStackTraceString(e));
		} finally {
			synchronized (this) {
				finished = true;
				notifyAll();
			}
		}
	}

	/** Waits until more than have bytes are buffered or the download ended; returns the count. */
	synchronized long awaitBytes(long have) throws InterruptedException {
		while (bufferedBytes <= have && !finished) {
			wait(1000);
		}
		return bufferedBytes;
	}
}
