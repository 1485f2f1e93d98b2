/*
 * Reports a click on a row's child view, with position and operation code.
 */
package com.lorratia.manager.adapter;

import android.view.View;

public interface OnItemChildClickListener {
    void onItemChildClick(View v, int position, int operate);
}
