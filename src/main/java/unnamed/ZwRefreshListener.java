package unnamed;

/**
 * Pull-to-refresh handler that restarts the category list at page 0.
 */
class ZwRefreshListener implements RefreshCallback {
	final ZwListView owner;

	ZwRefreshListener(ZwListView owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		// A pull while a next page loads reloads nothing; that page's 1011, 1012 or 1014 ends it.
		if (!owner.refreshing && !owner.loading) {
			owner.pageIndex = 0;
			owner.adapter.setLoading(false);
			// Resets the page counter so the "(loaded/total)" label counts again from zero.
			owner.loadedPages = 0;
			owner.loadPage(true);
		}
		// Set even when a refresh is already running; cleared by the loaded, no-data or end messages.
		owner.refreshing = true;
	}
}
