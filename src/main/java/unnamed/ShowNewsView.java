/*
 * Shows a profile page in a WebView built from an AccountInfo. initViews sets the header to the
 * record's name, configures the WebView and calls loadData, which fetches the record's detail URL
 * through ShowNewsCallback; that callback stores the extracted body in news and sends 1011.
 * handleMessage then hides the loading panel, and loadNewsHtml merges name, job, face image URL
 * and body into a raw HTML template.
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

public class ShowNewsView extends BaseActivityHelper implements View.OnClickListener {
    /**
     * Shared with ShowNewsCallback, which writes the fetched body into it before sending 1011.
     */
    AccountInfo news;
    private WebView webView;
    private LinearLayout loadingLayout;
    private TextView textView;

    public ShowNewsView(Activity activity, AccountInfo news) {
        super(activity);
        this.news = news;
        initViews();
    }

    /**
     * Same byte-by-byte reader as the other views: it closes the stream in finally and decodes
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
        view = LayoutInflater.from(activity).inflate(R.layout.show_news_view, null);

        TextView titleView = (TextView) view.findViewById(R.id.titleView);
        titleView.setText(news.getName());

        webView = (WebView) view.findViewById(R.id.webView);
        loadingLayout = (LinearLayout) view.findViewById(R.id.loadingLayout);
        textView = (TextView) view.findViewById(R.id.textView);

        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());

        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setDownloadListener(new NewsDownloadListener(this));

        // loadData runs after webView and loadingLayout are set because the message handling later
        // uses them.
        loadData();

        view.findViewById(R.id.backButton).setOnClickListener(this);
    }

    /**
     * Placeholders are replaced literally; name, job and face URL are HTML-escaped, while the body
     * is inserted raw so its markup renders. If the callback has not set the content, replace
     * throws on null and the catch sends 1012.
     */
    private void loadNewsHtml() {
        try {
            InputStream inputStream = activity.getResources().openRawResource(R.raw.show_leader);
            String htmlString = readStream(inputStream);

            if (!"".equals(htmlString)) {
                htmlString = htmlString.replace("leader_name", TextUtils.htmlEncode(news.getName()));
                htmlString = htmlString.replace("leader_job", TextUtils.htmlEncode(news.getJob()));
                htmlString = htmlString.replace("leader_face", TextUtils.htmlEncode(news.getFaceUrl()));
                htmlString = htmlString.replace("trs_content", news.getContent());

                // The base URL keeps the detail URL through its last slash, e.g. h/a/b.htm gives
                // h/a/, so relative images in the body resolve.
                String baseURL = news.getDetailUrl();
                baseURL = baseURL.substring(0, baseURL.lastIndexOf("/") + 1);
                Log.v("OA", "baseURL:" + baseURL);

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
        super.handleMessage(msg);
        if (msg.what == 1012) {
            textView.setText("数据加载异常，请重试.");
        } else if (msg.what == 1011) {
            loadingLayout.setVisibility(View.GONE);
            loadNewsHtml();
        }
    }

    public void loadData() {
        HttpHelper.getInstance().get(news.getDetailUrl(), new ShowNewsCallback(this));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backButton) {
            activity.finish();
        }
    }
}
