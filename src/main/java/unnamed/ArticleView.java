package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilano.gov.activity.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ArticleView extends BaseActivityHelper
{
    NewsItem article;
    boolean isWebPage;
    protected RelativeLayout titleLayout;
    protected TextView titleView;
    protected String title;
    protected ProgressBar progressBar;
    protected Button refreshButton;
    private WebView webView;
    
    public ArticleView(final Activity activity, final NewsItem article, final String title) {
        super(activity);
        this.article = article;
        this.title = title;
        initViews();
    }
    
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
        super.view = LayoutInflater.from(this.activity).inflate(R.layout.show_wcm_main, null);
        
        this.titleLayout = (RelativeLayout)super.view.findViewById(R.id.titleLayout);
        this.titleView = (TextView)super.view.findViewById(R.id.wcmTitle);
        this.progressBar = (ProgressBar)super.view.findViewById(R.id.progressBar);
        (this.refreshButton = (Button)super.view.findViewById(R.id.refrehButton)).setVisibility(8);
        this.webView = (WebView)super.view.findViewById(R.id.webView);
        this.titleView.setText((CharSequence)this.title);
        final WebSettings settings = this.webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        this.webView.setEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        this.webView.setWebChromeClient(new WebChromeClient());
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        this.webView.requestFocus(130);
        this.webView.setWebViewClient(new ArticleWebViewClient(this));
        this.webView.setDownloadListener(new ArticleDownloadListener(this));
        super.view.findViewById(R.id.backButton).setOnClickListener((View.OnClickListener)new BackClickListener(this));
        this.refreshButton.setOnClickListener((View.OnClickListener)new RefreshClickListener(this));
        this.loadArticle();
    }
    
    final void loadArticle() {
        this.progressBar.setVisibility(0);
        this.refreshButton.setVisibility(8);
        HttpHelper.getInstance().get(this.article.getAuthor(), new XmlArticleCallback(this));
    }
    
    final void renderContent() {
        if (this.isWebPage) {
            // the content is a complete web page, shown without title and source
            try {
                final InputStream openRawResource = this.activity.getResources().openRawResource(R.raw.show_html);
                final String stream = this.readStream(openRawResource);
                if (!"".equals(stream)) {
                    final String replace = stream.replace("trs_content", new StringBuilder().append("").append(this.article.getSummary()).toString());
                    String s = this.article.getAuthor();
                    s = s.substring(0, s.lastIndexOf("/") + 1);
                    this.webView.loadDataWithBaseURL(s, replace, "text/html", "UTF-8", null);
                }
            }
            catch (Exception detailMessage3) {
                detailMessage3.printStackTrace();
                this.sendToast("\u6570\u636e\u52a0\u8f7d\u5f02\u5e38");
            }
        }
        else {
            try {
                final InputStream openRawResource2 = this.activity.getResources().openRawResource(R.raw.show);
                final String stream2 = this.readStream(openRawResource2);
                if (!"".equals(stream2)) {
                    String s2 = stream2.replace("trs_title", TextUtils.htmlEncode(this.article.getTitle())).replace("trs_posttime", TextUtils.htmlEncode(this.article.getPostTime()));
                    if (this.article.getUrl() == null) {
                        s2 = s2.replace("trs_comefrom", "");
                    }
                    else {
                        s2 = s2.replace("trs_comefrom", TextUtils.htmlEncode(this.article.getUrl()));
                    }
                    String string2;
                    if (this.article.getImageUrl() != null && this.article.getImageUrl().trim().length() > 0) {
                        final StringBuilder sb = new StringBuilder(String.valueOf(""));
                        final StringBuilder sb2 = new StringBuilder(String.valueOf(sb.append("<a href='").toString()));
                        final StringBuilder sb3 = new StringBuilder(String.valueOf(sb2.append(TextUtils.htmlEncode(this.article.getImageUrl())).toString()));
                        final StringBuilder sb4 = new StringBuilder(String.valueOf(sb3.append("'>").toString()));
                        final StringBuilder sb5 = new StringBuilder(String.valueOf(sb4.append("<img src='").toString()));
                        final StringBuilder sb6 = new StringBuilder(String.valueOf(sb5.append(TextUtils.htmlEncode(this.article.getImageUrl())).toString()));
                        final StringBuilder sb7 = new StringBuilder(String.valueOf(sb6.append("' width='100%' />").toString()));
                        final StringBuilder sb8 = new StringBuilder(String.valueOf(sb7.append("</a>").toString()));
                        string2 = sb8.toString();
                    }
                    else {
                        string2 = "";
                    }
                    final StringBuilder sb9 = new StringBuilder(String.valueOf(string2));
                    final StringBuilder sb10 = new StringBuilder(String.valueOf(sb9.append(this.article.getSummary()).toString()));
                    final String replace2 = s2.replace("trs_content", sb10.toString().replaceAll("\n", "<br/>"));
                    String s3 = this.article.getAuthor();
                    s3 = s3.substring(0, s3.lastIndexOf("/") + 1);
                    this.webView.loadDataWithBaseURL(s3, replace2, "text/html", "UTF-8", null);
                }
            }
            catch (Exception detailMessage2) {
                detailMessage2.printStackTrace();
                this.sendToast("\u6570\u636e\u52a0\u8f7d\u5f02\u5e38");
            }
        }
    }
}
