/*
 * WebView download hook that does not download anything itself. It logs the address and starts an
 * ACTION_VIEW intent for it from the ArticleView's activity, so another installed app handles the
 * file.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;

class ArticleDownloadListener implements DownloadListener {
    final ArticleView host;

    ArticleDownloadListener(ArticleView view) {
        host = view;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Log.v("OA", "donwloadurl:" + url);

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        host.activity.startActivity(intent);
    }
}
