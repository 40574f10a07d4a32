package v.Widget.listview;

/**
 * Holds the listener of PullListView.
 */
public interface RefreshListView {

    interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }
}
