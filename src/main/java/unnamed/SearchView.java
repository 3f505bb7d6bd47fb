/*
 * Search screen: wires up the keyword box, the result list and the back and search buttons. It
 * sends the URL-encoded keyword as SearchValue to the configured search URL. SearchResultCallback
 * then fills resultAdapter and hides progressBar.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.brilano.gov.activity.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class SearchView extends BaseActivityHelper {

	private EditText keywordInput;
	/**
	 * These package-visible fields are used by the search callback and listeners.
	 */
	ListView resultList;
	DocumentListAdapter resultAdapter;
	ProgressBar progressBar;

	public SearchView(Activity activity) {
		super(activity);

		view = LayoutInflater.from(activity).inflate(R.layout.wcm_search, null);

		this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		this.keywordInput = (EditText) view.findViewById(R.id.keywordText);
		this.resultList = (ListView) view.findViewById(R.id.listView);
		this.resultList.setSelector(R.drawable.more_item_selector);
		// Stays hidden until a search request starts.
		this.progressBar.setVisibility(View.GONE);
		this.resultAdapter = new DocumentListAdapter(activity,
				new ArrayList<NewsItem>(), this);
		resultList.setAdapter(this.resultAdapter);

		view.findViewById(R.id.searchButton).setOnClickListener(
				new SearchClickListener(this));
		this.resultList.setOnItemClickListener(new SearchItemClickListener(
				this));
		view.findViewById(R.id.backButton).setOnClickListener(
				new SearchBackClickListener(this));

	}

	protected void search() {
		hideKeyboard();
		String keyword = keywordInput.getText().toString();
		// An empty keyword is rejected before any request is made.
		if (keyword.length() == 0) {
			sendToast("检索内容不能为空");
		} else {
			// If no search URL is set, this attempt is refused and the root URL is stored as the
			// search URL, so the next search goes to the root URL.
			if (ConfigFormatter.isEmpty(AppConfig.settings.getSearchUrl())) {
				sendToast("暂时不能提供检索服务");
				AppConfig.settings.setSearchUrl(AppConfig.rootUrl);
			} else {
				progressBar.setVisibility(View.VISIBLE);
				this.resultAdapter.clear();
				// Puts the footer in its end state, so search results show as a single page.
				this.resultAdapter.setFooterEnd(true);
				try {
					// UTF-8 is a standard charset, so this encode does not fail in practice; for
					// example, "a b" becomes "a+b".
					keyword = URLEncoder.encode(keyword, "UTF-8");
				} catch (UnsupportedEncodingException e) {
				}
				HttpHelper.getInstance().get(
						AppConfig.settings.getSearchUrl() + "?SearchValue="
								+ keyword, new SearchResultCallback(this));
			}

		}
	}

}
