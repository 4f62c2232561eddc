// Stand-in for the Flutter engine's Java API (io.flutter.plugin.common.MethodCall); no engine is bundled.
package io.flutter.plugin.common;

import java.util.Map;

/** A method name with its arguments, as a MethodChannel carries them. */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under a key of a map argument; null when the arguments are no map. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        }
        if (arguments == null) {
            return null;
        }
        throw new ClassCastException();
    }
}
