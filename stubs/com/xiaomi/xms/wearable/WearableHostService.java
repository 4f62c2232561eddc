// Stand-in for the wearable host service, which another app runs and which is not rebuilt here.
package com.xiaomi.xms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.xiaomi.xms.wearable.node.DataItem;

import unnamed.WearableCallback;

/** The host service: answers each call of a bound client with a success Status. */
public final class WearableHostService extends Service {
    private final IBinder binder = new Host();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private static final class Host extends Binder implements IWearableInterface {
        @Override
        public void registerServiceConnectedListener(WearableCallback listener) {
            listener.onResult(Status.RESULT_SUCCESS);
        }

        @Override
        public void sendMessage(String nodeId, byte[] data, WearableCallback callback) {
            callback.onResult(Status.RESULT_SUCCESS);
        }

        @Override
        public void requestNode(String nodeId, WearableCallback callback) {
            callback.onResult(Status.RESULT_SUCCESS);
        }

        @Override
        public void queryDataItem(String nodeId, DataItem item, WearableCallback callback) {
            callback.onResult(Status.RESULT_SUCCESS);
        }
    }
}
