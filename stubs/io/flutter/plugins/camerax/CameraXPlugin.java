// Stand-in for the Flutter camerax plugin's plugin class (io.flutter.plugins.camerax); the pub package is served by no registry.
package io.flutter.plugins.camerax;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.Camera2InfoMessageHandler;
import unnamed.CameraCharacteristicsMessageHandler;
import unnamed.CameraXMessageHandler;
import unnamed.CaptureRequestMessageHandler;
import unnamed.ChannelDispatcher;
import unnamed.ImageProxyMessageHandler;
import unnamed.PendingRecordingMessageHandler;
import unnamed.RecordingMessageHandler;
import unnamed.ResolutionSelectorMessageHandler;

/**
 * The camera plugin: attached to the engine, it creates the instance manager and the host APIs
 * and sets each Pigeon message handler, with the kind that picks its method, on its channel.
 */
public final class CameraXPlugin implements FlutterPlugin {
    static final String PREFIX = "dev.flutter.pigeon.camera_android_camerax.";

    public CameraXLibraryPigeonInstanceManager instanceManager;
    private final Map<String, BasicMessageChannel.MessageHandler<Object>> handlers = new LinkedHashMap<>();
    private BinaryMessenger messenger;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        messenger = binding.getBinaryMessenger();
        Context context = binding.getApplicationContext();
        CameraXLibraryPigeonInstanceManager manager = new CameraXLibraryPigeonInstanceManager();
        instanceManager = manager;
        handlers.put("PigeonInternalInstanceManager.removeStrongReference", new CameraXMessageHandler(manager, 0));
        handlers.put("PigeonInternalInstanceManager.clear", new CameraXMessageHandler(manager, 1));
        PigeonApiCamera2CameraInfo cameraInfo = new PigeonApiCamera2CameraInfo(manager, context);
        handlers.put("Camera2CameraInfo.from", new Camera2InfoMessageHandler(cameraInfo, 0));
        handlers.put("Camera2CameraInfo.getCameraId", new Camera2InfoMessageHandler(cameraInfo, 1));
        handlers.put("Camera2CameraInfo.getCameraCharacteristic", new Camera2InfoMessageHandler(cameraInfo, 2));
        PigeonApiCameraCharacteristics characteristics = new PigeonApiCameraCharacteristics(manager);
        handlers.put("CameraCharacteristics.infoSupportedHardwareLevel", new CameraCharacteristicsMessageHandler(characteristics, 0));
        handlers.put("CameraCharacteristics.sensorOrientation", new CameraCharacteristicsMessageHandler(characteristics, 1));
        handlers.put("CameraCharacteristics.lensFacing", new CameraCharacteristicsMessageHandler(characteristics, 2));
        handlers.put("Camera.pigeon_defaultConstructor", new ChannelDispatcher(21, new PigeonApiCamera(manager, context)));
        handlers.put("CameraSize.pigeon_defaultConstructor", new ChannelDispatcher(23, new PigeonApiCameraSize(manager)));
        handlers.put("CameraIntegerRange.pigeon_defaultConstructor", new ChannelDispatcher(22, new PigeonApiCameraIntegerRange(manager)));
        PigeonApiResolutionSelector selector = new PigeonApiResolutionSelector(manager, context);
        handlers.put("ResolutionSelector.pigeon_defaultConstructor", new ResolutionSelectorMessageHandler(selector, 0));
        handlers.put("ResolutionSelector.select", new ResolutionSelectorMessageHandler(selector, 1));
        // ChannelDispatcher sends every kind but 19 and 21-23 to the metering-point factory.
        handlers.put("DisplayOrientedMeteringPointFactory.pigeon_defaultConstructor",
                new ChannelDispatcher(24, new PigeonApiDisplayOrientedMeteringPointFactory(manager)));
        PigeonApiCaptureRequest captureRequest = new PigeonApiCaptureRequest(manager);
        handlers.put("CaptureRequest.controlAeLock", new CaptureRequestMessageHandler(captureRequest, 0));
        handlers.put("CaptureRequest.controlAeExposureCompensation", new CaptureRequestMessageHandler(captureRequest, 1));
        handlers.put("Analyzer.pigeon_defaultConstructor", new ChannelDispatcher(19, new PigeonApiAnalyzer(manager)));
        PigeonApiImageProxy imageProxy = new PigeonApiImageProxy(manager);
        handlers.put("ImageProxy.take", new ImageProxyMessageHandler(imageProxy, 0));
        handlers.put("ImageProxy.close", new ImageProxyMessageHandler(imageProxy, 1));
        PigeonApiPendingRecording pendingRecording = new PigeonApiPendingRecording(manager, context);
        handlers.put("PendingRecording.withAudioEnabled", new PendingRecordingMessageHandler(pendingRecording, 0));
        handlers.put("PendingRecording.start", new PendingRecordingMessageHandler(pendingRecording, 1));
        handlers.put("PendingRecording.pigeon_defaultConstructor", new PendingRecordingMessageHandler(pendingRecording, 2));
        PigeonApiRecording recording = new PigeonApiRecording(manager);
        handlers.put("Recording.close", new RecordingMessageHandler(recording, 0));
        handlers.put("Recording.pause", new RecordingMessageHandler(recording, 1));
        handlers.put("Recording.resume", new RecordingMessageHandler(recording, 2));
        handlers.put("Recording.stop", new RecordingMessageHandler(recording, 3));
        for (Map.Entry<String, BasicMessageChannel.MessageHandler<Object>> entry : handlers.entrySet()) {
            new BasicMessageChannel<>(messenger, PREFIX + entry.getKey(), Codec.INSTANCE).setMessageHandler(entry.getValue());
        }
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        for (String name : handlers.keySet()) {
            new BasicMessageChannel<>(messenger, PREFIX + name, Codec.INSTANCE).setMessageHandler(null);
        }
        handlers.clear();
        instanceManager.clear();
    }

    /** The standard codec, with an instance reference (type 128) read as its identifier. */
    static final class Codec extends StandardMessageCodec {
        static final Codec INSTANCE = new Codec();

        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            // Type 128 yields only the identifier as a long here. The plugin's generated Pigeon
            // codec instead looks that identifier up in the instance manager and yields the
            // instance. It also writes known native instances as type 128, which this codec, with
            // no writeValue override, does not.
            return type == (byte) 128 ? ((Number) readValue(buffer)).longValue() : super.readValueOfType(type, buffer);
        }
    }
}
