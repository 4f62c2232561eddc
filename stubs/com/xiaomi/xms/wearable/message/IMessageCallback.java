// Stand-in for the wearable SDK (com.xiaomi.xms.wearable.message.IMessageCallback); no registry serves it.
package com.xiaomi.xms.wearable.message;

import com.xiaomi.xms.wearable.Status;

/** Told the outcome of a message sent to a node. */
public interface IMessageCallback {
    void onMessageSent(Status status);
}
