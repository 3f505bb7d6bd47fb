/*
 * Builds a screen with a title, a back button and a list of MenuItem rows. When the caller passes
 * no items, the screen uses a built-in catalogue of categories with URLs, some of them with
 * sub-entries. The constructor sets the items before building the views because the adapter is
 * created from them. It binds the listeners only after the views exist. Row clicks go to
 * CategoryItemClickListener and back clicks go to CategoryBackClickListener; both reach the
 * hosting activity through this object.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brilano.gov.activity.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryView extends BaseActivityHelper {
	private Button backButton;
	private TextView titleText;
	private ListView listView;
	
	private List<MenuItem> items;
	private String title;
	private SubGroupAdapter adapter;
	/**
	 * True only when the constructor received null and loaded the built-in list.
	 */
	private boolean isDefault;
	
	public CategoryView(Activity activity,String title,List<MenuItem> items){
		super(activity);
		this.title = title;
		// Only null triggers the built-in list; an empty list is kept and gives an empty screen.
		if(items == null){
			isDefault = true;
			loadDefaultItems();
		}else{
			this.items = items;
			isDefault = false;
		}
		// The order matters: initViews needs items for the adapter, and bindListeners needs the
		// listView and backButton that initViews looks up.
		initViews();
		bindListeners();		
	}

	private void initViews() {
		// The inflated root is stored in the inherited view field and has no parent; the host
		// attaches it.
		view = LayoutInflater.from(activity).inflate(R.layout.zw_view, null);
		titleText = (TextView) view.findViewById(R.id.zwTitleText);	
		titleText.setText(title);
		backButton = (Button) view.findViewById(R.id.backButton);
		listView = (ListView) view.findViewById(R.id.listView);
		listView.setSelector(R.drawable.more_item_selector);
		adapter = new SubGroupAdapter(activity, items);
		listView.setAdapter(adapter);
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new CategoryItemClickListener(this));
		backButton.setOnClickListener(new CategoryBackClickListener(this));
	}
	private void loadDefaultItems(){
		items = new ArrayList<MenuItem>();		
		// This is the only built-in entry that passes a third constructor argument; every other
		// entry uses the two-argument form.
		items.add(new MenuItem("政府机构及领导信息",
				"http://3g.province-gov.example/wap/zw/zfjg/",3));
		items.add(new MenuItem("概况介绍",
				"http://xxgk.province-gov.example/hi/24880/24883/"));
		items.add(new MenuItem("法规公文",
				"http://xxgk.province-gov.example/hi/24880/24886/"));
		items.add(new MenuItem("主要工作",
				"http://xxgk.province-gov.example/hi/24880/24887/"));
		items.add(new MenuItem("计划规划",
				"http://xxgk.province-gov.example/hi/24880/24884/"));
		items.add(new MenuItem("总结公报",
				"http://xxgk.province-gov.example/hi/24880/24885/"));
		items.add(new MenuItem("人事信息",
				"http://xxgk.province-gov.example/hi/24880/24891/"));
		items.add(new MenuItem("国民经济和社会发展统计",
				"http://xxgk.province-gov.example/hi/24880/24888/"));
		items.add(new MenuItem("采购与招投标",
				"http://xxgk.province-gov.example/hi/24880/24890/"));
		
		// An entry with sub-entries is built first, then given children with addChild, and is
		// added to the list last. Each child URL extends the parent's path by one segment, for
		// example .../25181/ becomes .../25181/25182/.
		MenuItem item4 = new MenuItem("财政信息",
				"http://xxgk.province-gov.example/hi/24880/25181/");
		// Children are added in the order they are meant to appear under the parent.
		item4.addChild("财政预决算","http://xxgk.province-gov.example/hi/24880/25181/25182/");
		item4.addChild("专项经费","http://xxgk.province-gov.example/hi/24880/25181/25183/");
		item4.addChild("三公经费","http://xxgk.province-gov.example/hi/24880/25181/25184/");
		item4.addChild("行政经费","http://xxgk.province-gov.example/hi/24880/25181/25185/");
		item4.addChild("行政事业性收费","http://xxgk.province-gov.example/hi/24880/25181/25186/");
		// The parent goes into items only after all its children are attached.
		items.add(item4);
		
		items.add(new MenuItem("重大建设项目",
				"http://xxgk.province-gov.example/hi/24880/25117/")); 
		MenuItem item6 = new MenuItem("民生建设",
				"http://xxgk.province-gov.example/hi/24880/25118/");
		item6.addChild("保障性住房","http://xxgk.province-gov.example/hi/24880/25118/25146/");
		item6.addChild("医疗","http://xxgk.province-gov.example/hi/24880/25118/25147/");
		item6.addChild("教育","http://xxgk.province-gov.example/hi/24880/25118/25148/");
		item6.addChild("社会保障","http://xxgk.province-gov.example/hi/24880/25118/25149/");
		item6.addChild("劳动就业","http://xxgk.province-gov.example/hi/24880/25118/25150/");
		item6.addChild("扶贫","http://xxgk.province-gov.example/hi/24880/25118/25151/");
		items.add(item6);
		
		MenuItem item7 = new MenuItem("监督检查",
				"http://xxgk.province-gov.example/hi/24880/24892/");
		item7.addChild("执法监管","http://xxgk.province-gov.example/hi/24880/24892/24948/");
		item7.addChild("生产安全","http://xxgk.province-gov.example/hi/24880/24892/25153/");
		item7.addChild("环境保护","http://xxgk.province-gov.example/hi/24880/24892/25154/");
		item7.addChild("食品药品","http://xxgk.province-gov.example/hi/24880/24892/25155/");
		item7.addChild("公共卫生","http://xxgk.province-gov.example/hi/24880/24892/25157/");
		item7.addChild("物价消费","http://xxgk.province-gov.example/hi/24880/24892/25158/");
		item7.addChild("产品质量","http://xxgk.province-gov.example/hi/24880/24892/25156/");
		items.add(item7);
		
		MenuItem item8 = new MenuItem("社会公益",
				"http://xxgk.province-gov.example/hi/24880/25170/");
		item8.addChild("其他","http://xxgk.province-gov.example/hi/24880/25170/25175/");
		items.add(item8);
		
		// The remaining entries are flat, with no children, so a click routes them by level.
		items.add(new MenuItem("行政许可",
				"http://xxgk.province-gov.example/hi/24880/24894/"));
		items.add(new MenuItem("政府事项目录",
				"http://xxgk.province-gov.example/hi/24880/24893/"));
		items.add(new MenuItem("应急管理",
				"http://xxgk.province-gov.example/hi/24880/25109/"));
		items.add(new MenuItem("城乡建设和管理",
				"http://xxgk.province-gov.example/hi/24880/25124/"));
		items.add(new MenuItem("乡镇经济实体",
				"http://xxgk.province-gov.example/hi/24880/25133/"));
		items.add(new MenuItem("农村工作",
				"http://xxgk.province-gov.example/hi/24880/25135/"));
		items.add(new MenuItem("债权债务",
				"http://xxgk.province-gov.example/hi/24880/25131/"));
		items.add(new MenuItem("筹资筹劳",
				"http://xxgk.province-gov.example/hi/24880/25132/"));
		items.add(new MenuItem("贯彻落实国家农村政策",
				"http://xxgk.province-gov.example/hi/24880/25127/"));
		items.add(new MenuItem("计划生育",
				"http://xxgk.province-gov.example/hi/24880/25134/"));	
		items.add(new MenuItem("其他",
				"http://xxgk.province-gov.example/hi/24880/24895/"));			
	}
}
