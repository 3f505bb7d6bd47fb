package unnamed;

class ShowUrlContentCallback implements StringCallback {
    final ShowUrlContentView host;

    ShowUrlContentCallback(ShowUrlContentView view) {
        host = view;
    }

    @Override
    public void onSuccess(String errorInfo) {
        host.sendWhat(1012);
        host.sendToast(errorInfo);
    }

    @Override
    public void onFailure(String html) {
        try {
            HtmlElement rootElement = HtmlParser.parse(html);

            HtmlElement titleElement = rootElement.find("title20px").first();
            String title = titleElement.text();
            host.newsTitle =title;

            HtmlElement contentElement = rootElement.find("content14px").first();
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
