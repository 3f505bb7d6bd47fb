/*
 * Passes a download URL to another app through an ACTION_VIEW intent started from the
 * ShowMainView's activity, after logging it. User agent, content disposition, type and length are
 * ignored.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;

class ShowMainDownloadListener implements DownloadListener
{
    final ShowMainView host;
    
    ShowMainDownloadListener(final ShowMainView host) {
        super();
        this.host = host;
    }
    
    @Override
    public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimeType, final long contentLength) {
        Log.v("OA", "donwloadurl:" + url);
        final Uri data = Uri.parse(url);
        final Intent intent = new Intent(Intent.ACTION_VIEW, data);
        this.host.activity.startActivity(intent);
    }
}
