package unnamed;

import io.flutter.plugin.common.EventChannel;

import org.evleria.oronbox.PhoneNotificationListener;

/** Connects the phone-notification event stream to the listener service while Dart listens. */
public final class StreamHandlerImpl implements EventChannel.StreamHandler {
    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        PhoneNotificationListener.sink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        PhoneNotificationListener.sink = null;
    }
}
