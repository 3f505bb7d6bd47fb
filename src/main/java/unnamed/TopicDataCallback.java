/*
 * Turns one HTTP page response into ChannelInfo items for TopicListView, reporting through
 * numbered messages. On success it sends 1010 on page 0 to clear the list. It then sends 1009 for
 * each item and 1011 when done, or 1012 when there is nothing to show. On failure it sends 1014
 * for a 404 page, or a toast followed by 1012. Both paths clear the owner's loading flag so the
 * next loadPage call can run.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles page responses: the page is parsed in onSuccess, and onFailure handles an error page.
 */
class TopicDataCallback implements StringCallback {
	final TopicListView owner;

	TopicDataCallback(TopicListView owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(String data) {
		owner.loading =false;
		// A failure whose text holds the 404 marker means the page does not exist; this becomes
		// 1014 rather than an error toast.
		if (data.indexOf("错误代码：404") !=-1){
			owner.sendWhat(1014);
		}else{
			owner.sendToast(data);
			owner.sendWhat(1012);
		}
	}

	@Override
	public void onSuccess(String data) {
		try {
			// the response uses '|' where JSON expects double quotes
			data = data.replaceAll("\"", "'");
			data = data.replaceAll("\\|", "\"");
			JSONObject obj = new JSONObject(data);
			JSONArray array = obj.getJSONArray("list");
			// page 0 (the first load or a refresh) replaces the list
			if (owner.currentPage == 0) {
				owner.sendWhat(1010);
			}
			owner.pageCount = obj.getInt("pagecount");
			owner.serverPageIndex = obj.getInt("pageindex");
			// Items are read only when the array has at least two entries. Otherwise no-data
			// (1012) is sent, but only when the server page index is 0.
			if (array != null && array.length() > 1) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.getJSONObject(i);
					// Entries with a null id are skipped, so no message is sent for them.
					if(!json.isNull("id")){
						ChannelInfo item = new ChannelInfo();
						String icon = json.getString("titleimg");
						// An empty titleimg leaves the icon unset; any other value is appended to
						// baseUrl.
						if(!"".equals(icon)){
							item.setChannelIcon(owner.baseUrl + icon);
						}
						// The JSON keys are stored under setters whose names do not match them.
						// For example, title goes to ChannelUrl, so anything reading these items
						// must use this same mapping.
						item.setChannelName(json.getString("id"));
						item.setChannelCode(json.getString("posttime"));
						item.setChannelType(json.getString("recurl"));
						item.setChannelUrl(json.getString("title"));
						item.setChannelDesc(json.getString("attachpic"));
						item.setChannelSort(json.getString("doclink"));
						item.setChannelParent(json.getString("docflag"));
						item.setChannelExtra(json.getString("attribute"));
						item.setChannelBanner(json.getString("content"));
						// Each item is posted as its own message, so the adapter is changed only
						// inside the owner's handleMessage.
						Message msg = new Message();
						msg.what = 1009;
						Bundle b = new Bundle();
						b.putSerializable("item", item);
						msg.setData(b);
						owner.sendMessage(msg);
					}
				}
				owner.sendWhat(1011);
			}else{
				if (owner.serverPageIndex == 0) {
					owner.sendWhat(1012);
				}
			}
		} catch (Exception e) {
			// Any parse error, such as a missing key, ends with a toast and 1012.
			e.printStackTrace();
			owner.sendToast("数据加载异常");
			owner.sendWhat(1012);
		} finally {
			// The flag is cleared here even when parsing throws.
			owner.loading = false;
		}		
	}
}
