package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import org.lantevik.oronbox.MainActivity;

import wang.shatangju.wearbox.R;

/**
 * Base of the status widgets: on every update or resize it builds the layout the widget's size
 * asks for, lets the subclass fill it, makes a tap open the app and hands the views to the
 * widget manager.
 */
public abstract class StatusWidgetProvider extends AppWidgetProvider {
    /** Request code of the tap intent, unique per widget kind. */
    public abstract int widgetId();

    /** The layout for a widget of this size in dp. */
    public abstract int layoutFor(int width, int height);

    public abstract void updateViews(Context context, RemoteViews views);

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            update(context, manager, appWidgetId, manager.getAppWidgetOptions(appWidgetId));
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager manager, int appWidgetId, Bundle options) {
        update(context, manager, appWidgetId, options);
    }

    private void update(Context context, AppWidgetManager manager, int appWidgetId, Bundle options) {
        // A widget whose size is not known yet gets the small layout.
        int width = options == null ? 0 : options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int height = options == null ? 0 : options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutFor(width, height));
        updateViews(context, views);
        Intent open = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        views.setOnClickPendingIntent(R.id.widget_root, PendingIntent.getActivity(context, widgetId(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.updateAppWidget(appWidgetId, views);
    }
}
