/*
 * Parses a page's third nested table into ArticleItem links for UrlContentView, the same way
 * MenuListCallback does, but finds the table by a CSS path. Each link goes out as a 1009 message,
 * and 1011 ends the batch. An onFailure call or a parse exception gives 1012, or 1014 for the 404
 * marker text, and requesting is cleared on each path.
 */
package unnamed;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import android.os.Bundle;
import android.os.Message;

class TableListCallback implements StringCallback
	{
		final UrlContentView presenter;
		TableListCallback(UrlContentView presenter)
		{
			this.presenter = presenter;
		}

		@Override
		public void onFailure(String content)
		{
			presenter.requesting = false;
			// A page containing the 404 marker text is reported as 1014, anything else is shown
			// as a toast with 1012.
			if(content.indexOf("错误代码：404") != -1)
			{
				presenter.sendWhat(1014);
			}
			else
			{
				presenter.sendToast(content);
				presenter.sendWhat(1012);
			}
		}
		@Override
		public void onSuccess(String content)
		{
			try{
				presenter.sendWhat(10017);
				// Any missing element throws and falls to the catch below.
				Element element = Jsoup.parse(content).select("div table tbody tr td table:eq(2)").first();
				Elements items = element.getElementsByTag("tr");
				for (int i = 0; i < items.size(); i++)
				{
					Element currentItem = items.get(i);
					Elements tds = currentItem.getElementsByTag("td");
					// A cell with no link makes first() return null, which throws and ends the
					// parse with 1012 after earlier items were already posted.
					Element link = tds.get(0).getElementsByTag("a").first();
					
					ArticleItem item = new ArticleItem(link.text(), presenter.url + link.attr("href"));
					presenter.currentPage ++;
					Message msg = new Message();
					msg.what = 1009;
					Bundle bundle = new Bundle();
					bundle.putSerializable("item", item);
					msg.setData(bundle);
					presenter.sendMessage(msg);
					
					// A second link is read only when the row has exactly two cells.
					if(tds.size() == 2)
					{
						link = tds.get(1).getElementsByTag("a").first();
						item = new ArticleItem(link.text(), presenter.url + link.attr("href"));
						
						presenter.currentPage ++;
						msg = new Message();
						msg.what = 1009;
						bundle = new Bundle();
						bundle.putSerializable("item", item);
						msg.setData(bundle);
						presenter.sendMessage(msg);
					}
				}
				// totalPages becomes the running item count; for example, currentPage 0 and four
				// links give 4.
				presenter.totalPages = presenter.currentPage + "";
				
				presenter.sendWhat(1011);
			}catch (Exception e) {
				e.printStackTrace();
				presenter.sendToast("数据加载异常");
				presenter.sendWhat(1012);
			}finally
			{
				presenter.requesting = false;
			}
		}
	}
