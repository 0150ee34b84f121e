/*
 * Single-method callback asking an implementer to show its fragment.
 */
package com.galvefen.implementor;

public interface ShowFragmentVisible {
    void showFragment();
}
