// Stand-in for the Flutter engine's Java API (io.flutter.plugin.common.EventChannel); no engine is bundled.
package io.flutter.plugin.common;

/**
 * A stream of events over a named channel: the listener sends "listen" and "cancel" calls, each event
 * comes back as a success or error envelope, and an empty message ends the stream.
 */
public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private final StandardMethodCodec codec = StandardMethodCodec.INSTANCE;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            MethodCall call = codec.decodeMethodCall(message);
            try {
                if (call.method.equals("listen")) {
                    handler.onListen(call.arguments, new EventSink() {
                        @Override
                        public void success(Object event) {
                            messenger.send(name, codec.encodeSuccessEnvelope(event));
                        }

                        @Override
                        public void error(String errorCode, String errorMessage, Object errorDetails) {
                            messenger.send(name, codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
                        }

                        @Override
                        public void endOfStream() {
                            messenger.send(name, null);
                        }
                    });
                } else if (call.method.equals("cancel")) {
                    handler.onCancel(call.arguments);
                } else {
                    reply.reply(null);
                    return;
                }
                reply.reply(codec.encodeSuccessEnvelope(null));
            } catch (RuntimeException e) {
                reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
            }
        });
    }

    /** Starts and stops the stream for a listener. */
    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    /** Where the events of a stream go. */
    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
