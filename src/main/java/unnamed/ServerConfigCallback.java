package unnamed;

import android.util.Log;

/**
 * 服务器配置回调
 *
 */
class ServerConfigCallback implements StringCallback {

	final ServerConfig owner;
	
	ServerConfigCallback(ServerConfig owner){
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(String result) {
		// On success the body is only logged, not parsed.
		Log.v("WCM", "loadParamFromRemote:" + result);
	}
	
	@Override
	public void onFailure(String result) {
		// The failure path passes its result string to parseXml.
		owner.parseXml(result);
	}
}
