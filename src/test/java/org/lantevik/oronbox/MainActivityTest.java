/*
 * Starts MainActivity under Robolectric with no launch intent and checks that its Dart executor
 * has registered these six channels, including a Pigeon WebView one; containsAll allows other
 * channels as well.
 */
package org.lantevik.oronbox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsWithItsEngineConfigured() {
        assertTrue(Host.start(null).executor.getChannels().containsAll(List.of(
                "org.evleria.oronbox/initial_file", "org.evleria.oronbox/spp/data", "org.evleria.oronbox/local_resources",
                "org.evleria.oronbox/notifications", "org.evleria.wear_location",
                "com.abandoft.pigeon.webview_all_android.WebView.loadUrl")));
    }
}
