/*
 * Receives the article page for ShowNewsView: on success it stores the inner HTML of the element
 * with id Zoom into host.news and sends 1011; any failure, including a page lacking that element,
 * sends 1012 and a toast.
 */
package unnamed;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class ShowNewsCallback implements StringCallback {
    final ShowNewsView host;

    ShowNewsCallback(ShowNewsView view) {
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

            Element holdingElement = rootElement.getElementById("Zoom");

            String htmlString = holdingElement.html();

            host.news.setContent(htmlString);

            host.sendWhat(1011);
        } catch (Exception e) {
            e.printStackTrace();
            host.sendToast("数据加载异常");
            host.sendWhat(1012);
        }
    }
}
