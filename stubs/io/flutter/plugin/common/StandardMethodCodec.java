// Stand-in for the Flutter engine's Java API (io.flutter.plugin.common.StandardMethodCodec); no engine is bundled.
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Method calls and their reply envelopes over StandardMessageCodec: a call is the method name and the
 * arguments; a reply is 0 and the value, or 1 and code, message and details.
 */
public final class StandardMethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

    /**
     * This is fixed to the base codec, where Flutter's StandardMethodCodec takes its message codec
     * in a constructor so that a subclass codec's own types can travel in calls and envelopes.
     */
    private final StandardMessageCodec messageCodec = StandardMessageCodec.INSTANCE;

    public ByteBuffer encodeMethodCall(MethodCall call) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        messageCodec.writeValue(stream, call.method);
        messageCodec.writeValue(stream, call.arguments);
        return wrap(stream);
    }

    public MethodCall decodeMethodCall(ByteBuffer message) {
        message.order(ByteOrder.LITTLE_ENDIAN);
        Object method = messageCodec.readValue(message);
        Object arguments = messageCodec.readValue(message);
        if (method instanceof String && !message.hasRemaining()) {
            return new MethodCall((String) method, arguments);
        }
        throw new IllegalArgumentException("Method call corrupted");
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(0);
        messageCodec.writeValue(stream, result);
        return wrap(stream);
    }

    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(1);
        messageCodec.writeValue(stream, errorCode);
        messageCodec.writeValue(stream, errorMessage);
        messageCodec.writeValue(stream, errorDetails);
        return wrap(stream);
    }

    /** Hands a reply envelope to a result: success, error, or notImplemented for the empty reply. */
    public void decodeEnvelope(ByteBuffer envelope, MethodChannel.Result result) {
        // Flutter's decodeEnvelope takes no Result: it returns the success value or throws
        // FlutterException for an error envelope, and MethodChannel turns the empty reply into
        // notImplemented.
        if (envelope == null) {
            result.notImplemented();
            return;
        }
        envelope.order(ByteOrder.LITTLE_ENDIAN);
        byte flag = envelope.get();
        if (flag == 0) {
            Object value = messageCodec.readValue(envelope);
            if (!envelope.hasRemaining()) {
                result.success(value);
                return;
            }
        } else if (flag == 1) {
            Object code = messageCodec.readValue(envelope);
            Object message = messageCodec.readValue(envelope);
            Object details = messageCodec.readValue(envelope);
            if (code instanceof String && (message == null || message instanceof String) && !envelope.hasRemaining()) {
                result.error((String) code, (String) message, details);
                return;
            }
        }
        throw new IllegalArgumentException("Envelope corrupted");
    }

    private static ByteBuffer wrap(ByteArrayOutputStream stream) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
        buffer.put(stream.toByteArray());
        return buffer;
    }
}
