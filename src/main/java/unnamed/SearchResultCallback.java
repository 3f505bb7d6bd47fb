/*
 * Turns a search response into result rows. Each <d> element yields a NewsItem with id, post time,
 * title and url, appended to the SearchView's result adapter. The progress bar is hidden whatever
 * the outcome. A parse error is only logged, and whatever rows were added before it stay in the
 * adapter.
 */
package unnamed;

import android.view.View;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

class SearchResultCallback implements StringCallback {
	final SearchView searchView;

	SearchResultCallback(SearchView searchView) {
		this.searchView = searchView;
	}

	@Override
	public void onFailure(String result) {
		searchView.sendToast("暂时不能提供检索服务");
		searchView.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(String result) {
		try {
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory
					.newInstance();
			try {
				// Turns off external entities and external DTD loading where the parser supports
				// these features. If a feature is not supported, that error is ignored and parsing
				// goes ahead with the parser's defaults.
				dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (ParserConfigurationException unsupported) {
				// the platform parser may not offer these features
			}
			Document doc = dbFactory.newDocumentBuilder().parse(
					new ByteArrayInputStream(result.getBytes("UTF-8")));
			Element root = doc.getDocumentElement();
			NodeList nodes = root.getElementsByTagName("d");
			// Rows are appended here; SearchView.search clears the adapter before each request, so
			// results do not pile up.
			for (int i = 0; i < nodes.getLength(); i++) {
				NamedNodeMap attrs = nodes.item(i).getAttributes();
				NewsItem newsItem = new NewsItem();
				newsItem.setArticleId(attrs.getNamedItem("id")
						.getNodeValue());
				newsItem.setPostTime(attrs.getNamedItem("rt").getNodeValue());
				newsItem.setTitle(attrs.getNamedItem("n").getNodeValue());
				newsItem.setUrl(attrs.getNamedItem("url").getNodeValue());
				this.searchView.resultAdapter.addItem(newsItem);
			}
			this.searchView.resultAdapter.notifyDataSetChanged();
			// Scrolls back to the first row after a new result set is added.
			this.searchView.resultList.setSelection(0);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			searchView.progressBar.setVisibility(View.GONE);
		}
	}
}
