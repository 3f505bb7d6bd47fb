/*
 * Passes the list's pull-to-refresh gesture to DocumentListView.onReady, which reloads from page
 * 1.
 */
package unnamed;

class DocumentRefreshListener implements RefreshCallback {
		private final DocumentListView owner;

		DocumentRefreshListener(DocumentListView listView) {
			this.owner = listView;
		}

		@Override
		public void onRefresh() {
			owner.onReady();
		}
	}
