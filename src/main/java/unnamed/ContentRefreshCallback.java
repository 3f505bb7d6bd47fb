/*
 * On pull-to-refresh, resets UrlContentView's page counters and reloads the list, unless a load is
 * already marked as in progress.
 */
package unnamed;

/**
 * UrlContentView页面刷新回调
 */
class ContentRefreshCallback implements RefreshCallback {

	final UrlContentView page;
	
	ContentRefreshCallback(UrlContentView page) {
		this.page = page;
	}
	
	@Override
	public void onRefresh() {
		if(!page.loading) {
			//初始化页码信息
			page.currentPage = 0;
			page.totalPages = "";
			//刷新列表
			page.refreshList(true);
		}
		page.loading = true;
	}
}
