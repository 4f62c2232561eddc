// Stand-in for the Flutter engine's Java API (io.flutter.plugin.common.MessageCodec); no engine is bundled.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Turns messages of one type into bytes and back. */
public interface MessageCodec<T> {
    ByteBuffer encodeMessage(T message);

    T decodeMessage(ByteBuffer message);
}
