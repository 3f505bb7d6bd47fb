/*
 * Parses a sub-channel list XML into ChannelEntry rows for a SubChannelView. Every <c> element
 * must have id, n, url, ic, lmt and t. If one is missing, parsing stops at that element and
 * entries already added are kept. The finally block hides the progress bar, shows the refresh
 * button and notifies the adapter, so partial results appear even after an error.
 */
package unnamed;

import android.view.View;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

class SubChannelCallback implements StringCallback {
	final SubChannelView subView;

	SubChannelCallback(SubChannelView subView) {
		this.subView = subView;
	}

	@Override
	public void onFailure(String result) {
		subView.sendToast("加载栏目失败");
		subView.progressBar.setVisibility(View.GONE);
		subView.refreshButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(String result) {
		try {
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory
					.newInstance();
			Document doc = dbFactory.newDocumentBuilder().parse(
					new ByteArrayInputStream(result.getBytes("UTF-8")));
			Element root = doc.getDocumentElement();
			NodeList nodes = root.getElementsByTagName("c");
			for (int i = 0; i < nodes.getLength(); i++) {
				NamedNodeMap attrs = nodes.item(i).getAttributes();

				String channelId = attrs.getNamedItem("id").getNodeValue();
				String name = attrs.getNamedItem("n").getNodeValue();
				String url = attrs.getNamedItem("url").getNodeValue();
				String iconUrl = attrs.getNamedItem("ic").getNodeValue();
				String lastUpdateDate = attrs.getNamedItem("lmt")
						.getNodeValue();
				String t = attrs.getNamedItem("t").getNodeValue();
				// A non-numeric t falls back to type 0, which the item click listener treats as a
				// plain article channel.
				int type = 0;
				try {
					type = Integer.parseInt(t);
				} catch (Exception e) {

				}
				ChannelEntry channelEntry = new ChannelEntry();
				channelEntry.setChannelId(channelId);
				channelEntry.setChannelTitle(name);
				channelEntry.setUrl(url);
				channelEntry.setIconUrl(iconUrl);
				channelEntry.setChannelType(type);
				channelEntry.setLastModified(lastUpdateDate);
				// Entries are appended here; SubChannelView.onReady clears the adapter before each
				// load.
				subView.adapter.addItem(channelEntry);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A parse error shows the same failure toast as a failed request.
			subView.sendToast("加载栏目失败");
		} finally {
			subView.progressBar.setVisibility(View.GONE);
			subView.refreshButton.setVisibility(View.VISIBLE);
			subView.adapter.notifyDataSetChanged();
		}
	}
}
