// Stand-in for the Flutter engine's Java API (io.flutter.plugin.common.BinaryMessenger); no engine is bundled.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Sends binary messages over named channels and takes the ones that arrive on them. */
public interface BinaryMessenger {
    void send(String channel, ByteBuffer message);

    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    /** Takes the messages that arrive on one channel. */
    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    /** Answers one message; null is the empty reply. */
    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
