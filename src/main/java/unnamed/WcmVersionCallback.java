/*
 * String callback for a version check: on success it parses the JSON, compares versionShort with
 * AppConfig.version, and passes the whole object to the activity's update handler when they
 * differ. Failures are ignored.
 */
package unnamed;

import com.brilano.gov.activity.WcmMainActivity;

import org.json.JSONObject;

public class WcmVersionCallback implements StringCallback {
	final WcmMainActivity activity;
	
	public WcmVersionCallback(WcmMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(String t) {}

	@Override
	public void onSuccess(String str){
		// Any parse error or missing "versionShort" silently skips the update prompt.
		try{
			JSONObject json = new JSONObject(str);
			String version = json.getString("versionShort");
			// Any difference counts, not only a newer version, because the check is plain string
			// inequality.
			if(!AppConfig.version.equals(version)){
				WcmMainActivity.handleUpdateInfo(this.activity, json);
			}
		}catch(Exception e){}
	}
}
