/*
 * Shows one video channel's details with a tappable thumbnail that opens the video player.
 * initViews loads the channel icon asynchronously and shows the ChannelInfo banner HTML at once.
 * loadData then requests url plus channel type, and JsonDetailCallback overwrites the keyword,
 * code and banner before passing 1011 or 1012 to sendWhat. handleMessage hides the progress bar
 * for either code, and on 1011 rebuilds the page from the show template through loadContent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brilano.gov.activity.OnlineVideoPlayerActivity;
import com.brilano.gov.activity.R;
import com.elrevia.view.AsyncImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class VideoDetailView extends BaseActivityHelper implements View.OnClickListener
{
    /**
     * Shared with JsonDetailCallback, which replaces its keyword, code and banner with the fetched
     * values.
     */
    ChannelInfo video;
    /**
     * Package-visible so ThumbnailCallback can set the loaded bitmap; tapping it starts the
     * player.
     */
    ImageView titleImage;
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Prefix joined with the channel type to form both the request URL and the page base URL.
     */
    private String url;
    
    public VideoDetailView(final Activity activity, final ChannelInfo video, final String url) {
        super(activity);
        this.video = video;
        this.url = url;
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
        super.view = LayoutInflater.from(this.activity).inflate(R.layout.show_video_view, null);

        this.titleImage = (ImageView)super.view.findViewById(R.id.titleImage);
        this.webView = (WebView)super.view.findViewById(R.id.webView);
        this.progressBar = (ProgressBar)super.view.findViewById(R.id.progressBar1);
        // A blank or whitespace-only icon URL skips the image request, so the title image keeps
        // what the layout gave it.
        if (this.video.getChannelIcon() != null && this.video.getChannelIcon().trim().length() > 0) {
            final AsyncImageView asyncImageView = new AsyncImageView(this.activity);
            asyncImageView.setCacheMode(0);
            asyncImageView.setUseCache(false);
            asyncImageView.loadImage(this.video.getChannelIcon(), new ThumbnailCallback(this));
        }
        final WebSettings settings = this.webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
       
        this.webView.setWebChromeClient(new WebChromeClient());
        settings.setUseWideViewPort(true);
        // For url "v/" and channel type "list/7.json", the request goes to "v/list/7.json" and the
        // base becomes "v/list/".
        String baseURL = this.url + this.video.getChannelType();
        baseURL = baseURL.substring(0, baseURL.lastIndexOf("/") + 1);
    
        Log.v("OA", "baseURL:" + baseURL);
        this.webView.setWebViewClient(new VideoWebViewClient(this));
        // Shows the banner HTML already held, so the page is not empty while the detail loads;
        // loadContent later replaces it.
        this.webView.loadDataWithBaseURL(baseURL, this.video.getChannelBanner(), "text/html", "UTF-8", null);
        super.view.findViewById(R.id.backButton).setOnClickListener(this);
        this.titleImage.setOnClickListener(this);
        this.loadData();
    }
    
    /**
     * Title is channelUrl, post time channelCode and source channelKeyword, all HTML-escaped, and
     * the banner goes in raw. Exceptions are only logged, so a failure leaves the earlier banner
     * page showing.
     */
    private void loadContent() {
        try {
            final InputStream templateStream = this.activity.getResources().openRawResource(R.raw.show);
            final String template = this.readStream(templateStream);
            if (!"".equals(template)) {
                String page = template.replace("trs_title", TextUtils.htmlEncode(this.video.getChannelUrl())).replace("trs_posttime", TextUtils.htmlEncode(this.video.getChannelCode()));
                String source;
                if (this.video.getChannelKeyword() == null) {
                    source = "";
                }
                else {
                    source = TextUtils.htmlEncode(this.video.getChannelKeyword());
                }
                page = page.replace("trs_comefrom", source);
                // A null banner becomes the text "null" through the concatenation.
                page = page.replace("trs_content", "" + this.video.getChannelBanner());
                String baseUrl = (url + this.video.getChannelType());
                baseUrl = baseUrl.substring(0, baseUrl.lastIndexOf("/") + 1);
                Log.v("OA", "baseURL:" + baseUrl);
                this.webView.loadDataWithBaseURL(baseUrl, page, "text/html", "UTF-8", null);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        if (message.what == 1012) {
            this.progressBar.setVisibility(View.GONE);
        }
        else if (message.what == 1011) {
            this.progressBar.setVisibility(View.GONE);
            this.loadContent();
        }
    }
    
    public void loadData() {
        Log.v("OA", url + this.video.getChannelType());
        HttpHelper.getInstance().get((url + this.video.getChannelType()), new JsonDetailCallback(this));
    }
    
    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.backButton) {
            this.activity.finish();
        }
        else if (view.equals(this.titleImage)) {
            final Intent intent = new Intent(this.activity, OnlineVideoPlayerActivity.class);
            // The player gets the channel remark as its media URL and channelUrl, the same value
            // used as the page title, as the video title.
            intent.putExtra("mediaUrl", this.video.getChannelRemark());
            intent.putExtra("videoTitle", this.video.getChannelUrl());
            this.activity.startActivity(intent);
        }
    }
	
}
