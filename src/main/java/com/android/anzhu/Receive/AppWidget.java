/*
 * Widget provider that, on each update, makes the widget's image open ShowQuickListActivity when
 * tapped, applying one RemoteViews to every widget id passed in.
 */
package com.android.anzhu.Receive;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.android.anzhu.Activity.ShowQuickListActivity;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.R;

/**
 * Implementation of App Widget functionality.
 */
public class AppWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // 点击事件(跳到ShowQuickListActivity)
        Intent intent = new Intent(MyApp.getContext(), ShowQuickListActivity.class);
        // Request code 100 with FLAG_UPDATE_CURRENT reuses one PendingIntent across updates,
        // replacing its extras each time rather than adding new ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 100,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.appwidget_layout);
        //设置ImageView的响应事件
        views.setOnClickPendingIntent(R.id.IdImg01AnZhu, pendingIntent);
        //通知窗口部件更新
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

}
