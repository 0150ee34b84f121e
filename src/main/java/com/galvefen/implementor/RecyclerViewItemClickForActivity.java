/*
 * Row tap callback carrying position, view, an int category and a type string.
 */
package com.galvefen.implementor;

import android.view.View;

public interface RecyclerViewItemClickForActivity {
    void onItemClick(int position, View view, int category, String type);
}
