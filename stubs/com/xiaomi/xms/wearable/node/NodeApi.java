// Stand-in for the wearable SDK (com.xiaomi.xms.wearable.node.NodeApi); no registry serves it.
package com.xiaomi.xms.wearable.node;

import android.os.RemoteException;

import com.xiaomi.xms.wearable.IWearableInterface;

import unnamed.WearableCallback;

/** Calls about the nodes (the worn devices), made through the host service. */
public final class NodeApi {
    public static void requestNode(NodeApi api, String nodeId, WearableCallback callback, IWearableInterface service) throws RemoteException {
        service.requestNode(nodeId, callback);
    }

    public static void queryDataItem(String nodeId, DataItem item, WearableCallback callback, IWearableInterface service) throws RemoteException {
        service.queryDataItem(nodeId, item, callback);
    }
}
