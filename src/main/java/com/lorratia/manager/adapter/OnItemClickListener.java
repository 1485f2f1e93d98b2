/*
 * Reports a click on an item view along with its position.
 */
package com.lorratia.manager.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
