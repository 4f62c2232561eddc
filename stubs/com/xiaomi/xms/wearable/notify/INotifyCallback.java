// Stand-in for the wearable SDK (com.xiaomi.xms.wearable.notify.INotifyCallback); no registry serves it.
package com.xiaomi.xms.wearable.notify;

import com.xiaomi.xms.wearable.Status;

/** Told the outcome of a notification sent to a node. */
public interface INotifyCallback {
    void onResult(Status status);
}
