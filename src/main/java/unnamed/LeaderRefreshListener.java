/*
 * Starts a leader reload on pull-to-refresh unless a refresh is already marked as running;
 * LeaderListView clears the mark when it handles the result.
 */
package unnamed;

class LeaderRefreshListener implements RefreshCallback
	{
		final LeaderListView leaderView;
		LeaderRefreshListener(LeaderListView leaderView)
		{
			this.leaderView = leaderView;
		}

		@Override
		public void onRefresh()
		{
			if(!leaderView.refreshing)
			{
				leaderView.loadLeaders();
			}
			leaderView.refreshing = true;
		}
	}
