/*
 * Checks with Robolectric that a WearableClient binds to a host service, holds a call made before
 * the bind completes, and delivers each callback's status once the main looper has run. A real
 * WearableHostService binder is registered first. A DeadHost that throws DeadObjectException is
 * then registered under the same component name. The assertions show that a client bound to the
 * dead host makes one call on it and reports no status for the later request.
 */
package org.lantevik.oronbox;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.Looper;

import com.xiaomi.xms.wearable.IWearableInterface;
import com.xiaomi.xms.wearable.WearableClient;
import com.xiaomi.xms.wearable.WearableHostService;
import com.xiaomi.xms.wearable.node.DataItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.WearableCallback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WearableTest {
    /** A host whose process has died: every call fails. */
    private static final class DeadHost extends Binder implements IWearableInterface {
        /**
         * Counts every attempt on the dead host, since each of the other three methods delegates
         * here.
         */
        int calls;

        @Override
        public void registerServiceConnectedListener(WearableCallback listener) throws DeadObjectException {
            calls++;
            throw new DeadObjectException();
        }

        @Override
        public void sendMessage(String nodeId, byte[] data, WearableCallback callback) throws DeadObjectException {
            // Routing through the listener method makes every entry point both count and throw.
            registerServiceConnectedListener(callback);
        }

        @Override
        public void requestNode(String nodeId, WearableCallback callback) throws DeadObjectException {
            registerServiceConnectedListener(callback);
        }

        @Override
        public void queryDataItem(String nodeId, DataItem item, WearableCallback callback) throws DeadObjectException {
            registerServiceConnectedListener(callback);
        }
    }

    @Test
    public void callsRunOnTheBoundHostAndADeadHostIsDropped() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName host = new ComponentName(app, WearableHostService.class);
        // bindService for this component now connects to the binder that a created
        // WearableHostService returns from onBind.
        shadowOf(app).setComponentNameAndServiceForBindService(host,
                Robolectric.buildService(WearableHostService.class).create().get().onBind(null));
        List<String> statuses = new ArrayList<>();
        WearableClient client = new WearableClient(app);
        client.sendMessage("node-1", new byte[]{1, 2}, status -> statuses.add("sent " + status.code));
        // Nothing is reported yet because the bind completes on the main looper, so the send is
        // still waiting.
        assertEquals(List.of(), statuses);
        // Running the queued main-looper tasks finishes the bind and lets the waiting send run.
        shadowOf(Looper.getMainLooper()).idle();
        // Once bound, the query completes without another idle, so both statuses, each with code
        // 0, are already in send order.
        client.queryDataItem("node-1", new DataItem(), status -> statuses.add("queried " + status.code));
        assertEquals(List.of("sent 0", "queried 0"), statuses);

        DeadHost dead = new DeadHost();
        // Replacing the service for the same component makes the next client bind to DeadHost
        // instead.
        shadowOf(app).setComponentNameAndServiceForBindService(host, dead);
        WearableClient dropped = new WearableClient(app);
        shadowOf(Looper.getMainLooper()).idle();
        dropped.requestNode("node-1", status -> statuses.add("requested " + status.code));
        // Only one call reaches the dead host, and the request adds no status, so the list still
        // holds just the two earlier entries.
        assertEquals(1, dead.calls);
        assertEquals(2, statuses.size());
    }
}
