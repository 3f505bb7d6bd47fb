/*
 * Shows the article at a given URL inside a WebView template. The constructor stores the header
 * title and URL, then initViews configures the WebView and starts the fetch, and
 * ShowUrlContentCallback fills newsTitle and newsContent and sends 1011. On 1011 handleMessage
 * hides the loading panel, and loadContentHtml inserts the escaped title and raw body into a raw
 * HTML template, using the page URL's folder as base URL.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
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

public class ShowUrlContentView extends BaseActivityHelper implements View.OnClickListener {

    private String title;
    private String url;

    private WebView webView;
    private LinearLayout loadingLayout;
    private TextView loadingTextView;

    /**
     * Written by ShowUrlContentCallback before it sends 1011; both stay null until then.
     */
    String newsTitle;
    String newsContent;

    public ShowUrlContentView(Activity activity, String title, String url) {
        super(activity);
        this.title = title;
        this.url = url;
        initViews();
    }

    /**
     * Reads until -1 and closes the stream in finally even when a read fails; the bytes decode
     * with the default charset.
     */
    private String readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();

        int ch;
        try {
            while ((ch = inStream.read()) != -1) {
                outStream.write(ch);
            }
        } finally {
            inStream.close();
        }

        String result = outStream.toString();
        return result;
    }

    private void initViews() {
        view = LayoutInflater.from(activity).inflate(R.layout.show_urlcontent_view, null);

        TextView titleView = (TextView) view.findViewById(R.id.titleView);
        titleView.setText(title);

        webView = (WebView) view.findViewById(R.id.webView);
        loadingLayout = (LinearLayout) view.findViewById(R.id.loadingLayout);
        loadingTextView = (TextView) view.findViewById(R.id.textView);

        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());

        // Unlike the other views, zoom controls and overview mode keep their defaults here; only
        // the wide viewport is enabled.
        settings.setUseWideViewPort(true);
        webView.setDownloadListener(new UrlDownloadListener(this));

        loadData();

        view.findViewById(R.id.backButton).setOnClickListener(this);
    }

    /**
     * A null newsContent makes replace throw, and the catch re-shows the loading panel and sends
     * 1012.
     */
    private void loadContentHtml() {
        try {
            InputStream inputStream = activity.getResources().openRawResource(R.raw.show_content);
            String htmlString = readStream(inputStream);

            if (!"".equals(htmlString)) {
                htmlString = htmlString.replace("trs_title", TextUtils.htmlEncode(newsTitle));
                htmlString = htmlString.replace("trs_content", newsContent);

                // E.g. h/a/page.htm gives h/a/; a URL with no slash gives an empty base.
                String baseURL = this.url.substring(0, this.url.lastIndexOf("/") + 1);

                webView.loadDataWithBaseURL(baseURL, htmlString, "text/html", "UTF-8", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadingLayout.setVisibility(View.VISIBLE);
            sendWhat(1012);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes other than 1011 and 1012 are handled only by the base class.
        super.handleMessage(msg);
        if (msg.what == 1012) {
            loadingTextView.setText("数据加载异常，请重试.");
        } else if (msg.what == 1011) {
            loadingLayout.setVisibility(View.GONE);
            loadContentHtml();
        }
    }

    public void loadData() {
        HttpHelper.getInstance().get(url, new ShowUrlContentCallback(this));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backButton) {
            activity.finish();
        }
    }
}
