/*
 * Runs each GET on a new thread and reports the result through a StringCallback on the main
 * thread. fetch opens the connection with a 15 s connect timeout and a 30 s read timeout. A status
 * other than 200 becomes an HttpStatusException whose message is the failure text. The body is
 * decoded with the charset named in Content-Type. Any other exception is reported as its toString,
 * and each request calls either onSuccess or onFailure.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET requests on a background thread; answers arrive on the main thread.
 * The response body goes to onSuccess(body), and an error goes to onFailure(message),
 * "错误代码：" + status for an HTTP status other than 200.
 */
public class HttpHelper {
	private static final HttpHelper instance = new HttpHelper();
	private static final Pattern CHARSET = Pattern.compile("charset=([\\w-]+)", Pattern.CASE_INSENSITIVE);
	/**
	 * Bound to the main looper, so callbacks reach the UI thread no matter which thread called
	 * get.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static HttpHelper getInstance() {
		return instance;
	}

	public void get(final String url, final StringCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String body = null;
				String error = null;
				try {
					body = fetch(url);
				} catch (HttpStatusException e) {
					error = e.getMessage();
				} catch (Exception e) {
					// Other failures, such as a timeout or an unknown host, become their toString,
					// with the class name included.
					error = String.valueOf(e);
				}
				final String result = body;
				final String message = error;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// A null message means success; the body is passed on as read.
						if (message == null) {
							callback.onSuccess(result);
						} else {
							callback.onFailure(message);
						}
					}
				});
			}
		}).start();
	}

	private String fetch(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		try {
			// Only exactly 200 is accepted, so a 204 or 206 also goes to onFailure.
			int status = connection.getResponseCode();
			if (status != 200) {
				throw new HttpStatusException("错误代码：" + status);
			}
			// Falls back to UTF-8 when the header names no charset. For "text/html; charset=GBK"
			// the pattern yields GBK.
			String charset = "UTF-8";
			String type = connection.getContentType();
			if (type != null) {
				Matcher matcher = CHARSET.matcher(type);
				if (matcher.find()) {
					charset = matcher.group(1);
				}
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			in.close();
			// An unsupported charset name throws here and is reported through onFailure.
			return out.toString(charset);
		} finally {
			// The connection is disconnected on success and on failure alike.
			connection.disconnect();
		}
	}

	private static class HttpStatusException extends Exception {
		HttpStatusException(String message) {
			super(message);
		}
	}
}
