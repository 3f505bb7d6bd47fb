/*
 * On a pull, restarts from page 0 unless a refresh is already running, then marks a refresh as
 * running.
 */
package unnamed;

class TopicRefreshListener implements RefreshCallback {
	final TopicListView owner;

	TopicRefreshListener(TopicListView owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		if(!owner.refreshing){
			owner.currentPage = 0;
			owner.adapter.setLoading(false);
			owner.loadPage();
		}
		owner.refreshing = true;
	}
}
