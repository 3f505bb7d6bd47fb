/*
 * Shows one article inside an embedded WebView. The constructor inflates the layout and wires the
 * listeners. Then loadArticle shows the progress bar and asks HttpHelper for the article XML.
 * XmlArticleCallback fills the shared NewsItem, sets isWebPage when the feed marks the body as a
 * whole page, and calls renderContent. renderContent fills one of two raw HTML templates and loads
 * the result with a base URL cut from the article URL, so relative links and images resolve.
 */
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
    /**
     * Shared with XmlArticleCallback, which writes the parsed title, time, author and body here
     * before renderContent reads them back.
     */
    NewsItem article;
    /**
     * Chooses the template in renderContent; XmlArticleCallback only ever sets it to true, when it
     * finds a wpage element.
     */
    boolean isWebPage;
    protected RelativeLayout titleLayout;
    protected TextView titleView;
    protected String title;
    protected ProgressBar progressBar;
    protected Button refreshButton;
    private WebView webView;
    
    /**
     * The article and title are stored before initViews because initViews shows the title and
     * starts the first load straight away.
     */
    public ArticleView(final Activity activity, final NewsItem article, final String title) {
        super(activity);
        this.article = article;
        this.title = title;
        initViews();
    }
    
    /**
     * Copies the stream byte by byte into memory and closes it in finally, even when read throws;
     * the bytes become text in the platform default charset.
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
        super.view = LayoutInflater.from(this.activity).inflate(R.layout.show_wcm_main, null);
        
        this.titleLayout = (RelativeLayout)super.view.findViewById(R.id.titleLayout);
        this.titleView = (TextView)super.view.findViewById(R.id.wcmTitle);
        this.progressBar = (ProgressBar)super.view.findViewById(R.id.progressBar);
        (this.refreshButton = (Button)super.view.findViewById(R.id.refrehButton)).setVisibility(View.GONE);
        this.webView = (WebView)super.view.findViewById(R.id.webView);
        this.titleView.setText(this.title);
        final WebSettings settings = this.webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        this.webView.setEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        this.webView.setWebChromeClient(new WebChromeClient());
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        this.webView.requestFocus(View.FOCUS_DOWN);
        // Links tapped in the article go to ArticleWebViewClient, which opens them outside this
        // WebView.
        this.webView.setWebViewClient(new ArticleWebViewClient(this));
        this.webView.setDownloadListener(new ArticleDownloadListener(this));
        super.view.findViewById(R.id.backButton).setOnClickListener(new BackClickListener(this));
        this.refreshButton.setOnClickListener(new RefreshClickListener(this));
        this.loadArticle();
    }
    
    /**
     * Each call, the first one or one from RefreshClickListener, sends a new request; progress
     * shows and refresh hides until XmlArticleCallback reverses both.
     */
    final void loadArticle() {
        this.progressBar.setVisibility(View.VISIBLE);
        this.refreshButton.setVisibility(View.GONE);
        HttpHelper.getInstance().get(this.article.getUrl(), new XmlArticleCallback(this));
    }
    
    /**
     * Called by XmlArticleCallback after parsing. An empty template loads nothing and shows no
     * message. Any exception, such as a null article URL, is logged and reported with a fixed
     * toast.
     */
    final void renderContent() {
        if (this.isWebPage) {
            // the content is a complete web page, shown without title and source
            try {
                final InputStream templateStream = this.activity.getResources().openRawResource(R.raw.show_html);
                final String template = this.readStream(templateStream);
                if (!"".equals(template)) {
                    // String.replace swaps every literal occurrence of the marker. The body goes
                    // in unescaped because it is HTML, and a null summary becomes the text "null"
                    // through the concatenation.
                    final String page = template.replace("trs_content", "" + this.article.getSummary());
                    String baseUrl = this.article.getUrl();
                    // Keeps everything up to and including the last slash, so "news/2/item.xml"
                    // gives "news/2/"; a URL with no slash gives an empty base.
                    baseUrl = baseUrl.substring(0, baseUrl.lastIndexOf("/") + 1);
                    this.webView.loadDataWithBaseURL(baseUrl, page, "text/html", "UTF-8", null);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                this.sendToast("\u6570\u636e\u52a0\u8f7d\u5f02\u5e38");
            }
        }
        else {
            try {
                final InputStream templateStream = this.activity.getResources().openRawResource(R.raw.show);
                final String template = this.readStream(templateStream);
                if (!"".equals(template)) {
                    // Title and post time are HTML-escaped because they are plain text placed
                    // inside markup.
                    String page = template.replace("trs_title", TextUtils.htmlEncode(this.article.getTitle())).replace("trs_posttime", TextUtils.htmlEncode(this.article.getPostTime()));
                    if (this.article.getAuthor() == null) {
                        page = page.replace("trs_comefrom", "");
                    }
                    else {
                        page = page.replace("trs_comefrom", TextUtils.htmlEncode(this.article.getAuthor()));
                    }
                    String imageLink;
                    // A blank or whitespace-only image URL adds no image. Otherwise the image is
                    // shown full width inside a link to itself, which ArticleWebViewClient opens
                    // outside the WebView when tapped.
                    if (this.article.getImageUrl() != null && this.article.getImageUrl().trim().length() > 0) {
                        imageLink = "<a href='" + TextUtils.htmlEncode(this.article.getImageUrl()) + "'>"
                                + "<img src='" + TextUtils.htmlEncode(this.article.getImageUrl()) + "' width='100%' />" + "</a>";
                    }
                    else {
                        imageLink = "";
                    }
                    // The image markup is put before the body, then every newline in both becomes
                    // <br/> so line breaks survive as HTML.
                    page = page.replace("trs_content", (imageLink + this.article.getSummary()).replaceAll("\n", "<br/>"));
                    String baseUrl = this.article.getUrl();
                    baseUrl = baseUrl.substring(0, baseUrl.lastIndexOf("/") + 1);
                    this.webView.loadDataWithBaseURL(baseUrl, page, "text/html", "UTF-8", null);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                this.sendToast("\u6570\u636e\u52a0\u8f7d\u5f02\u5e38");
            }
        }
    }
}
