// Stand-in for the Flutter engine's Java API (io.flutter.embedding.engine.dart.DartExecutor); no engine is bundled.
package io.flutter.embedding.engine.dart;

import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BiConsumer;

/**
 * The messenger between Java and Dart. No Dart code runs here: whoever drives the engine plays Dart
 * through {@link #dartSide()}, a messenger whose handlers take what Java sends and whose sends reach
 * the Java handlers. Messages cross as the engine passes them: the bytes before the buffer's position.
 */
public final class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> javaHandlers = new TreeMap<>();
    private final Map<String, BinaryMessageHandler> dartHandlers = new TreeMap<>();
    /** Sees what Java sends on a channel that the Dart side has no handler for; may be null. */
    public BiConsumer<String, ByteBuffer> dartFallback;

    private final BinaryMessenger dartSide = new BinaryMessenger() {
        @Override
        public void send(String channel, ByteBuffer message) {
            send(channel, message, null);
        }

        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            deliver(javaHandlers.get(channel), message, callback);
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            put(dartHandlers, channel, handler);
        }
    };

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryMessageHandler handler = dartHandlers.get(channel);
        if (handler == null && dartFallback != null) {
            dartFallback.accept(channel, crossing(message));
        }
        deliver(handler, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        put(javaHandlers, channel, handler);
    }

    /** The Dart end of this messenger. */
    public BinaryMessenger dartSide() {
        return dartSide;
    }

    /** The channels that Java listens on, in name order. */
    public Set<String> getChannels() {
        return javaHandlers.keySet();
    }

    private static synchronized void put(Map<String, BinaryMessageHandler> handlers, String channel,
            BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Hands a message to the other side's handler; with none, or when it throws, the sender gets the empty reply. */
    private static void deliver(BinaryMessageHandler handler, ByteBuffer message, BinaryReply callback) {
        if (handler == null) {
            if (callback != null) {
                callback.reply(null);
            }
            return;
        }
        try {
            handler.onMessage(crossing(message), reply -> {
                if (callback != null) {
                    callback.reply(crossing(reply));
                }
            });
        } catch (RuntimeException e) {
            // As the engine does: the handler's fault is logged and the sender gets the empty reply.
            Log.e("DartExecutor", "Uncaught exception in binary message listener", e);
            if (callback != null) {
                callback.reply(null);
            }
        }
    }

    private static ByteBuffer crossing(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        byte[] bytes = new byte[message.position()];
        message.rewind();
        message.get(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
