/*
 * Scrapes the first document list page into ContactInfo items. Each item is posted to
 * MainFrameView as a 1009 message under the bundle key item, and 1011 follows when all are done.
 * Failures send 1012, or 1014 for the 404 marker text, and every path clears the loading flag.
 */
package unnamed;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import android.os.Bundle;
import android.os.Message;

class MainListCallback implements StringCallback
	{
		final MainFrameView view;
		MainListCallback(MainFrameView view)
		{
			this.view = view;
		}

		@Override
		public void onFailure(String content)
		{
			if(content.indexOf("错误代码：404") != -1)
			{
				view.sendWhat(1014);
			}
			else
			{
				view.sendToast(content);
				view.sendWhat(1012);
			}
			view.loading = false;
		}
		@Override
		public void onSuccess(String content)
		{
			try{
				// Sent before parsing starts; MainFrameView has no branch of its own for this
				// code.
				view.sendWhat(10017);
				// A missing documentContainer throws and the catch reports 1012.
				Element element = Jsoup.parse(content).getElementById("documentContainer");
				Elements items = element.getElementsByTag("tr");
				for (int i = 0; i < items.size(); i++)
				{
					Element currentItem = items.get(i);
					Elements tds = currentItem.getElementsByTag("td");
					
					// Only rows with exactly five cells are documents; rows with any other cell
					// count are skipped.
					if (tds.size() == 5) {
						ContactInfo item = new ContactInfo();
						String serialNumber = tds.get(0).text();
						// The link is the second cell's first child. A cell with no child throws
						// and ends the parse with 1012, and rows already posted are kept.
						String href = tds.get(1).child(0).attr("href");
						String title = tds.get(1).text();
						String issuer = tds.get(2).text();
						String docNumber = tds.get(3).text();
						String issueDate = tds.get(4).text();
	    				
						item.setTitle(title);
	    				item.setSerialNumber(serialNumber);
	    				item.setIssuer(issuer);
	    				item.setDocNumber(docNumber);
	    				item.setIssueDate(issueDate);
	    				// The href is taken as relative to the list page's folder.
	    				item.setDetailUrl("http://xxgk.hainan.gov.cn/hi/24880/"+href);
	    				item.setCategoryName("组配分类");
	    				
	    				Message msg = new Message();
						msg.what = 1009;
						Bundle bundle = new Bundle();
						bundle.putSerializable("item", item);
						msg.setData(bundle);
						view.sendMessage(msg);
					}
					
				}
				
				view.sendWhat(1011);
			}catch (Exception e) {
				e.printStackTrace();
				view.sendToast("数据加载异常");
				view.sendWhat(1012);
			}finally
			{
				// loading must be cleared before loadMoreData, which returns without a request
				// while it is set. The onFailure path never fetches the second page.
				view.loading = false;
				view.loadMoreData();
			}
		}
	}
