/*
 * Adds pull-to-refresh and load-more to a ListView. onTouchEvent grows the header while the list
 * is at its top, and on release the header decides whether a refresh starts. Scrolling to rest at
 * the end or tapping the footer calls loadMore. The loading and header.refreshing flags keep the
 * two loads apart, and callers end them with stopLoadMore and stopRefresh. A listener must be set
 * before any gesture or autoRefresh, because each load calls it.
 */
package v.Widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.cj.R;
import org.cj.layout.PullHeader;

/**
 * A list with a pull-down refresh header (position 0) and a load-more footer. A load starts when
 * the list comes to rest at its end or the footer is tapped.
 */
public class PullListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

    final PullHeader header;
    final TextView footer;
    RefreshListView.OnRefreshListener listener;
    boolean refreshEnabled, loadEnabled, loading;
    float lastY;

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new PullHeader(context);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        addHeaderView(wrap(header), null, false);
        addFooterView(wrap(footer), null, false);
        // The header starts collapsed; only a pull or autoRefresh opens it.
        header.setHeight(0);
        footer.setOnClickListener(this);
        footer.setText(R.string.load_more);
        setPullLoadEnable(false);
        setOnScrollListener(this);
    }

    /**
     * The list measures its rows freely, so each label sits in a row that follows its height.
     */
    View wrap(TextView label) {
        LinearLayout row = new LinearLayout(getContext());
        row.addView(label, LayoutParams.MATCH_PARENT, header.threshold);
        return row;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnabled = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnabled = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setIListViewListener(RefreshListView.OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the header as refreshing and asks the listener for the first page.
     */
    public void autoRefresh(int page, Object tag) {
        // The refreshing flag is set first, so pulls and loadMore are held off for as long as
        // header.refreshing stays true.
        header.refreshing = true;
        header.setHeight(header.threshold);
        listener.onRefresh();
    }

    public void stopRefresh(boolean success, Throwable error) {
        header.finish();
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText(R.string.load_more);
    }

    void loadMore() {
        // Blocks a second load while one is running, any load while loading is disabled, and a
        // load during a refresh.
        if (loadEnabled && !loading && !header.refreshing) {
            loading = true;
            footer.setText(R.string.loading_more);
            listener.onLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        loadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // When the last visible position equals count minus one, the footer row is on screen,
        // because the footer is the adapter's last item.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1)
            loadMore();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = header.getLayoutParams().height;
        // The header grows by half the finger's travel; for example, a 40 px drag adds 20 px.
        // Growth starts only on a downward move at the top, and once the height is above 0, upward
        // moves shrink it too.
        if (event.getAction() == MotionEvent.ACTION_MOVE && refreshEnabled && !header.refreshing
                && getFirstVisiblePosition() == 0 && (height > 0 || event.getRawY() > lastY))
            header.setHeight(height + (int) (event.getRawY() - lastY) / 2);
        else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                && height > 0 && !header.refreshing && header.release())
            listener.onRefresh();
        // lastY is updated on every event, so each move adds only the travel since the previous
        // event.
        lastY = event.getRawY();
        return super.onTouchEvent(event);
    }
}
