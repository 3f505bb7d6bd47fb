/*
 * Shows an outside web page by URL in a WebView with a title bar and back button. A plain
 * WebViewClient keeps links in the WebView, downloads go to WebPageDownloadListener, and
 * WebPageChromeClient turns alerts into dialogs and drives the progress bar. handleMessage answers
 * code 1011 by hiding the loading layout and code 1012 by showing an error text.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilano.gov.activity.R;

public class WebPageView extends BaseActivityHelper implements View.OnClickListener
{
    /**
     * Package-visible so WebPageChromeClient can update and hide it.
     */
    ProgressBar progressBar;
    private WebView webView;
    private String url;
    private String title;
    private LinearLayout loadingLayout;
    private TextView errorView;
    
    public WebPageView(final Activity activity, final String title, final String url) {
        super(activity);
        this.title = title;
        this.url = url;
        this.initViews();
    }
    
    private void initViews() {
        super.view = LayoutInflater.from(this.activity).inflate(R.layout.show_web_view, null);
       
        this.progressBar =  (ProgressBar)super.view.findViewById(R.id.progressBar1);
        ((TextView)super.view.findViewById(R.id.titleView)).setText(this.title);
        this.webView = (WebView)super.view.findViewById(R.id.webView);
        this.loadingLayout = (LinearLayout)super.view.findViewById(R.id.loadingLayout);
        this.errorView = (TextView)super.view.findViewById(R.id.textView);
        final WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.setWebViewClient(new WebViewClient());
        settings.setUseWideViewPort(true);
        this.webView.setDownloadListener(new WebPageDownloadListener(this));
        this.webView.setWebChromeClient(new WebPageChromeClient(this));
        super.view.findViewById(R.id.backButton).setOnClickListener(this);
        // Loading starts last, after every client and listener is attached, so the first page's
        // progress and any download are caught.
        this.webView.loadUrl(this.url);
    }
    
    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        if (message.what == 1012) {
            this.errorView.setText("\u6570\u636e\u52a0\u8f7d\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5.");
        }
        else if (message.what == 1011) {
            this.loadingLayout.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.backButton) {
            this.activity.finish();
        }
    }
    
 
}
