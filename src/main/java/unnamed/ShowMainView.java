/*
 * Shows one channel article in a WebView. The constructor picks a header title by matching the
 * channel URL, builds the views and starts an HTTP fetch of url plus the item's channel type,
 * whose response goes to JsonNewsCallback. When handleMessage sees 1011 it hides the loading panel
 * and fills a raw HTML template from the item's fields. Items with a remark instead get a video
 * template that is written to the app directory and loaded from that file. A template failure
 * re-shows the loading panel and sends 1012, which sets the error text.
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShowMainView extends BaseActivityHelper implements View.OnClickListener {
    /**
     * Channel data used for the request path, the template fields and the video remark.
     */
    ChannelInfo item;
    private WebView webView;
    private LinearLayout loadingLayout;
    private TextView textView;
    /**
     * title remains null if no URL rule in the constructor matches.
     */
    private String title,url;

    public ShowMainView(Activity activity, ChannelInfo item, String url) {
        super(activity);
        this.item = item;
        this.url = url;
        Log.v("OA", "ShowMainView:" +url + item.getChannelType());
        // The first matching rule in this order wins, and these first rules need the whole URL to
        // be equal.
        if (url.equals("http://wanning.hainan.gov.cn/app/zixun/jr/")){
            this.title ="查看新闻";
        }else if (url.equals("http://wanning.hainan.gov.cn/app/zixun/jr/")){
            this.title ="查看资讯";
        }else if (url.equals("http://www.wenchang.gov.cn/wcgov/app/news/dongtai/")){
            this.title ="查看动态信息";
        }else if (url.equals("http://www.wenchang.gov.cn/wcgov/app/news/zhengwu/")){
            this.title ="查看政务信息";
        }else if (url.equals("http://wanning.hainan.gov.cn/app/tupian/")){
            this.title ="查看图片新闻";
        }else if (url.equals("http://www.wenchang.gov.cn/wcgov/app/pinglun/")){
            this.title ="查看评论";
        }else if (url.equals("http://www.wenchang.gov.cn/wcgov/app/zhuant/")){
            this.title ="查看专题";
        }else if (url.equals("http://www.wenchang.gov.cn/wcgov/app/video/")){
            this.title ="查看视频";
        }else if (url.indexOf("http://www.wenchang.gov.cn/wcgov/app/zhuant/") != -1) {
            this.title = "查看专题";
        }else if (url.indexOf("http://wanning.hainan.gov.cn/app/zixun/rd/") != -1) {
            this.title = "查看热点新闻";
        }else if (url.indexOf("http://wanning.hainan.gov.cn/app/zixun/bm/") != -1){
            this.title ="查看便民信息";
        }else if (url.indexOf("http://wanning.hainan.gov.cn/app/zhengwu/") != -1){
            this.title ="查看机构设置";
        }else if (url.indexOf("http://wanning.hainan.gov.cn/app/gaikuang/") != -1){
            // This title uses getChannelUrl, the same value the template later puts in the title
            // placeholder.
            this.title ="查看"+item.getChannelUrl();
        }
        initViews();
    }

    /**
     * Reads one byte at a time until -1 and closes the stream in finally even if a read throws;
     * toString decodes with the platform default charset.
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

    /**
     * The title must be set before this runs because the header is filled here; loadData comes
     * after webView and loadingLayout are assigned, as the later message handling uses them.
     */
    private void initViews() {
        view = LayoutInflater.from(activity).inflate(R.layout.show_news_view, null);

        TextView titleView = (TextView) view.findViewById(R.id.titleView);
        titleView.setText(title);

        webView = (WebView) view.findViewById(R.id.webView);
        loadingLayout = (LinearLayout) view.findViewById(R.id.loadingLayout);
        textView = (TextView) view.findViewById(R.id.textView);

        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView instead of launching a
        // browser.
        webView.setWebViewClient(new WebViewClient());

        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setDownloadListener(new ShowMainDownloadListener(this));

        loadData();

        view.findViewById(R.id.backButton).setOnClickListener(this);
    }

    /**
     * Runs on message 1011. Items without a channel remark use the article template, items with
     * one use the video template; any exception, including a null field, lands in the catch.
     */
    private void loadContentHtml() {
        try {
            if(!item.hasChannelRemark()){
                InputStream inputStream = activity.getResources().openRawResource(R.raw.show);
                String htmlString = readStream(inputStream);

                // An empty template is skipped without error, leaving the WebView blank.
                if(!"".equals(htmlString)){
                    // Placeholders are replaced literally wherever they occur; title, time and
                    // source are HTML-escaped, while the body is inserted raw so its markup
                    // renders.
                    htmlString = htmlString.replace("trs_title", TextUtils.htmlEncode(item.getChannelUrl()));
                    htmlString = htmlString.replace("trs_posttime", TextUtils.htmlEncode(item.getChannelCode()));
                    // A null keyword blanks the source placeholder instead of being escaped.
                    if(item.getChannelKeyword() == null){
                        htmlString = htmlString.replace("trs_comefrom", "");
                    }else{
                        htmlString = htmlString.replace("trs_comefrom", TextUtils.htmlEncode(item.getChannelKeyword()));
                    }
                    // Concatenating with an empty string turns a null banner into the text null
                    // instead of throwing.
                    htmlString = htmlString.replace("trs_content", (""+item.getChannelBanner()));

                    // The base URL is the request address cut after its last slash, so relative
                    // links resolve against the article's folder; e.g. a/list/ plus p/x.htm gives
                    // a/list/p/.
                    String baseURL = (url + item.getChannelType());
                    baseURL = baseURL.substring(0, baseURL.lastIndexOf("/")+1);
                    Log.v("OA", "baseURL:"+baseURL);

                    webView.loadDataWithBaseURL(baseURL, htmlString, "text/html", "UTF-8", null);
                }
            }else{
                InputStream inputStream = activity.getResources().openRawResource(R.raw.video);
                String htmlString = readStream(inputStream);

                if(!"".equals(htmlString)){
                    htmlString = htmlString.replace("trs_title", TextUtils.htmlEncode(item.getChannelUrl()));
                    htmlString = htmlString.replace("trs_posttime", TextUtils.htmlEncode(item.getChannelCode()));
                    if(item.getChannelKeyword() == null){
                        htmlString = htmlString.replace("trs_comefrom", "");
                    }else{
                        htmlString = htmlString.replace("trs_comefrom", TextUtils.htmlEncode(item.getChannelKeyword()));
                    }
                    // The remark holds a video image URL; its file name without extension also
                    // names the video file.
                    htmlString = htmlString.replace("#videoImgUrl", TextUtils.htmlEncode(item.getChannelRemark()));

                    String videoImageUrl = item.getChannelRemark();
                    // Takes the text between the last slash and the last dot; e.g. img/clip1.jpg
                    // gives clip1, so the page gets clip1.flv. A remark with no dot, or a dot
                    // before the last slash, makes substring throw into the catch.
                    videoImageUrl = videoImageUrl.substring(videoImageUrl.lastIndexOf("/")+1, videoImageUrl.lastIndexOf("."));

                    htmlString = htmlString.replace("#videoFlv", TextUtils.htmlEncode(videoImageUrl+".flv"));

                    // The video page is loaded from a file URL, not a string; writeFile catches
                    // its own errors, so the load below still runs if the write fails.
                    writeFile((AppConfig.appDir+"/show_video.html"), htmlString);
                    String baseURL = ("file://"+AppConfig.appDir+"/show_video.html");

                    webView.loadUrl(baseURL);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadingLayout.setVisibility(View.VISIBLE);
            sendWhat(1012);
        }
    }

    //写入文件
    public void writeFile(String filePath, String sets) {
        try {
            FileOutputStream fout = new FileOutputStream(filePath);
            byte[] bytes = sets.getBytes();
            fout.write(bytes);
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1012) {
            textView.setText("数据加载异常，请重试.");
        } else if (msg.what == 1011) {
            loadingLayout.setVisibility(View.GONE);
            loadContentHtml();
        }
    }

    /**
     * The request address is the channel URL with the item's channel type appended, the same
     * string later trimmed for the base URL.
     */
    public void loadData() {
        Log.v("OA", (url+item.getChannelType()));
        HttpHelper.getInstance().get((url + item.getChannelType()), new JsonNewsCallback(this));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backButton) {
            activity.finish();
        }
    }
}
