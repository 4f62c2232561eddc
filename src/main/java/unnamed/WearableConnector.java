package unnamed;

import android.os.RemoteException;

import com.xiaomi.xms.wearable.IWearableInterface;

import java.util.ArrayList;

/**
 * Binding to the wearable host service: the first host package that connects is used, the calls
 * queued meanwhile are run on it, and the listener is registered for the host's connection
 * reports. A host that fails is dropped.
 */
public final class WearableConnector {
    public final WearableCallback listener;
    public final ArrayList<WearableNode> pending = new ArrayList<>();
    public IWearableInterface service;
    public String packageName;

    public WearableConnector(WearableCallback listener) {
        this.listener = listener;
    }

    public void onConnected(String packageName, IWearableInterface service) {
        this.packageName = packageName;
        this.service = service;
        ArrayList<WearableNode> queued = new ArrayList<>(pending);
        pending.clear();
        new DispatchRunnable(this, queued, service, packageName, 12).run();
    }

    public void addNode(IWearableInterface service, WearableNode node) {
        invoke(service, node);
    }

    /** Runs the call now; a dead binder drops the host it came from. */
    public void invoke(IWearableInterface service, WearableNode node) {
        try {
            node.operation.dispatchWearable(service);
        } catch (RemoteException e) {
            handleFailure(packageName);
        }
    }

    public void handleFailure(String packageName) {
        if (packageName != null && packageName.equals(this.packageName)) {
            this.service = null;
            this.packageName = null;
        }
    }
}
