/*
 * Row tap callback passing the position and that row's SwipeLayout.
 */
package com.galvefen.implementor;

import com.galvefen.commons.views.SwipeLayout;

public interface RecyclerViewItemClickForSpentTime {
    void onItemClick(int position, SwipeLayout layout);
}
