/*
 * Parses a fetched listing page into ContactInfo records and sends each to the host as message
 * 1009, with the record in a bundle under item. It sends 10017 first, then one message per
 * qualifying row, then 1011 when the loop ends. A failure sends 1012, or 1014 when the error text
 * contains a 404 code, and host.loading is cleared on both the success and the failure path.
 */
package unnamed;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import android.os.Bundle;
import android.os.Message;

class ZwListCallback implements StringCallback {
    final MainFrameView host;

    ZwListCallback(MainFrameView frame) {
        host = frame;
    }

    @Override
    public void onFailure(String s) {
        // A 404 error gets its own code and no toast; other errors show the message and send 1012.
        if (s.indexOf("错误代码：404")!=-1){
            host.sendWhat(1014);
        }else{
            host.sendToast(s);
            host.sendWhat(1012);
        }
        host.loading =false;
    }

    @Override
    public void onSuccess(String content) {
        try {
            host.sendWhat(10017);

            // Only rows inside the element with id documentContainer count; if that element is
            // missing, the null dereference goes to the catch.
            Element rootElement = Jsoup.parse(content).getElementById("documentContainer");

            Elements trList =  rootElement.getElementsByTag("tr");
            for (int i = 0; i < trList.size(); i++) {
                Element trElement = trList.get(i);
                Elements tdList = trElement.getElementsByTag("td");
                // A row with exactly five cells is read as serial number, linked title, issuer,
                // document number and issue date; rows with any other cell count are skipped.
                if (tdList.size()==5) {
                    ContactInfo item = new ContactInfo();

                    String serialNumber = tdList.get(0).text();
                    String href =tdList.get(1).child(0).attr("href");
                    String title = tdList.get(1).text();
                    String issuer = tdList.get(2).text();
                    String docNumber = tdList.get(3).text();
                    String issueDate = tdList.get(4).text();

                    item.setTitle(title);
                    item.setSerialNumber(serialNumber);
                    item.setIssuer(issuer);
                    item.setDocNumber(docNumber);
                    item.setIssueDate(issueDate);
                    // The relative href from the first child of the title cell is appended to a
                    // fixed listing base.
                    item.setDetailUrl("http://xxgk.hainan.gov.cn/hi/24880/"+href);
                    item.setCategoryName("组配分类");

                    Message message = new Message();
                    message.what =1009;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item",item);
                    message.setData(bundle);
                    host.sendMessage(message);
                }
            }
            host.sendWhat(1011);
        } catch (Exception e) {
            e.printStackTrace();
            host.sendToast("数据加载异常");
            host.sendWhat(1012);
        }finally {
            host.loading =false;
        }
    }
}
