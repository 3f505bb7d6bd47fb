/*
 * Parses a document detail HTML page with jsoup and copies its metadata and body into the
 * NewsDetailView's shared ContactInfo. On success it passes 1011 to sendWhat, the code
 * NewsDetailView.handleMessage renders on. Any parse or lookup problem passes 1012 and a fixed
 * toast instead. A transport failure also passes 1012, with the error text as the toast.
 */
package unnamed;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class HtmlTableCallback implements StringCallback
{
    final NewsDetailView newsView;
    
    HtmlTableCallback(final NewsDetailView newsView) {
        super();
        this.newsView = newsView;
    }
    
    @Override
    public void onSuccess(final String s) {
        try {
            final Element document = Jsoup.parse(s);
            // the document metadata sits in the seventh table of the page
            final Element table = document.getElementsByTag("table").get(6);
            // :eq is zero-based among siblings, so this reads the second row's second cell. A
            // selector with no match gives empty text rather than failing. Fewer than seven tables
            // makes get throw, which ends in the catch.
            final String indexNumber = table.select("tbody tr:eq(1) td:eq(1)").text();
            final String themeCategory = table.select("tbody tr:eq(1) td:eq(2)").text();
            final String issuer = table.select("tbody tr:eq(2) td:eq(0)").text();
            final String groupCategory = table.select("tbody tr:eq(2) td:eq(1)").text();
            final String title = table.select("tbody tr:eq(3) td").text();
            // The last three fields come from the cells of a table nested in the fifth row's first
            // cell.
            final String docNumber = table.select("tbody tr:eq(4) td:eq(0) table:eq(0) tbody tr td:eq(0)").text();
            final String issueDate = table.select("tbody tr:eq(4) td:eq(0) table:eq(0) tbody tr td:eq(1)").text();
            final String keywords = table.select("tbody tr:eq(4) td:eq(0) table:eq(0) tbody tr td:eq(2)").text();
            // jsoup returns null when no element has this id, so a page without it fails at
            // zoom.html below and is reported with 1012.
            final Element zoom = document.getElementById("Zoom");
            this.newsView.news.setIndexNumber(indexNumber);
            this.newsView.news.setThemeCategory(themeCategory);
            this.newsView.news.setIssuer(issuer);
            this.newsView.news.setGroupCategory(groupCategory);
            this.newsView.news.setTitle(title);
            this.newsView.news.setDocNumber(docNumber);
            this.newsView.news.setIssueDate(issueDate);
            this.newsView.news.setKeywords(keywords);
            // Only the literal "<br />" form is stripped from the body markup.
            final String replaceAll = zoom.html().replaceAll("<br />", "");
            this.newsView.news.setContent(replaceAll);
            this.newsView.sendWhat(1011);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            this.newsView.sendToast("\u6570\u636e\u52a0\u8f7d\u5f02\u5e38");
            this.newsView.sendWhat(1012);
        }
    }
    
    @Override
    public void onFailure(final String s) {
        this.newsView.sendWhat(1012);
        this.newsView.sendToast(s);
    }
}
