/*
 * Fills a DocumentListView from one page of article XML; each <d> element becomes a NewsItem. An
 * item goes to the list adapter, or to the header on page 1 of a type 7 list. Page 1 replaces
 * earlier items and later pages append. After failure, success or a parse error, the host's
 * progress bar is hidden, its refresh button is shown and the loading flag is cleared, so another
 * request can start.
 */
package unnamed;

import android.view.View;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class ItemListCallback implements StringCallback {
	/**
	 * Shared list state read and updated here: host, adapter, listView, headerView, page, type and
	 * the loading and loaded flags.
	 */
	final DocumentListView state;

	ItemListCallback(DocumentListView documentListView) {
		this.state = documentListView;
	}

	@Override
	public void onFailure(String result) {
		// The host may be the main frame or a channel view, and each exposes its own progress and
		// refresh widgets; any other host type is left as it is.
		if (state.host instanceof WcmMainFrameView) {
			((WcmMainFrameView) state.host).getProgressBar().setVisibility(
					View.GONE);
			((WcmMainFrameView) state.host).getRefreshButton().setVisibility(
					View.VISIBLE);
		} else if (state.host instanceof ChannelDocView) {
			((ChannelDocView) state.host).getLoadingBar().setVisibility(
					View.GONE);
			((ChannelDocView) state.host).getRefreshButton().setVisibility(
					View.VISIBLE);
		}
		state.loading = false;
		// A 404 marker in the error text is taken to mean there are no more pages, so the footer
		// switches to its end state.
		if (result.indexOf("错误代码：404") != -1) {
			state.adapter.setFooterEnd(true);
		}
		state.listView.onRefreshComplete();
		state.loaded = false;
	}

	@Override
	public void onSuccess(String result) {
		try {
			// Each ampersand is escaped before parsing so the XML parser accepts bare ampersands
			// in the text.
			result = result.replaceAll("&", "&amp;");
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory
					.newInstance();
			Document doc = dbFactory.newDocumentBuilder().parse(
					new ByteArrayInputStream(result.getBytes("UTF-8")));
			Element root = doc.getDocumentElement();
			NodeList nodes = root.getElementsByTagName("d");
			// Page 1 is a fresh load, so earlier items are dropped before the new ones are added.
			if (state.page == 1) {
				this.state.adapter.clear();
			}
			for (int i = 0; i < nodes.getLength(); i++) {
				NamedNodeMap attrs = nodes.item(i).getAttributes();
				NewsItem newsItem = new NewsItem();
				newsItem.setArticleId(attrs.getNamedItem("id").getNodeValue());
				newsItem.setPostTime(attrs.getNamedItem("rt").getNodeValue());
				newsItem.setTitle(attrs.getNamedItem("n").getNodeValue());
				newsItem.setSummary(attrs.getNamedItem("ab").getNodeValue());
				newsItem.setAuthor(attrs.getNamedItem("au").getNodeValue());
				newsItem.setImageUrl(attrs.getNamedItem("ic").getNodeValue());// 图片
				newsItem.setUrl(attrs.getNamedItem("url").getNodeValue());
				// The top attribute is optional; when it is missing or not a number, top stays 0.
				Node nd = attrs.getNamedItem("top");
				int top = 0;
				if (nd != null) {
					String value = nd.getNodeValue();
					try {
						top = Integer.parseInt(value);
					} catch (Exception e) {

					}
				}
				// hasImage comes from top == 1, not from the ic attribute. For example, top="1"
				// gives true and a missing top gives false.
				newsItem.setHasImage(top == 1);
				// 头条
				if (state.type == 7
						&& newsItem.getHasImage()
						&& this.state.headerView != null && state.page == 1) {
					// Items with top=1 go to the header only on page 1 of a type 7 list that has a
					// header; all other items go to the adapter.
					this.state.headerView.addItem(newsItem);

				} else {
					this.state.adapter.addItem(newsItem);
				}
			}
			// An empty page is treated as the end of the list.
			if (nodes.getLength() == 0) {
				this.state.adapter.setFooterEnd(true);
			}
			this.state.adapter.notifyDataSetChanged();

			// Only a page 1 load scrolls back to the top and ends the pull-to-refresh.
			if (this.state.page == 1) {
				this.state.listView.setSelection(0);
				this.state.listView.onRefreshComplete();
				this.state.loaded = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A server "page not found" HTML page or a meta refresh page fails to parse; either
			// one is treated as the end of the list.
			if (result.indexOf("网页不存") != -1
					|| result.indexOf("HTTP-EQUIV=\"Refresh\"") != -1) {
				this.state.adapter.setFooterEnd(true);
				this.state.listView.onRefreshComplete();
				this.state.loaded = false;
			}
		} finally {
			if (this.state.host instanceof WcmMainFrameView) {
				((WcmMainFrameView) this.state.host).getProgressBar()
						.setVisibility(View.GONE);
				((WcmMainFrameView) this.state.host).getRefreshButton()
						.setVisibility(View.VISIBLE);
			} else if (this.state.host instanceof ChannelDocView) {
				((ChannelDocView) this.state.host).getLoadingBar()
						.setVisibility(View.GONE);
				((ChannelDocView) this.state.host).getRefreshButton()
						.setVisibility(View.VISIBLE);
			}
			this.state.loading = false;
		}
	}
}
