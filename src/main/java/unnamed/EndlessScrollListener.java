package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid's form of PaginationScrollListener: asks for more items when the grid is scrolled to its
 * last item, unless more are loading or the end is reached.
 */
public abstract class EndlessScrollListener extends PaginationScrollListener {

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        super(layoutManager);
    }

    public abstract boolean isReachedEnd();

    public abstract boolean isLoadingMore();

    public abstract void loadMore();

    @Override
    public boolean isLastPage() {
        return isReachedEnd();
    }

    @Override
    public boolean isLoading() {
        return isLoadingMore();
    }

    @Override
    public void loadMoreItems() {
        loadMore();
    }
}
