package unnamed;

/**
 * The screen that lists images by category (SnapAdapter's rows, BackgroundCategoryFragment's grid)
 * hears of a tapped image and of a category's "See all".
 */
public interface OnBackgroundSelectedListener {

    /**
     * @param position the image's place in its category
     * @param category the category's place in the list of categories
     * @param image    the image's path on the server (relative to the server's file URL), or "null"
     *                 for the app's own background
     * @param thumb    the path of its thumbnail
     */
    void onBackgroundSelected(int position, int category, String image, String thumb);

    /**
     * Only rows of backgrounds offer "See all".
     */
    default void onCategorySelected(int category, String name) {
    }
}
