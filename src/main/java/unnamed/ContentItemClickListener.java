/*
 * Opens the article behind a tapped row. It reads the ArticleItem stored as the row view's tag,
 * starts ShowContentActivity with the page title and the item's URL as extras, and then applies a
 * slide transition.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brilano.gov.activity.R;
import com.brilano.gov.activity.ShowContentActivity;

/**
 * 子元素点击监听器
 * 	
 */
class ContentItemClickListener implements AdapterView.OnItemClickListener {
	
	final UrlContentView page;
	
	ContentItemClickListener(UrlContentView page) {
		this.page = page;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ArticleItem item = (ArticleItem)view.getTag();
		// A row whose tag is null is ignored.
		if(item != null) {
			//显示文章详情
			Intent intent = new Intent();
			intent.setClass(page.activity, ShowContentActivity.class);
			//传递页面标题
			intent.putExtra("title", page.title);
			//传递文章Url
			intent.putExtra("url", item.getUrl());
			page.activity.startActivity(intent);
	    	page.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
		}
	}
	
}
