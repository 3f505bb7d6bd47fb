/*
 * Parses the page fetched for ShowUrlContentView: the text of the first title20px element becomes
 * newsTitle, the inner HTML of the first content14px element becomes newsContent, then 1011 is
 * sent. If either class is missing, first() gives null, the call throws, and the catch sends a
 * toast and 1012.
 */
package unnamed;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class ShowUrlContentCallback implements StringCallback {
    final ShowUrlContentView host;

    ShowUrlContentCallback(ShowUrlContentView view) {
        host = view;
    }

    @Override
    public void onFailure(String errorInfo) {
        host.sendWhat(1012);
        host.sendToast(errorInfo);
    }

    @Override
    public void onSuccess(String html) {
        try {
            Element rootElement = Jsoup.parse(html);

            Element titleElement = rootElement.getElementsByClass("title20px").first();
            String title = titleElement.text();
            host.newsTitle =title;

            Element contentElement = rootElement.getElementsByClass("content14px").first();
            String htmlString = contentElement.html();
            host.newsContent =htmlString;

            host.sendWhat(1011);
        } catch (Exception e) {
            e.printStackTrace();
            host.sendToast("数据加载异常");
            host.sendWhat(1012);
        }
    }
}
