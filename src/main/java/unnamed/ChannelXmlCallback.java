/*
 * Turns the channels XML for a ChannelView into channel buttons. Each c element under the root
 * needs the id, n, url and t attributes. Every channel becomes a ChannelButton in owner.items, but
 * only the first three are placed in the strip; with more than three, an overflow button of type
 * -10 is added to both. The first channel's content is then shown, and the progress bar and
 * refresh button are restored whether parsing worked or not.
 */
package unnamed;

import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class ChannelXmlCallback implements StringCallback {
		final ChannelView owner;

		ChannelXmlCallback(ChannelView parentView) {
			owner = parentView;
		}

		@Override
		public void onFailure(String content) {
			owner.sendToast("加载栏目失败");
			owner.progressBar.setVisibility(View.GONE);
			owner.refreshButton.setVisibility(View.VISIBLE);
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

				// Cleared on reload so buttons from an earlier load never mix with the new ones.
				if (owner.items == null) {
					owner.items = new ArrayList();
				} else {
					owner.items.clear();
				}

				owner.channelsLayout.removeAllViews();

				for (int i = 0; i < nodeList.getLength(); i++) {
					Node currentNode = nodeList.item(i);
					NamedNodeMap nodeMap = currentNode.getAttributes();

					String id = nodeMap.getNamedItem("id").getNodeValue();
					String title = nodeMap.getNamedItem("n").getNodeValue();
					String url = nodeMap.getNamedItem("url").getNodeValue();
					String t = nodeMap.getNamedItem("t").getNodeValue();

					int type = 0;

					try {
						type = Integer.parseInt(t);
					} catch (Exception e) {
						type = 0;
					}

					ChannelButton button = new ChannelButton(owner, id,
							title, url, type);
					// Example: with five channels, buttons 0 to 2 go into the strip, and buttons 3
					// and 4 go only into items, where the overflow menu later lists them.
					if (i < 3) {
						owner.channelsLayout.addView(button);
					}
					owner.items.add(button);

					button.setOnClickListener(new ChannelButtonClickListener(
							owner));
				}

				// Checked before the overflow button is appended, so the size here is the channel
				// count.
				if (owner.items.size() > 3) {
					ChannelButton button = new ChannelButton(owner,
							"more", "更多", "more", -10);
					button.setOnClickListener(new ChannelButtonClickListener(
							owner));
					owner.channelsLayout.addView(button);
					owner.items.add(button);
				}
				owner.mainLayout.removeAllViews();
				// An empty feed makes get(0) throw, which leads to the failure toast. Calling
				// createView here also highlights the first button.
				owner.mainLayout.addView(((ChannelButton) owner.items.get(0))
						.createView());
			} catch (Exception e) {
				e.printStackTrace();
				owner.sendToast("加载栏目失败");
			} finally {
				owner.progressBar.setVisibility(View.GONE);
				owner.refreshButton.setVisibility(View.VISIBLE);
			}
		}
	}
