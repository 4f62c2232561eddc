/*
 * Runs the CameraX plugin's Pigeon API on Robolectric against two shadow camera2 cameras, sending
 * calls as Dart would and checking the replies. Objects are created under identifiers the caller
 * chooses and are referred to later as ref:N. The tests cover reference removal, camera lookup and
 * characteristics, resolution and range values, analyzer frames, and recording with and without
 * audio.
 */
package org.lantevik.oronbox;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.media.MediaRecorder;
import android.util.Size;

import io.flutter.plugins.camerax.CameraXPlugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera plugin's jobs, sent from the Dart side over two cameras of Robolectric's camera2 shadows. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    /**
     * Each channel name is this prefix plus the Pigeon class and method.
     */
    private static final String API = "dev.flutter.pigeon.camera_android_camerax.";
    /**
     * This is what a successful void call replies: a one-element list holding null.
     */
    private static final List<Object> DONE = Collections.singletonList(null);

    private Host host;

    @Before
    public void setUp() {
        // Camera 0 faces back with orientation 90 and two output sizes; camera 1 faces front with
        // orientation 270 and one size.
        host = Host.start(null);
        host.camera("0", CameraCharacteristics.LENS_FACING_BACK, 90, new Size(1920, 1080), new Size(640, 480));
        host.camera("1", CameraCharacteristics.LENS_FACING_FRONT, 270, new Size(1280, 720));
    }

    /**
     * Arrays.asList keeps null arguments, which buildsConfigValues needs for a selector without a
     * bound; List.of would throw on them.
     */
    private Object send(String channel, Object... args) throws InterruptedException {
        return host.send(API + channel, Arrays.asList(args));
    }

    /** An error reply's code, or null for a success reply. */
    private static Object errorCode(Object reply) {
        // Pigeon error replies carry code, message and details, so three elements mark an error,
        // while a success holds only its result.
        return ((List<?>) reply).size() == 3 ? ((List<?>) reply).get(0) : null;
    }

    @Test
    public void removesOneReferenceThenClearsAll() throws Exception {
        send("CameraSize.pigeon_defaultConstructor", 1, 640, 480);
        send("CameraSize.pigeon_defaultConstructor", 2, 320, 240);
        // Dropping instance 1 makes later references to ref:1 fail with IllegalStateException,
        // while instance 2 stays usable.
        assertEquals(DONE, send("PigeonInternalInstanceManager.removeStrongReference", 1));
        assertEquals("IllegalStateException", errorCode(send("ResolutionSelector.pigeon_defaultConstructor", 3, "ref:1")));
        assertEquals(DONE, send("ResolutionSelector.pigeon_defaultConstructor", 3, "ref:2"));
        // Clearing the manager drops every instance, so even ref:2 fails afterwards.
        assertEquals(DONE, send("PigeonInternalInstanceManager.clear"));
        assertEquals("IllegalStateException", errorCode(send("ResolutionSelector.pigeon_defaultConstructor", 4, "ref:2")));
    }

    @Test
    public void readsCameraIdsAndCharacteristics() throws Exception {
        assertEquals(DONE, send("Camera.pigeon_defaultConstructor", 1, "0"));
        assertEquals(DONE, send("Camera.pigeon_defaultConstructor", 2, "1"));
        // No camera with id 7 was set up, so construction fails with IllegalArgumentException.
        assertEquals("IllegalArgumentException", errorCode(send("Camera.pigeon_defaultConstructor", 3, "7")));
        assertEquals(DONE, send("Camera2CameraInfo.from", 10, "ref:1"));
        assertEquals(DONE, send("Camera2CameraInfo.from", 11, "ref:2"));
        // Instances 20 to 22 are characteristic keys, passed below to read lens facing, sensor
        // orientation and hardware level.
        send("CameraCharacteristics.lensFacing", 20);
        send("CameraCharacteristics.sensorOrientation", 21);
        send("CameraCharacteristics.infoSupportedHardwareLevel", 22);
        assertEquals(List.of("0"), send("Camera2CameraInfo.getCameraId", "ref:10"));
        assertEquals(List.of("1"), send("Camera2CameraInfo.getCameraId", "ref:11"));
        assertEquals(List.of(CameraCharacteristics.LENS_FACING_BACK), send("Camera2CameraInfo.getCameraCharacteristic", "ref:10", "ref:20"));
        // This is camera 1's sensor orientation, 270, as given in setUp.
        assertEquals(List.of(270), send("Camera2CameraInfo.getCameraCharacteristic", "ref:11", "ref:21"));
        assertEquals(List.of(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL),
                send("Camera2CameraInfo.getCameraCharacteristic", "ref:11", "ref:22"));
    }

    @Test
    public void buildsConfigValues() throws Exception {
        send("Camera.pigeon_defaultConstructor", 1, "0");
        assertEquals(DONE, send("CameraSize.pigeon_defaultConstructor", 2, 800, 600));
        assertEquals(DONE, send("ResolutionSelector.pigeon_defaultConstructor", 3, "ref:2"));
        assertEquals(DONE, send("ResolutionSelector.pigeon_defaultConstructor", 4, null));
        // Camera 0's 1920x1080 size exceeds the 800x600 bound, so selector 3 picks 640x480, while
        // the unbounded selector 4 picks 1920x1080.
        assertEquals(List.of(List.of(640L, 480L)), send("ResolutionSelector.select", "ref:3", "ref:1"));
        assertEquals(List.of(List.of(1920L, 1080L)), send("ResolutionSelector.select", "ref:4", "ref:1"));
        assertEquals(DONE, send("CameraIntegerRange.pigeon_defaultConstructor", 5, 15, 30));
        // A range whose lower end, 30, is above its upper end, 15, is rejected.
        assertEquals("IllegalArgumentException", errorCode(send("CameraIntegerRange.pigeon_defaultConstructor", 6, 30, 15)));
        assertEquals(DONE, send("DisplayOrientedMeteringPointFactory.pigeon_defaultConstructor", 7, 1.0, 1.0));
        assertEquals(DONE, send("CaptureRequest.controlAeLock", 8));
        assertEquals(DONE, send("CaptureRequest.controlAeExposureCompensation", 9));
        // Identifier 9 already holds the exposure-compensation key, so reusing it fails.
        assertEquals("IllegalArgumentException", errorCode(send("CaptureRequest.controlAeLock", 9)));
    }

    @Test
    public void takesReadsAndClosesAnalyzedFrames() throws Exception {
        assertEquals(DONE, send("Analyzer.pigeon_defaultConstructor", 1));
        assertEquals(DONE, send("Analyzer.pigeon_defaultConstructor", 2));
        // Before any frame arrives, take gives an empty success, and identifier 10 is still free
        // for the take below.
        assertEquals(DONE, send("ImageProxy.take", 10, "ref:1"));
        // As the takes below show, each analyzer then holds one 640x480 YUV_420_888 frame.
        host.frame(1);
        host.frame(2);
        // A taken frame reports its width, height and format as longs.
        assertEquals(List.of(List.of(640L, 480L, (long) ImageFormat.YUV_420_888)), send("ImageProxy.take", 10, "ref:1"));
        assertEquals(List.of(List.of(640L, 480L, (long) ImageFormat.YUV_420_888)), send("ImageProxy.take", 11, "ref:2"));
        // Analyzer 1's frame was already taken, so a second take finds none.
        assertEquals(DONE, send("ImageProxy.take", 12, "ref:1"));
        assertEquals(DONE, send("ImageProxy.close", "ref:10"));
        assertEquals(DONE, send("ImageProxy.close", "ref:11"));
        // No analyzer 3 exists, so take fails with IllegalStateException.
        assertEquals("IllegalStateException", errorCode(send("ImageProxy.take", 13, "ref:3")));
    }

    @Test
    public void recordsWithAndWithoutAudio() throws Exception {
        String withAudio = new File(host.activity.getCacheDir(), "a.mp4").getPath();
        String silent = new File(host.activity.getCacheDir(), "b.mp4").getPath();
        send("PendingRecording.pigeon_defaultConstructor", 1, withAudio);
        send("PendingRecording.pigeon_defaultConstructor", 2, silent);
        // Only recording 1 gets audio; recording 2 stays silent.
        assertEquals(DONE, send("PendingRecording.withAudioEnabled", "ref:1", true));
        // Starting stores the active recordings under identifiers 10 and 11, where the plugin's
        // instance manager holds them as MediaRecorder objects.
        assertEquals(DONE, send("PendingRecording.start", "ref:1", 10));
        assertEquals(DONE, send("PendingRecording.start", "ref:2", 11));
        CameraXPlugin plugin = (CameraXPlugin) host.activity.getFlutterEngine().getPlugins().get(CameraXPlugin.class);
        ShadowMediaRecorder recording = shadowOf((MediaRecorder) plugin.instanceManager.getInstance(10));
        ShadowMediaRecorder silentRecording = shadowOf((MediaRecorder) plugin.instanceManager.getInstance(11));
        assertEquals(MediaRecorder.AudioSource.MIC, recording.getAudioSource());
        // Only the recording with audio enabled uses the microphone as its source.
        assertNotEquals(MediaRecorder.AudioSource.MIC, silentRecording.getAudioSource());
        assertEquals(List.of(withAudio, silent), List.of(recording.getOutputPath(), silentRecording.getOutputPath()));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recording.getState());
        assertEquals(DONE, send("Recording.pause", "ref:10"));
        assertEquals(DONE, send("Recording.resume", "ref:10"));
        // Stop ends recording without releasing the recorder; the close below releases it.
        assertEquals(DONE, send("Recording.stop", "ref:10"));
        assertTrue(recording.getState() != ShadowMediaRecorder.STATE_RECORDING);
        assertEquals(DONE, send("Recording.close", "ref:10"));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recording.getState());
        // A closed recording can no longer be paused, and the call fails with
        // IllegalStateException.
        assertEquals("IllegalStateException", errorCode(send("Recording.pause", "ref:10")));
    }
}
