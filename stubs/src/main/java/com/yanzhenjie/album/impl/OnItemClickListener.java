// Stand-in for Album 2.0 (com.yanzhenjie.album.impl.OnItemClickListener): a tap on a list item.
package com.yanzhenjie.album.impl;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
