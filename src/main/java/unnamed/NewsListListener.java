package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.qz.gov.push.MyService;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the push index and hands each entry with an id to the service as message 1013.
 */
public class NewsListListener implements StringCallback {
	final MyService service;

	public NewsListListener(MyService service) {
		this.service = service;
	}

	@Override
	public void onFailure(String content) {
		// 推送服务没有界面，失败时只记录
		android.util.Log.v("OA", "push index: " + content);
	}

	@Override
	public void onSuccess(String content) {
		try {
			// The feed uses pipes as its JSON quote.
			content = content.replaceAll("\"", "'").replaceAll("\\|", "\"");
			JSONArray array = new JSONObject(content).getJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				if (o.isNull("id")) {
					continue;
				}
				ChannelInfo item = new ChannelInfo();
				// titleimg stays relative: MyService prefixes it
				item.setChannelIcon(o.optString("titleimg"));
				item.setChannelName(o.getString("id"));
				item.setChannelCode(o.getString("posttime"));
				item.setChannelType(o.getString("recurl"));
				item.setChannelUrl(o.getString("title"));
				item.setChannelDesc(o.getString("attachpic"));
				item.setChannelSort(o.getString("doclink"));
				item.setChannelParent(o.getString("docflag"));
				item.setChannelExtra(o.getString("attribute"));

				Message msg = new Message();
				msg.what = 1013;
				Bundle bundle = new Bundle();
				bundle.putSerializable("item", item);
				msg.setData(bundle);
				service.dispatchMessage(msg);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
