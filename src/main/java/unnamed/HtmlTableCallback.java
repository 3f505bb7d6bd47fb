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
            final String emailAddress = table.select("tbody tr:eq(1) td:eq(1)").text();
            final String websiteUrl = table.select("tbody tr:eq(1) td:eq(2)").text();
            final String provinceName = table.select("tbody tr:eq(2) td:eq(0)").text();
            final String orgName = table.select("tbody tr:eq(2) td:eq(1)").text();
            final String countyName = table.select("tbody tr:eq(3) td").text();
            final String zipCode = table.select("tbody tr:eq(4) td:eq(0) table:eq(0) tbody tr td:eq(0)").text();
            final String streetName = table.select("tbody tr:eq(4) td:eq(0) table:eq(0) tbody tr td:eq(1)").text();
            final String deptName = table.select("tbody tr:eq(4) td:eq(0) table:eq(0) tbody tr td:eq(2)").text();
            final Element zoom = document.getElementById("Zoom");
            this.newsView.news.setEmailAddress(emailAddress);
            this.newsView.news.setWebsiteUrl(websiteUrl);
            this.newsView.news.setProvinceName(provinceName);
            this.newsView.news.setOrgName(orgName);
            this.newsView.news.setCountyName(countyName);
            this.newsView.news.setZipCode(zipCode);
            this.newsView.news.setStreetName(streetName);
            this.newsView.news.setDeptName(deptName);
            final String replaceAll = zoom.html().replaceAll("<br />", "");
            this.newsView.news.setContactPerson(replaceAll);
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
