/*
 * Sends every link the article page tries to open to an ACTION_VIEW intent started from the
 * article's activity, so the article WebView itself never navigates away.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ArticleWebViewClient extends WebViewClient
{
    final ArticleView articleView;
    
    ArticleWebViewClient(final ArticleView articleView) {
        super();
        this.articleView = articleView;
    }
    
    @Override
    public void onPageFinished(final WebView webView, final String url) {
        super.onPageFinished(webView, url);
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, final String s) {
        final Uri data = Uri.parse(s);
        final Intent intent = new Intent(Intent.ACTION_VIEW, data);
        this.articleView.getActivity().startActivity(intent);
        return true;
    }
}
