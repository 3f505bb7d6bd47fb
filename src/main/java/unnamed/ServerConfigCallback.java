/*
 * Receives the reply to the configuration request and hands a successful body to the owning
 * ServerConfig to parse.
 */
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
	public void onFailure(String result) {
		// An error message is only logged.
		Log.v("WCM", "loadParamFromRemote:" + result);
	}
	
	@Override
	public void onSuccess(String result) {
		owner.parseXml(result);
	}
}
