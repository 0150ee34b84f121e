/*
 * Callback contract for a list row tap, reporting the row position and tapped view.
 */
package com.galvefen.implementor;

import android.view.View;

public interface RecyclerViewItemClick {
     void onItemClick(int position, View view);
}
