package unnamed;

import android.os.RemoteException;

import com.xiaomi.xms.wearable.IWearableInterface;

/**
 * One call to the wearable host service, run once the service is bound.
 */
public interface WearableOperation {
    void dispatchWearable(IWearableInterface wearableService) throws RemoteException;
}
