package unnamed;

import io.flutter.plugin.common.MethodChannel;

/**
 * Receives the Dart side's answer to a method the platform invokes on a channel.
 */
public interface InvokeMethodResult extends MethodChannel.Result {
}
