/*
 * Receives the sub-channel XML for a type-5 ChannelButton and fills that button's list adapter.
 * Each c element under the root must carry the id, n, url, ic, lmt and t attributes, and becomes
 * one ChannelEntry added in document order. Both paths end by hiding the host's progress bar and
 * showing its refresh button, undoing what loadSubChannels set.
 */
package unnamed;

import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class ChannelMenuLoadCallback implements StringCallback {
		final ChannelButton button;
		private final ChannelAdapter adapter;

		ChannelMenuLoadCallback(ChannelButton channelButton,
				ChannelAdapter adapter) {
			button = channelButton;
			this.adapter = adapter;
		}

		@Override
		public void onFailure(String content) {
			button.parent.sendToast("加载栏目失败");
			button.parent.getHost().getProgressBar()
					.setVisibility(View.GONE);
			button.parent.getHost().getRefreshButton()
					.setVisibility(View.VISIBLE);
		}

		@Override
		public void onSuccess(String content) {
			try {
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder builder = dbf.newDocumentBuilder();

				InputStream is = new ByteArrayInputStream(
						content.getBytes("UTF-8"));
				Document doc = builder.parse(is);

				Element root = doc.getDocumentElement();

				NodeList nodeList = root.getElementsByTagName("c");

				for (int i = 0; i < nodeList.getLength(); i++) {
					Node currentNode = nodeList.item(i);
					NamedNodeMap nodeMap = currentNode.getAttributes();

					// A missing attribute makes getNamedItem return null, and the call then
					// throws, which ends the loop. Entries added before that stay in the adapter.
					String id = nodeMap.getNamedItem("id").getNodeValue();
					String title = nodeMap.getNamedItem("n").getNodeValue();
					String url = nodeMap.getNamedItem("url").getNodeValue();
					String ic = nodeMap.getNamedItem("ic").getNodeValue();
					String lastModified = nodeMap.getNamedItem("lmt").getNodeValue();
					String t = nodeMap.getNamedItem("t").getNodeValue();

					int type = 0;

					try {
						// A t that is not a number, such as an empty string, falls back to 0,
						// which routes like any type other than 5.
						type = Integer.parseInt(t);
					} catch (Exception e) {
						type = 0;
					}

					ChannelEntry channel = new ChannelEntry();
					channel.setChannelId(id);
					channel.setChannelTitle(title);
					channel.setUrl(url);
					channel.setIconUrl(ic);
					channel.setChannelType(type);
					channel.setLastModified(lastModified);

					adapter.addItem(channel);
				}

			} catch (Exception e) {
				e.printStackTrace();
				button.parent.sendToast("加载栏目失败");
			} finally {

				button.parent.getHost().getProgressBar()
						.setVisibility(View.GONE);
				button.parent.getHost().getRefreshButton()
						.setVisibility(View.VISIBLE);

				// This runs after partial parses too, so any entries added before an error are
				// still shown.
				adapter.notifyDataSetChanged();
			}
		}
	}
