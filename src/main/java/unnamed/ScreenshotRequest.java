package unnamed;

import io.flutter.plugin.common.MethodChannel;

/** A screenshot save parked until the storage permission is answered. */
public final class ScreenshotRequest {
    public final byte[] bytes;
    public final String fileName;
    public final MethodChannel.Result result;

    public ScreenshotRequest(byte[] bytes, String fileName, MethodChannel.Result result) {
        this.bytes = bytes;
        this.fileName = fileName;
        this.result = result;
    }
}
