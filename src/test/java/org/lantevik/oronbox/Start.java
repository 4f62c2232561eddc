package org.lantevik.oronbox;

import android.os.Looper;
import android.util.Base64;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.common.StandardMethodCodec;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches MainActivity under Robolectric, prints the channels it registered, then plays
 * the Dart side with the calls in the system property {@code calls}, separated by ';':
 * {@code CHANNEL METHOD [JSON-ARGS]}, {@code send CHANNEL [JSON-LIST]} or {@code listen CHANNEL}.
 * A JSON string {@code "base64:..."} stands for a byte[]. Not a test: run it by name (README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private static final StandardMethodCodec METHODS = StandardMethodCodec.INSTANCE;

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartExecutor executor = activity.getFlutterEngine().getDartExecutor();
        BinaryMessenger dart = executor.dartSide();
        System.out.println("MainActivity started; channels:");
        for (String channel : executor.getChannels()) {
            System.out.println("  " + channel);
        }
        executor.dartFallback = (channel, message) -> System.out.println("java -> dart " + channel + ": " + decode(message));
        for (String line : System.getProperty("calls", "").split(";")) {
            String[] words = line.trim().split("\\s+", 3);
            if (words[0].isEmpty()) {
                continue;
            }
            Object arguments = words.length > 2 ? fromJson(new JSONTokener(words[2]).nextValue()) : null;
            AtomicBoolean answered = new AtomicBoolean();
            System.out.println("> " + line.trim());
            if (words[0].equals("listen")) {
                dart.setMessageHandler(words[1], (event, reply) -> System.out.println("event " + words[1] + ": " + decodeEnvelope(event)));
                dart.send(words[1], METHODS.encodeMethodCall(new MethodCall("listen", null)), reply -> answered.set(true));
            } else if (words[0].equals("send")) {
                dart.send(words[1], StandardMessageCodec.INSTANCE.encodeMessage(arguments), reply -> {
                    System.out.println("reply: " + decode(reply));
                    answered.set(true);
                });
            } else {
                dart.send(words[0], METHODS.encodeMethodCall(new MethodCall(words[1], arguments)), reply -> {
                    System.out.println("reply: " + decodeEnvelope(reply));
                    answered.set(true);
                });
            }
            for (int i = 0; i < 100 && !answered.get(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (!answered.get()) {
                System.out.println("no reply");
            }
        }
    }

    private static Object fromJson(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(fromJson(((JSONArray) json).get(i)));
            }
            return list;
        }
        if (json instanceof String && ((String) json).startsWith("base64:")) {
            return Base64.decode(((String) json).substring(7), Base64.NO_WRAP);
        }
        return json == JSONObject.NULL ? null : json;
    }

    private static String decodeEnvelope(ByteBuffer envelope) {
        StringBuilder text = new StringBuilder();
        METHODS.decodeEnvelope(envelope, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                text.append(show(result));
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                text.append("error ").append(errorCode).append(": ").append(errorMessage);
            }

            @Override
            public void notImplemented() {
                text.append("not implemented");
            }
        });
        return text.toString();
    }

    /** A Java-to-Dart message: a method call, else a standard message, else its size. */
    private static String decode(ByteBuffer message) {
        if (message == null) {
            return "null";
        }
        try {
            MethodCall call = METHODS.decodeMethodCall(message.duplicate());
            return call.method + " " + show(call.arguments);
        } catch (RuntimeException notACall) {
            try {
                return show(StandardMessageCodec.INSTANCE.decodeMessage(message.duplicate()));
            } catch (RuntimeException notStandard) {
                return message.remaining() + " bytes";
            }
        }
    }

    private static String show(Object value) {
        if (value instanceof byte[]) {
            return "base64:" + Base64.encodeToString((byte[]) value, Base64.NO_WRAP);
        }
        if (value instanceof List) {
            List<String> items = new ArrayList<>();
            for (Object item : (List<?>) value) {
                items.add(show(item));
            }
            return items.toString();
        }
        if (value instanceof Map) {
            Map<Object, String> items = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                items.put(entry.getKey(), show(entry.getValue()));
            }
            return items.toString();
        }
        return value instanceof Object[] ? Arrays.toString((Object[]) value) : String.valueOf(value);
    }
}
