/*
 * Handles the answer for one page of a ZwListView category list. A 404 is taken as the end of the
 * pages and sends message 1014; other failures show a toast and send 1012. On success, each table
 * row with five cells inside documentContainer becomes a ContactInfo sent as message 1009. After
 * that loadedPages goes up and 1011 is sent. Both paths clear host.loading.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * One page of a category list (list.htm, list_N.htm): the same table as MainListCallback reads.
 */
class ZwLoadCallback implements StringCallback {
	final ZwListView host;
	final boolean refresh;

	ZwLoadCallback(ZwListView view, boolean refresh) {
		host = view;
		this.refresh = refresh;
	}

	@Override
	public void onFailure(String s) {
		// Matches the status text built by HttpHelper, so only an HTTP 404 ends paging.
		if (s.indexOf("错误代码：404") != -1) {
			host.sendWhat(1014);
		} else {
			host.sendToast(s);
			host.sendWhat(1012);
		}
		host.loading = false;
	}

	@Override
	public void onSuccess(String content) {
		try {
			host.sendWhat(10017);
			host.parseRecordCount(content);
			Element element = Jsoup.parse(content).getElementById("documentContainer");
			Elements items = element.getElementsByTag("tr");
			for (int i = 0; i < items.size(); i++) {
				Elements tds = items.get(i).getElementsByTag("td");
				// Header rows and rows with any other cell count are skipped.
				if (tds.size() == 5) {
					ContactInfo item = new ContactInfo();
					item.setSerialNumber(tds.get(0).text());
					item.setTitle(tds.get(1).text());
					item.setIssuer(tds.get(2).text());
					item.setDocNumber(tds.get(3).text());
					item.setIssueDate(tds.get(4).text());
					// The second cell's first child must be the link. Its href is relative to the
					// category's address, which is the MenuItem value.
					item.setDetailUrl(host.category.getValue() + tds.get(1).child(0).attr("href"));
					item.setCategoryName(host.category.getKey());

					Message msg = new Message();
					msg.what = 1009;
					Bundle bundle = new Bundle();
					bundle.putSerializable("item", item);
					msg.setData(bundle);
					host.sendMessage(msg);
				}
			}
			host.loadedPages++;
			host.sendWhat(1011);
		} catch (Exception e) {
			// A page without documentContainer fails at getElementsByTag and ends up here.
			e.printStackTrace();
			host.sendToast("数据加载异常");
			host.sendWhat(1012);
		} finally {
			host.loading = false;
		}
	}
}
