/*
 * Routes a click on a category row to a new screen, chosen from the MenuItem stored as the row's
 * tag. An item with children always opens ZwDataActivity. Otherwise its level picks the target: 0
 * opens an info list, 1 opens a fixed push page, 2 opens the leader screen, 3 opens a web view and
 * 4 opens a content list. Any other level does nothing. Every launch is followed by the same
 * slide-in/slide-out transition.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brilano.gov.activity.ContentListActivity;
import com.brilano.gov.activity.LeaderActivity;
import com.brilano.gov.activity.R;
import com.brilano.gov.activity.ShowPushNewActivity;
import com.brilano.gov.activity.ShowWebViewActivity;
import com.brilano.gov.activity.ZwDataActivity;
import com.brilano.gov.activity.ZwInfoListActivity;

class CategoryItemClickListener implements OnItemClickListener{
	final CategoryView owner;

	CategoryItemClickListener(CategoryView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// Rows with no tag are ignored, so a click on such a row starts nothing.
		if (v.getTag() != null) {
			MenuItem item = (MenuItem) v.getTag();
			// Children are checked before level, so an item with sub-entries opens ZwDataActivity
			// whatever its level.
			if(item.hasChildren()){
				Intent intent = new Intent();
				intent.setClass(owner.activity, ZwDataActivity.class);
				intent.putExtra("item",item);
				owner.activity.startActivity(intent);
				// overridePendingTransition must follow startActivity directly, or the slide
				// animation is not applied to this launch.
				owner.activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_right_out);
			}else if (item.getLevel() == 0) {
				Intent it = new Intent();
				it.setClass(owner.activity, ZwInfoListActivity.class);
				it.putExtra("item", item);
				owner.activity.startActivity(it);
				owner.activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_right_out);
			}else if(item.getLevel() == 1){
				// Level 1 does not use the clicked item: a ChannelInfo filled with constant values
				// and a constant root URL are sent instead.
				ChannelInfo document = new ChannelInfo();
				document.setChannelType("201311/t20131108_1105143.json");
				document.setChannelUrl("机构设置");			
				Intent intent = new Intent(owner.activity,ShowPushNewActivity.class);
				intent.putExtra("rootURL","http://county.province-gov.example/app/zhengwu/");
				intent.putExtra("item", document);
				owner.activity.startActivity(intent);
				owner.activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_right_out);
			}else if(item.getLevel() == 2){
				Intent it = new Intent();
				it.setClass(owner.activity, LeaderActivity.class);
				// Level 2 passes no extras, so the leader screen gets nothing from the clicked
				// item.
				owner.activity.startActivity(it);
				owner.activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_right_out);
			}else if(item.getLevel() ==3){
				Intent intent = new Intent();
				intent.setClass(owner.activity, ShowWebViewActivity.class);
				// Levels 3 and 4 pass the item's key as the title and its value as the URL.
				intent.putExtra("title", item.getKey());
				intent.putExtra("url", item.getValue());
				owner.activity.startActivity(intent);
				owner.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
			}else if(item.getLevel() == 4){
				Intent intent = new Intent();
				intent.setClass(owner.activity, ContentListActivity.class);
				intent.putExtra("title", item.getKey());
				intent.putExtra("url", item.getValue());
				intent.putExtra("flag", 1);
				owner.activity.startActivity(intent);
				owner.activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_right_out);
			}
		}
	}
	
}
