// Replacement for SmartRefreshLayout's OnLoadMoreListener (not served by any registry): told when
// the list reaches its end and more items should be loaded.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
