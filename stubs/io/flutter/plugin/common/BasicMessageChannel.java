// Stand-in for the Flutter engine's Java API (io.flutter.plugin.common.BasicMessageChannel); no engine is bundled.
package io.flutter.plugin.common;

/** Messages of one codec over a named channel, each with an optional reply. */
public final class BasicMessageChannel<T> {
    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(T message) {
        send(message, null);
    }

    public void send(T message, Reply<T> callback) {
        messenger.send(name, codec.encodeMessage(message),
                callback == null ? null : reply -> callback.reply(codec.decodeMessage(reply)));
    }

    public void setMessageHandler(MessageHandler<T> handler) {
        messenger.setMessageHandler(name, handler == null ? null
                : (message, reply) -> handler.onMessage(codec.decodeMessage(message),
                        answer -> reply.reply(codec.encodeMessage(answer))));
    }

    /** Handles the messages that arrive on the channel. */
    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    /** The answer to one message. */
    public interface Reply<T> {
        void reply(T reply);
    }
}
