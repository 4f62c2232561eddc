package org.lantevik.oronbox;

import android.os.Looper;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;

import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/** Plays the Dart side of a started MainActivity: sends a method call and waits for its reply. */
final class DartSide {
    /** An error reply. */
    static final class Error {
        final String code;
        final String message;

        Error(String code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public String toString() {
            return code + ": " + message;
        }
    }

    static final Object NOT_IMPLEMENTED = "not implemented";

    private DartSide() {
    }

    /** The success value, an {@link Error}, or {@link #NOT_IMPLEMENTED}; fails when no reply comes. */
    static Object call(MainActivity activity, String channel, String method, Object arguments) throws InterruptedException {
        AtomicReference<Object> reply = new AtomicReference<>();
        StandardMethodCodec codec = StandardMethodCodec.INSTANCE;
        activity.getFlutterEngine().getDartExecutor().dartSide().send(channel,
                codec.encodeMethodCall(new MethodCall(method, arguments)),
                envelope -> codec.decodeEnvelope(envelope, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        reply.set(new Object[]{result});
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply.set(new Object[]{new Error(errorCode, errorMessage)});
                    }

                    @Override
                    public void notImplemented() {
                        reply.set(new Object[]{NOT_IMPLEMENTED});
                    }
                }));
        for (int i = 0; i < 200 && reply.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (reply.get() == null) {
                Thread.sleep(10);
            }
        }
        if (reply.get() == null) {
            throw new AssertionError("no reply to " + channel + " " + method);
        }
        return ((Object[]) reply.get())[0];
    }
}
