/*
 * Settings screen for the server address. It fills the field with the current root URL. On save it
 * requests cs.xml from the entered address, and SaveServerCallback stores the address only if that
 * request succeeds.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.brilano.gov.activity.R;

public class SettingView extends BaseActivityHelper implements View.OnClickListener {

	private EditText serverInput;

	public SettingView(Activity activity) {
		super(activity);

		view = LayoutInflater.from(activity).inflate(
				R.layout.wcm_setting_view, null);
		this.serverInput = (EditText) view.findViewById(R.id.wcmServer);
		this.serverInput.setText(AppConfig.rootUrl);

		this.view.findViewById(R.id.backButton).setOnClickListener(this);
		this.view.findViewById(R.id.saveButton).setOnClickListener(this);
	}

	private void saveServer() {
		String server = this.serverInput.getText().toString();
		if (ConfigFormatter.isEmpty(server)) {
			sendToast("WCM地址不能为空");
		} else {
			HttpHelper.getInstance().get(server + "cs.xml", new SaveServerCallback(this, server));
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backButton) {
			this.activity.finish();
		} else if (v.getId() == R.id.saveButton) {
			saveServer();
		}
	}

}
