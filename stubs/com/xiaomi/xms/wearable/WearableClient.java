// Stand-in for the wearable SDK's entry (the client an app creates); no registry serves it.
package com.xiaomi.xms.wearable;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.xiaomi.xms.wearable.message.IMessageCallback;
import com.xiaomi.xms.wearable.node.DataItem;
import com.xiaomi.xms.wearable.node.NodeApi;
import com.xiaomi.xms.wearable.notify.INotifyCallback;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import unnamed.DispatchRunnable;
import unnamed.DispatchTask;
import unnamed.MessageSentCallback;
import unnamed.StatusResultHandler;
import unnamed.WearPackageList;
import unnamed.WearableCallback;
import unnamed.WearableConnector;
import unnamed.WearableDispatchTask;
import unnamed.WearableNode;
import unnamed.WearableOperation;

/**
 * The client of the wearable host service: binds to every candidate host package, keeps the first
 * that connects and runs the calls on it; calls made before then wait in the queue. Used from the
 * main thread, where the binds are answered too.
 */
public final class WearableClient {
    private final WearableConnector connector = new WearableConnector(new WearableCallback(status -> {
        Log.i("WearableClient", "Host listener registered: " + ((Status) status).code);
        return Unit.INSTANCE;
    }));
    private final NodeApi nodeApi = new NodeApi();

    public WearableClient(Context context) {
        AtomicBoolean connected = new AtomicBoolean();
        for (Object candidate : new WearPackageList(0).packages) {
            String packageName = (String) candidate;
            context.bindService(new Intent(IWearableInterface.class.getName()).setPackage(packageName), new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    new DispatchRunnable(connector, connected, packageName, (IWearableInterface) binder, 11).run();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    connector.handleFailure(packageName);
                }
            }, Context.BIND_AUTO_CREATE);
        }
    }

    public void sendMessage(String nodeId, byte[] data, IMessageCallback callback) {
        call(new WearableDispatchTask(nodeId, data, new WearableCallback(new MessageSentCallback(callback, 0)), 1));
    }

    public void requestNode(String nodeId, INotifyCallback callback) {
        call(new WearableDispatchTask(nodeApi, nodeId, new WearableCallback(new StatusResultHandler(callback, 1)), 2));
    }

    public void queryDataItem(String nodeId, DataItem item, INotifyCallback callback) {
        call(new WearableDispatchTask(nodeId, item, new WearableCallback(new StatusResultHandler(callback, 1)), 0));
    }

    private void call(WearableOperation operation) {
        WearableNode node = new WearableNode(operation);
        if (connector.service == null) {
            connector.pending.add(node);
        } else {
            new DispatchTask(connector, connector.service, node, 26).run();
        }
    }
}
