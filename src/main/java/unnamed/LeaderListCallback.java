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
			// The 404 marker text selects 1014; any other content is toasted and ends with 1012.
			leaderView.loadStarted = false;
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
				
				// Starts at 1 and keeps only odd indices: every other table is a leader entry.
				for (int i = 1; i < items.size(); i++)
				{
					if (i%2 != 0) {
						Element currentItem = items.get(i);
						String csUrl = currentItem.select("tbody tr:eq(0) td table tbody tr:eq(1) td").text();
						String description = currentItem.select("tbody tr:eq(0) td table tbody tr:eq(1) td a").first().attr("href");
						String titleDesc = currentItem.select("tbody tr:eq(1) td").text();
						String logoUrl = currentItem.select("tbody tr:eq(0) td table tbody tr:eq(0) td a img").first().attr("src");
						
						AccountInfo item = new AccountInfo();
	    				// The name cell's text is removed from the whole title text to leave only
	    				// the description.
	    				item.setNickName(titleDesc.replaceAll(csUrl, ""));
	    				item.setAvatarUrl(csUrl);
	    				// Relative links are joined onto the list URL; absolute http ones are
	    				// kept.
	    				if (description.indexOf("http://") == -1) {
	    					item.setUserName("http://xxgk.hainan.gov.cn/qzxxgk/szf/sjgldxx/ldjs/" + description);
	    				
	    				}else {
	    					item.setUserName(description);
	    				}
	    				if (logoUrl.indexOf("http://") == -1) {
	    					item.setSex("http://xxgk.hainan.gov.cn/qzxxgk/szf/sjgldxx/ldjs/" + logoUrl);
	    					
	    				}else {
	    					item.setSex(logoUrl);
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
				// Reset on every path so the next refresh can load.
				leaderView.loadStarted = false;
			}
		}
	}
