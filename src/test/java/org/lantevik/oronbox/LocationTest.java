/*
 * Exercises the location channel that MainActivity adds, with Host supplying permission answers
 * and position fixes. The permission replies asserted are 0 before asking, 1 after a denial and 2
 * after a grant. current allows one waiting request and answers with the next fix, a recent fix
 * within maximumAgeMs, CANCELLED or NO_FIX. start needs precise permission, posts notification
 * 7301 and streams each fix to the positions channel until stop.
 */
package org.lantevik.oronbox;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The location plugin as MainActivity adds it: permission and status, one-shot positions, tracking. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private static final String CHANNEL = "org.evleria.wear_location";
    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE = Manifest.permission.ACCESS_COARSE_LOCATION;

    /**
     * A fresh Host per test keeps grants and pending calls from leaking between tests.
     */
    private Host host;

    @Before
    public void setUp() {
        host = Host.start(null);
    }

    private Object call(String method, Object arguments) throws InterruptedException {
        return host.call(CHANNEL, method, arguments);
    }

    /** Sends a call whose reply comes later; the reply lands in the returned reference. */
    private AtomicReference<Object> pending(String method, Object arguments) {
        AtomicReference<Object> reply = new AtomicReference<>();
        host.call(CHANNEL, method, arguments, reply::set);
        // Idles the host so the call is handled before the test grants, denies or sends a fix; the
        // reference stays null until then.
        host.idle();
        return reply;
    }

    private static String code(Object reply) {
        return ((Host.Error) reply).code;
    }

    @Test
    public void permissionIsAskedAndStatusAndSettingsAnswer() throws Exception {
        // With nothing granted or asked yet, the permission level is 0.
        assertEquals(0, call("permission", null));
        AtomicReference<Object> asked = pending("requestPermission", null);
        assertNull(asked.get());
        // Denying both fine and coarse answers the pending request with 1; a later grant answers
        // with 2 and turns precise on.
        host.deny(FINE, COARSE);
        assertEquals(1, asked.get());
        assertEquals(false, call("preciseEnabled", null));

        asked = pending("requestPermission", null);
        host.grant(FINE, COARSE);
        assertEquals(2, asked.get());
        assertEquals(true, call("preciseEnabled", null));
        assertEquals(true, call("serviceEnabled", null));

        // Cleared so the next check sees only the intent started by requestBackgroundPermission,
        // which returns 2 at once and opens app details instead of asking.
        shadowOf(host.activity).clearNextStartedActivities();
        assertEquals(2, call("requestBackgroundPermission", null));
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(host.activity).getNextStartedActivity().getAction());
        call("openLocationSettings", null);
        // Location settings is started from the application, so it is read from the application's
        // shadow, not the activity's.
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(host.activity.getApplication()).getNextStartedActivity().getAction());
        call("openSettings", null);
        Intent details = shadowOf(host.activity.getApplication()).getNextStartedActivity();
        // openSettings opens this app's details screen through a package: URI.
        assertEquals("package:wang.shatangju.wearbox", details.getDataString());
    }

    @Test
    public void currentAnswersTheNextFixAFreshOneACancelOrATimeout() throws Exception {
        // current is refused without precise permission before any request starts.
        assertEquals("PRECISE_PERMISSION_REQUIRED", code(call("current", Map.of("timeoutMs", 500))));
        host.grant(FINE, COARSE);

        AtomicReference<Object> first = pending("current", Map.of("timeoutMs", 500));
        // Only one current may wait at a time; a second gets BUSY.
        assertEquals("BUSY", code(call("current", null)));
        host.fix(52.5, 13.4);
        assertEquals(52.5, ((Map<?, ?>) first.get()).get("latitude"));
        AtomicReference<Object> second = pending("current", Map.of("timeoutMs", 500));
        host.fix(48.1, 11.6);
        assertEquals(11.6, ((Map<?, ?>) second.get()).get("longitude"));
        // With maximumAgeMs covering the 48.1 fix, current answers at once from it without waiting
        // for a new fix.
        assertEquals(48.1, ((Map<?, ?>) call("current", Map.of("maximumAgeMs", 60000))).get("latitude"));

        AtomicReference<Object> cancelled = pending("current", null);
        call("cancelCurrent", null);
        assertEquals("CANCELLED", code(cancelled.get()));
        AtomicReference<Object> late = pending("current", Map.of("timeoutMs", 500));
        // One second passes with no fix, beyond the 500 ms timeout, so the waiting request ends
        // with NO_FIX.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("NO_FIX", code(late.get()));
    }

    @Test
    public void trackingRunsTheServiceAndStreamsEachFixUntilStopped() throws Exception {
        // Tracking has the same precise-permission gate as current.
        assertEquals("PRECISE_PERMISSION_REQUIRED", code(call("start", Map.of())));
        host.grant(FINE, COARSE);
        List<Object> positions = new ArrayList<>();
        // Collects each event from the positions stream: success payloads as position maps, errors
        // as their code strings.
        host.executor.dartSide().setMessageHandler(CHANNEL + "/positions", (event, reply) ->
                StandardMethodCodec.INSTANCE.decodeEnvelope(event, new io.flutter.plugin.common.MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        positions.add(result);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        positions.add(errorCode);
                    }

                    @Override
                    public void notImplemented() {
                    }
                }));
        // Subscribes to the stream with listen before start, so the fixes sent later are delivered
        // here.
        host.executor.dartSide().send(CHANNEL + "/positions", StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("listen", null)));

        assertNull(call("start", Map.of("notificationTitle", "Tracking", "notificationText", "on", "channelName", "Tracking")));
        NotificationManager notifications = host.activity.getSystemService(NotificationManager.class);
        // start posts notification 7301 on the wear_location channel, with title and text taken
        // from its arguments.
        Notification notification = shadowOf(notifications).getNotification(7301);
        assertEquals("wear_location", notification.getChannelId());
        assertEquals("Tracking", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("on", notification.extras.getString(Notification.EXTRA_TEXT));
        host.fix(1.5, 2.5);
        host.fix(3.5, 4.5);
        // While tracking, each fix produces one event, in order.
        assertEquals(2, positions.size());
        assertEquals(4.5, ((Map<?, ?>) positions.get(1)).get("longitude"));

        assertNull(call("stop", null));
        // stop removes the notification and ends the stream, so a later fix adds no event.
        assertNull(shadowOf(notifications).getNotification(7301));
        host.fix(5.5, 6.5);
        assertEquals(2, positions.size());
    }
}
