/*
 * Scrapes the leader page's nested tables into AccountInfo entries appended to the
 * LeaderListView's leaders list. It then reports 1011 on success, or 1012 or 1014 on failure.
 * Every path clears loadStarted so that a later load can start.
 */
package unnamed;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class LeaderListCallback implements StringCallback
	{
		final LeaderListView leaderView;
		LeaderListCallback(LeaderListView leaderView)
		{
			this.leaderView = leaderView;
		}

		@Override
		public void onFailure(String content)
		{
			leaderView.loadStarted = false;
			// Text containing the 404 marker gives 1014 with no toast; any other error text is
			// toasted and gives 1012.
			if(content.indexOf("错误代码：404") != -1)
			{
				leaderView.sendWhat(1014);
			}
			else
			{
				leaderView.sendToast(content);
				leaderView.sendWhat(1012);
			}
		}
		@Override
		public void onSuccess(String content)
		{
			try{
				Elements items = Jsoup.parse(content).select("div table:eq(1) tbody tr td table:eq(1) tbody tr:eq(0) td table tbody tr td table");
				
				// Only odd indexes hold leader entries. For example, six matched tables give
				// entries at 1, 3 and 5, so three leaders.
				for (int i = 1; i < items.size(); i++)
				{
					if (i%2 != 0) {
						Element currentItem = items.get(i);
						String name = currentItem.select("tbody tr:eq(0) td table tbody tr:eq(1) td").text();
						// first() returns null when there is no link, and the resulting exception
						// ends the whole parse in the catch; entries already added stay in the
						// list.
						String href = currentItem.select("tbody tr:eq(0) td table tbody tr:eq(1) td a").first().attr("href");
						String nameAndJob = currentItem.select("tbody tr:eq(1) td").text();
						String faceSrc = currentItem.select("tbody tr:eq(0) td table tbody tr:eq(0) td a img").first().attr("src");
						
						AccountInfo item = new AccountInfo();
	    				// The name cell's text is removed from the whole title text to leave only
	    				// the job.
	    				item.setJob(nameAndJob.replaceAll(name, ""));
	    				item.setName(name);
	    				if (href.indexOf("http://") == -1) {
	    					item.setDetailUrl("http://xxgk.hainan.gov.cn/qzxxgk/szf/sjgldxx/ldjs/" + href);
	    				
	    				}else {
	    					item.setDetailUrl(href);
	    				}
	    				if (faceSrc.indexOf("http://") == -1) {
	    					item.setFaceUrl("http://xxgk.hainan.gov.cn/qzxxgk/szf/sjgldxx/ldjs/" + faceSrc);
	    					
	    				}else {
	    					item.setFaceUrl(faceSrc);
	    				}
	    				
	    				leaderView.leaders.add(item);
					}
				}
				
				leaderView.sendWhat(1011);
			}catch (Exception e) {
				e.printStackTrace();
				leaderView.sendToast("数据加载异常");
				leaderView.sendWhat(1012);
			}finally
			{
				leaderView.loadStarted = false;
			}
		}
	}
