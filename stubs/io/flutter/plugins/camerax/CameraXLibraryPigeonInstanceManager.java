// Stand-in for the Flutter camerax plugin's instance manager (io.flutter.plugins.camerax); the pub package is served by no registry.
package io.flutter.plugins.camerax;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The native objects the Dart side refers to, by the identifier Dart gave them; and the Pigeon
 * reply shape the camera APIs share: [result] on success, [code, message, details] on error.
 */
public final class CameraXLibraryPigeonInstanceManager {
    private final Map<Long, Object> instances = new HashMap<>();

    public synchronized void addDartCreatedInstance(Object instance, long identifier) {
        if (instances.containsKey(identifier)) {
            throw new IllegalArgumentException("Identifier has already been added: " + identifier);
        }
        instances.put(identifier, instance);
    }

    public synchronized Object getInstance(long identifier) {
        Object instance = instances.get(identifier);
        if (instance == null) {
            throw new IllegalStateException("No instance with identifier " + identifier);
        }
        return instance;
    }

    /** Drops the reference kept for identifier and returns what it referred to, or null. */
    public synchronized Object remove(long identifier) {
        return instances.remove(identifier);
    }

    public synchronized void clear() {
        instances.clear();
    }

    static long identifier(List<?> args, int index) {
        return ((Number) args.get(index)).longValue();
    }

    /** Runs call and replies with its result, or with the error it threw. */
    static void respond(BasicMessageChannel.Reply reply, Callable<Object> call) {
        List<Object> wrapped;
        try {
            wrapped = Collections.singletonList(call.call());
        } catch (Throwable t) {
            wrapped = Arrays.asList(t.getClass().getSimpleName(), t.toString(),
                    "Cause: " + t.getCause() + ", Stacktrace: " + Log.getStackTraceString(t));
        }
        reply.reply(wrapped);
    }
}
