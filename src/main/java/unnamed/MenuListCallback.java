/*
 * Turns the links inside a page's first menu element into ArticleItem entries for UrlContentView,
 * posting each as a 1009 message and then 1011. currentPage counts every item posted, and
 * totalPages is set to that count as text. requesting is cleared on every outcome.
 */
package unnamed;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import android.os.Bundle;
import android.os.Message;

class MenuListCallback implements StringCallback
	{
		final UrlContentView presenter;
		MenuListCallback(UrlContentView presenter)
		{
			this.presenter = presenter;
		}
		@Override
		public void onFailure(String content)
		{
			presenter.requesting = false;
			// The 404 marker text selects 1014; any other error text is toasted and ends with
			// 1012.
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
				// With no menu element, first() gives null, and the resulting exception ends in
				// the catch with 1012.
				Element element = Jsoup.parse(content).getElementsByTag("menu").first();
				Elements items = element.getElementsByTag("tr");
				
				for (int i = 0; i < items.size(); i++)
				{
					Element currentItem = items.get(i);
					Elements tds = currentItem.getElementsByTag("td");
					// Each row gives one item from the first cell's link. It gives a second item
					// only when the row has exactly two cells; rows with more cells still give
					// just one.
					Element link = tds.get(0).getElementsByTag("a").first();
					
					// The href is treated as relative and prefixed with presenter.url.
					ArticleItem item = new ArticleItem(link.text(), presenter.url + link.attr("href"));
					presenter.currentPage ++;
					Message msg = new Message();
					msg.what = 1009;
					Bundle bundle = new Bundle();
					bundle.putSerializable("item", item);
					msg.setData(bundle);
					presenter.sendMessage(msg);
					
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
				// currentPage is not reset here, so the count builds on its value before this
				// call. Starting from 0, three rows of which two have two cells give 5.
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
