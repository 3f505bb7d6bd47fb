/*
 * Turns the image feed's JSON into ChannelInfo entries appended to the ImageHeadView's items, then
 * sends 1009 so the slideshow is built. A parse failure or a missing key ends in a toast, and 1009
 * is not sent.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

class ImageListCallback implements StringCallback
	{
		final ImageHeadView headView;
		ImageListCallback(ImageHeadView headView)
		{
			this.headView = headView;
		}

		@Override
		public void onFailure(String content)
		{
			headView.sendToast(content);
		}
		@Override
		public void onSuccess(String content)
		{
			try{
				// Every double quote becomes a single quote, and then every pipe becomes a double
				// quote, so the feed's pipes act as the JSON string delimiters.
				content = content.replaceAll("\"", "'").replaceAll("\\|", "\"");
				JSONObject o= new JSONObject(content);
				JSONArray array = o.getJSONArray("list");
				//********** 解析广播内容
	    		if(array != null && array.length() > 0) 
	    		{
	    			for(int i=0; i<array.length(); i++) 
	    			{
	    				o = array.getJSONObject(i);
	    				// Entries with a null id or an empty image name are skipped, so items can
	    				// end up shorter than the array.
	    				if(o.isNull("id"))
	    				{
	    					continue;
	    				}
	    				else
	    				{
	    					String imgUrl = o.getString("titleimg");
	    					if("".equals(imgUrl))
	    					{
	    						continue;
	    					}
	    					ChannelInfo item = new ChannelInfo();	// 以channel为基础信息实体
	    					
	    					// The image name is relative to the feed's folder, so it gets that
	    					// prefix.
	    					item.setChannelIcon("http://wanning.hainan.gov.cn/app/tupian/" + imgUrl);
	    					
	    					// The setter names do not describe the data. Post time, link, title
	    					// and the remaining fields land in the code, type, url, desc, sort,
	    					// parent and extra slots, and other classes read them back from those
	    					// slots.
	    					item.setChannelName(o.getString("id"));	// id
	    					item.setChannelCode(o.getString("posttime"));	// created time
	    					item.setChannelType(o.getString("recurl"));
	    					item.setChannelUrl(o.getString("title"));	// 文章标题
	    					item.setChannelDesc(o.getString("attachpic"));
	    					item.setChannelSort(o.getString("doclink"));
	    					item.setChannelParent(o.getString("docflag"));
	    					item.setChannelExtra(o.getString("attribute"));
	    					
	    					headView.items.add(item);    	            		
    				}
    			}
    		}
    		
    		// This is sent even when no entry qualified, which gives an empty slideshow.
    		headView.sendWhat(1009);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
				headView.sendToast("图片数据加载异常");
			}
		}
	}
