// Replacement for SmartRefreshLayout's OnRefreshListener (not served by any registry): told when
// the user pulls the list down far enough to refresh.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
