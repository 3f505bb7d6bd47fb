/*
 * Builds the main frame's tab bar from the channel list XML that an HTTP request returns, then
 * opens the first tab. Each <c> element with type 0 becomes a TabButton. Its view is added to
 * toolbarLayout and the button is added to the shared items list. Two fixed tabs, with ids xxgk
 * and more, follow the server channels. Both the failure callback and a parse error hide the
 * progress bar and show the refresh button so the user can retry.
 */
package unnamed;

import android.view.View;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

class ChannelLoadCallback implements StringCallback {
	/**
	 * Frame whose items list, toolbar and main layout this callback fills.
	 */
	final WcmMainFrameView mainFrame;

	ChannelLoadCallback(WcmMainFrameView mainFrameView) {
		mainFrame = mainFrameView;
	}

	@Override
	public void onFailure(String result) {
		mainFrame.sendToast("加载栏目失败");
		mainFrame.progressBar.setVisibility(View.GONE);
		mainFrame.refreshButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(String result) {
		try {
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			// If any <c> element lacks one of the attributes read below, getNamedItem returns null
			// and the getNodeValue call throws. The catch then stops the build before the fixed
			// tabs are added.
			Document doc = dbFactory.newDocumentBuilder().parse(new ByteArrayInputStream(result.getBytes("UTF-8")));
			Element root = doc.getDocumentElement();
			NodeList nodes = root.getElementsByTagName("c");
			NamedNodeMap attrs;
			for (int i = 0; i < nodes.getLength(); i++) {
				attrs = nodes.item(i).getAttributes();
				String channelId = attrs.getNamedItem("id").getNodeValue();
				String name = attrs.getNamedItem("n").getNodeValue();
				String icon = attrs.getNamedItem("ic").getNodeValue();
				String url = attrs.getNamedItem("url").getNodeValue();
				String t = attrs.getNamedItem("t").getNodeValue();
				// A t value that is not an integer leaves type at 0, so that channel is still
				// shown as a tab.
				int type = 0;
				try {
					type = Integer.parseInt(t);
				} catch (Exception e) {

				}
				
				// Only type 0 channels become tabs; for example, a channel with t="5" is skipped
				// here.
				if(type == 0 ){
					TabButton newButton = new TabButton(mainFrame, channelId, icon, name, url, type);
					mainFrame.items.add(newButton);
					View view = newButton.getView();
					mainFrame.toolbarLayout.addView(view);
					view.setClickable(true);
					// The tag lets ChannelTabClickListener get the TabButton back from the clicked
					// view.
					view.setTag(newButton);
					view.setOnClickListener(new ChannelTabClickListener(mainFrame));
				}
			}
			// The fixed tabs are appended after the loop, so they always sit after every server
			// channel.
			TabButton infoButton = new TabButton(mainFrame, "xxgk", "xxgk_icon", "信息公开", "xxgk", 0);
			mainFrame.items.add(infoButton);
			View infoItem = infoButton.getView();
			mainFrame.toolbarLayout.addView(infoItem);
			infoItem.setClickable(true);
			infoItem.setTag(infoButton);
			infoItem.setOnClickListener(new ChannelTabClickListener(mainFrame));
			TabButton moreButton = new TabButton(mainFrame, "more", "tab_ic_more", "更多", "more", 0);
			mainFrame.items.add(moreButton);
			View moreItem = moreButton.getView();
			mainFrame.toolbarLayout.addView(moreItem);
			moreItem.setClickable(true);
			moreItem.setTag(moreButton);
			moreItem.setOnClickListener(new ChannelTabClickListener(mainFrame));
			mainFrame.mainLayout.removeAllViews();
			// items.get(0) is the first type 0 channel, or the xxgk tab when the server sent none.
			// select() returns the content view that replaces whatever mainLayout held.
			mainFrame.mainLayout.addView(((TabButton) mainFrame.items.get(0)).select());
		} catch (Exception e) {
			e.printStackTrace();
			mainFrame.sendToast("加载栏目失败");
			mainFrame.progressBar.setVisibility(View.GONE);
			mainFrame.refreshButton.setVisibility(View.VISIBLE);
		}	
	}
}
