/*
 * Keeps the video detail WebView on the content it was given: every navigation request is
 * swallowed and nothing opens it elsewhere.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class VideoWebViewClient extends WebViewClient
{
    final VideoDetailView videoView;
    
    VideoWebViewClient(final VideoDetailView videoView) {
        super();
        this.videoView = videoView;
    }
    
    @Override
    public void onPageFinished(final WebView webView, final String url) {
        super.onPageFinished(webView, url);
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String data) {
        // links inside the video page are not followed
        return true;
    }
}
