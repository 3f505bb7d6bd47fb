/*
 * Wraps an Activity in a Handler message loop. sendWhat and sendToast build a Message, and
 * sendMessage posts it to a HostHandler that passes each message back to handleMessage on the
 * handler's looper thread. Only what code 1008 is acted on here: it shows the bundled text as a
 * long toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class  BaseActivityHelper {
	
	protected Activity activity;
	protected View view;
	/**
	 * The no-argument Handler constructor binds to the looper of the constructing thread, so this
	 * helper must be built on a thread that has one, such as the UI thread.
	 */
	private final Handler handler = new HostHandler(this); // 处理器
	
	public BaseActivityHelper(Activity activity){
		this.activity = activity;
		this.view = new View(activity);
	}	
	
	public Activity getActivity() {
		return activity;
	}

	public void sendWhat(int what){
		Message msg = new Message();
		msg.what = what;
		sendMessage(msg);
	}

	public void sendMessage(Message msg){
		handler.sendMessage(msg);
	}

	/**
	 * Text travels in the bundle under "text"; handleMessage reads that key only for what 1008.
	 */
	public void sendToast(String text){
		Message msg = new Message();
		msg.what = 1008;
		Bundle bundle = new Bundle();
		bundle.putString("text", text);
		msg.setData(bundle);
		sendMessage(msg);
	}
	
	public View getView() {
		return view;
	}
	
	public void onReady(){
		
	}

	public void handleMessage(Message msg){
		// Any other what code reaches this method and does nothing here.
		if(msg.what == 1008){
			Toast.makeText(activity, msg.getData().getString("text"), Toast.LENGTH_LONG).show();
		}
	}

	protected void hideKeyboard(){
		// With nothing focused there is no window token to hide the keyboard from, so the method
		// does nothing.
		if(activity.getCurrentFocus() != null) {
		    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		    activity.getCurrentFocus().clearFocus();
		}
	}

}
