// Stand-in for the wearable SDK (com.xiaomi.xms.wearable.message.MessageApi); no registry serves it.
package com.xiaomi.xms.wearable.message;

import android.os.RemoteException;

import com.xiaomi.xms.wearable.IWearableInterface;

import unnamed.WearableCallback;

/** Messages to the app on a node, sent through the host service. */
public abstract class MessageApi {
    public static void sendMessage(String nodeId, byte[] data, WearableCallback callback, IWearableInterface service) throws RemoteException {
        service.sendMessage(nodeId, data, callback);
    }
}
