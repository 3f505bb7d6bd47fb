package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

public class MainHandler extends Handler {  
	final FragmentActivity activity;
	public MainHandler(FragmentActivity activity) {
		this.activity = activity;
	}
      
    @Override  
    public void handleMessage(Message msg) {  
        switch (msg.what) {  
            case 1: 
            	if (activity.e) {  
					activity.a(false);  
				}    
                break;  
            case 2:  
				activity.b.k();  
				activity.b.c();   
                break;  
             
            default:  
                super.handleMessage(msg);  
        }  
    }  
      
}
