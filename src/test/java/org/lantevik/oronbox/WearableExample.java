package org.lantevik.oronbox;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.xiaomi.xms.wearable.WearableClient;
import com.xiaomi.xms.wearable.WearableHostService;
import com.xiaomi.xms.wearable.node.DataItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/**
 * The wearable client's example: with the host service stand-in bound through Robolectric, the
 * SDK's client sends a message to a node, requests the node and queries a data item, and the
 * statuses the host answers are printed. Not a test: run it by name (README).
 */
@RunWith(RobolectricTestRunner.class)
public class WearableExample {
    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WearableHostService.class),
                Robolectric.buildService(WearableHostService.class).create().get().onBind(null));
        WearableClient client = new WearableClient(app);
        client.sendMessage("node-1", "hello".getBytes(StandardCharsets.UTF_8),
                status -> System.out.println("message sent to node-1: status " + status.code));
        client.requestNode("node-1", status -> System.out.println("node-1 requested: status " + status.code));
        client.queryDataItem("node-1", new DataItem(), status -> System.out.println("data item of node-1: status " + status.code));
        System.out.println("binding the host service; the calls wait for it");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
