package unnamed;

/**
 * Called when a list is pulled down to reload.
 */
public interface RefreshCallback {
	/**
	 * Takes no arguments, so implementers keep what they need to reload.
	 */
	void onRefresh();
}
