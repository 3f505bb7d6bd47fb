/*
 * Runnable that calls LoadActivity.jumpToMain with the activity given at construction each time it
 * runs.
 */
package unnamed;

import com.brilano.gov.activity.LoadActivity;

public class LoadActivityStarter implements Runnable {
	final LoadActivity activity;
	
	public LoadActivityStarter(LoadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		LoadActivity.jumpToMain(this.activity);
	}

}
