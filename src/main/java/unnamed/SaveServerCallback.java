/*
 * Completes saving a server address after a test request to it. On success the address is stored
 * in AppConfig and in the database; on failure the user only gets a warning.
 */
package unnamed;

class SaveServerCallback implements StringCallback {
	final SettingView settingView;
	private final String server;

	SaveServerCallback(SettingView settingView, String server) {
		this.settingView = settingView;
		this.server = server;
	}

	@Override
	public void onFailure(String result) {
		settingView.sendToast("您配置的WCM地址不正确，请联系管理员");
	}

	@Override
	public void onSuccess(String result) {
		// The new address is used in memory at once, and the toast asks the user to restart the
		// app.
		AppConfig.rootUrl = server;
		new SysConfigDao(settingView.activity).saveItem("ROOT_CONTEXT", "ROOT_CONTEXT", server, 1);
		settingView.sendToast("保存成功，请退出应用重新启动");
	}
}
