/*
 * Shows one public document's metadata and body in a WebView. The constructor inflates the layout,
 * and loadData fetches the detail page. HtmlTableCallback fills the shared ContactInfo and passes
 * 1011 or 1012 to sendWhat. handleMessage acts on those codes: 1011 hides the loading layout and
 * renders the show_zw template through loadContent, while 1012 shows an error text. The detail URL
 * serves as the request address and, cut at its last slash, as the base for relative links.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilano.gov.activity.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NewsDetailView extends BaseActivityHelper implements View.OnClickListener
{
    /**
     * Shared with HtmlTableCallback, which writes the parsed fields here before loadContent reads
     * them.
     */
    ContactInfo news;
    private WebView webView;
    private LinearLayout loadingLayout;
    private TextView errorView;
    
    public NewsDetailView(final Activity activity, final ContactInfo news) {
        super(activity);
        this.news = news;
        initViews();
    }
    
    /**
     * Reads the whole stream into memory, closes it even on failure, and decodes it with the
     * platform default charset.
     */
    private String readStream(final InputStream inputStream) throws IOException {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            while (true) {
                final int read = inputStream.read();
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(read);
            }
        }
        finally {
            inputStream.close();
        }
        return byteArrayOutputStream.toString();
    }
    
    private void initViews() {
        view = LayoutInflater.from(this.activity).inflate(R.layout.show_news_view, null);
        ((TextView)super.view.findViewById(R.id.titleView)).setText(news.getCategoryName());
        webView = (WebView)super.view.findViewById(R.id.webView);
        loadingLayout = (LinearLayout)super.view.findViewById(R.id.loadingLayout);
        errorView = (TextView)super.view.findViewById(R.id.textView);
        final WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Downloads leave the WebView through NewsDetailDownloadListener.
        webView.setDownloadListener(new NewsDetailDownloadListener(this));
        loadData();
        super.view.findViewById(R.id.backButton).setOnClickListener(this);
    }
    
    /**
     * Fills each metadata marker with its HTML-escaped field and the body marker with raw markup.
     * On an exception the loading layout is shown again and 1012 is passed to sendWhat so the
     * error text appears.
     */
    private void loadContent() {
        try {
            final InputStream templateStream = this.activity.getResources().openRawResource(R.raw.show_zw);
            final String template = this.readStream(templateStream);
            if (!"".equals(template)) {
                String page = template.replace("syh_content", TextUtils.htmlEncode(news.getIndexNumber())).replace("ztfl_content", TextUtils.htmlEncode(news.getThemeCategory())).replace("fwjg_content", TextUtils.htmlEncode(news.getIssuer())).replace("zffl_content", TextUtils.htmlEncode(news.getGroupCategory())).replace("wjbt_content", TextUtils.htmlEncode(news.getTitle())).replace("fwzh_content", TextUtils.htmlEncode(news.getDocNumber())).replace("fwrq_content", TextUtils.htmlEncode(news.getIssueDate())).replace("ztc_content", TextUtils.htmlEncode(news.getKeywords()));
                // Done after the metadata swaps, so marker-like text inside the raw body is not
                // changed by them.
                page = page.replace("trs_content", news.getContent());
                String baseUrl = news.getDetailUrl();
                Log.v("OA", "baseURL:" + baseUrl);
                // Cut after the last slash, so "docs/2/page.htm" gives "docs/2/".
                baseUrl = baseUrl.substring(0, baseUrl.lastIndexOf("/") + 1);
                Log.v("OA", "baseURL:" + baseUrl);
                webView.loadDataWithBaseURL(baseUrl, page, "text/html", "UTF-8", null);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            this.loadingLayout.setVisibility(View.VISIBLE);
            this.sendWhat(1012);
        }
    }
    
    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        // 1012 leaves the loading layout in place and only puts a fixed error message on it.
        if (message.what == 1012) {
            this.errorView.setText("\u6570\u636e\u52a0\u8f7d\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5.");
        }
        else if (message.what == 1011) {
            this.loadingLayout.setVisibility(View.GONE);
            this.loadContent();
        }
    }
    
    public void loadData() {
        HttpHelper.getInstance().get(news.getDetailUrl(), new HtmlTableCallback(this));
    }
    
    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.backButton) {
            this.activity.finish();
        }
    }
    
    
}
