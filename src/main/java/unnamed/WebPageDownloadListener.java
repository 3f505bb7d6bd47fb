/*
 * Passes any download the web page view's WebView starts to another app through an ACTION_VIEW
 * intent on the download URL, logging the URL first. User agent, content disposition, type and
 * length are unused.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;

class WebPageDownloadListener implements DownloadListener
{
    final WebPageView webPageView;
    
    WebPageDownloadListener(final WebPageView webPageView) {
        super();
        this.webPageView = webPageView;
    }
    
	@Override
    public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimeType, final long contentLength) {
        Log.v("OA", "donwloadurl:" + url);
        final Uri data = Uri.parse(url);
        final Intent intent = new Intent(Intent.ACTION_VIEW, data);
        this.webPageView.activity.startActivity(intent);
    }
}
