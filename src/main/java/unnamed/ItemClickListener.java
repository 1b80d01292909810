package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** A click on an item of one of the app's grids: the grid, the item's view, its position and id. */
public interface ItemClickListener {
    void onItemClick(ViewGroup parent, View view, int position, long id);
}
