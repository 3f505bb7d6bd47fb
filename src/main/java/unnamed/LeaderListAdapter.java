/*
 * Adapter that shows AccountInfo entries as rows with a name, a job and a face picture. Each
 * getView inflates a new row without reusing convertView, sizes the picture and starts an
 * AsyncImageView load. That load's LeaderImageCallback sets the bitmap on the same row's
 * ImageView. A null list counts as empty.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilano.gov.activity.R;
import com.elrevia.view.AsyncImageView;

import java.util.List;

public class LeaderListAdapter extends BaseAdapter{// 列表适配器
	private Activity activity;
	private List items;
	
	public LeaderListAdapter(Activity activity,List list){
		this.activity = activity;
		this.items = list;
	}
	
	public int getCount() {
		return items==null?0:items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		 view = LayoutInflater.from(activity).inflate(R.layout.leader_item, null);
		 AccountInfo accountInfo = (AccountInfo)items.get(position);  
		 TextView textViewName = (TextView)view.findViewById(R.id.name);  
		 textViewName.setText(accountInfo.getName());  
		 TextView textViewJob = (TextView)view.findViewById(R.id.job);  
		 textViewJob.setText(accountInfo.getJob());  
		 //set the ico  
		 float density = activity.getResources().getDisplayMetrics().density;
		 ImageView faceImage = (ImageView)view.findViewById(R.id.faceImage);  
		 RelativeLayout.LayoutParams widthAndHeight = (RelativeLayout.LayoutParams)faceImage.getLayoutParams();
		 // Converts 50 by 65 dp to pixels using the screen density. At density 2.0 this gives 100
		 // by 130 px, and the int cast drops any fraction.
		 widthAndHeight.width=(int) (50*density);
		 widthAndHeight.height=(int) (65*density);
		 faceImage.setLayoutParams(widthAndHeight);
		 AsyncImageView asyncImage = new AsyncImageView(activity);
		 // Cache mode 0 makes the download task decode without a sample size.
		 asyncImage.setCacheMode(0);
		 asyncImage.loadImage(accountInfo.getFaceUrl(),new LeaderImageCallback(this,faceImage));
		 view.setTag(accountInfo); 
		return view;
	}
}
