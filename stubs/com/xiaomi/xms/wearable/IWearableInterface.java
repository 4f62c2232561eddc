// Stand-in for the wearable SDK (com.xiaomi.xms.wearable.IWearableInterface); no registry serves it.
package com.xiaomi.xms.wearable;

import android.os.RemoteException;

import com.xiaomi.xms.wearable.node.DataItem;

import unnamed.WearableCallback;

/**
 * Binder interface of the wearable host service, reduced to the calls the project makes through
 * the SDK; each answers its callback with a Status.
 */
public interface IWearableInterface {
    void registerServiceConnectedListener(WearableCallback listener) throws RemoteException;

    void sendMessage(String nodeId, byte[] data, WearableCallback callback) throws RemoteException;

    void requestNode(String nodeId, WearableCallback callback) throws RemoteException;

    void queryDataItem(String nodeId, DataItem item, WearableCallback callback) throws RemoteException;
}
