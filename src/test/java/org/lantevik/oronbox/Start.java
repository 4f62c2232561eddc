/*
 * Starts MainActivity through Host, prints its channels, and then replays the script in the
 * 'calls' property one entry at a time. The first word picks the kind of entry: a host action, a
 * stream 'listen', a Pigeon 'send', or otherwise a method call on the channel that word names.
 * JSON arguments are turned into codec values by fromJson. Replies, events and Java-to-Dart
 * messages are printed through show and decode. After each entry the host is idled and polled,
 * within a bound, until the reply is in.
 */
package org.lantevik.oronbox;

import android.util.Base64;
import android.webkit.WebView;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import unnamed.WebViewAllAndroidPlugin;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches MainActivity under Robolectric, prints the channels it registered, then plays
 * the Dart side and the host's part with the calls in the system property {@code calls}, separated
 * by ';': {@code CHANNEL METHOD [JSON-ARGS]}, {@code send CHANNEL [JSON-LIST]} (Pigeon),
 * {@code listen CHANNEL}, and the host's calls (permissions, pickers, location fixes, time,
 * notifications, Bluetooth, cameras, the web engine) that the README lists. A JSON string
 * {@code "base64:..."} stands for a byte[], {@code "ref:N"} in a Pigeon message for the instance
 * with id N. Not a test: run it by name (README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private static final StandardMethodCodec METHODS = StandardMethodCodec.INSTANCE;
    /**
     * Instance id of the web view named in the last evaluateJavascript send, so that a later
     * 'script-result' answers that view's pending callback.
     */
    private long lastScriptView;

    @Test
    public void start() throws Exception {
        Host host = Host.start(null);
        DartExecutor executor = host.executor;
        System.out.println("MainActivity started; channels:");
        for (String channel : executor.getChannels()) {
            System.out.println("  " + channel);
        }
        // Prints the Java-to-Dart messages routed to this fallback, decoded by decode.
        executor.dartFallback = (channel, message) -> System.out.println("java -> dart " + channel + ": " + decode(message));
        // Counts the call and send replies still due across all entries; each printed reply
        // decrements it.
        AtomicInteger unanswered = new AtomicInteger();
        for (String line : System.getProperty("calls", "").split(";")) {
            // At most three words: the command, a channel or first argument, and the rest kept
            // whole, such as JSON or several fields.
            String[] words = line.trim().split("\\s+", 3);
            // An empty entry, such as one left by a trailing ';' or an unset property, splits to a
            // single empty word and is skipped.
            if (words[0].isEmpty()) {
                continue;
            }
            // Host actions count as answered at once; only call and send entries clear this and
            // wait for their reply.
            AtomicBoolean answered = new AtomicBoolean(true);
            Consumer<Object> print = reply -> {
                System.out.println("reply to " + words[0] + " " + words[1] + ": " + show(reply));
                answered.set(true);
                unanswered.decrementAndGet();
            };
            // A picker's answer lets the calls waiting on it reply: it waits for every reply still due.
            boolean picker = words[0].equals("pick") || words[0].equals("cancel");
            System.out.println("> " + line.trim());
            switch (words[0]) {
                case "grant":
                    host.grant(words[1].split(","));
                    break;
                case "deny":
                    host.deny(words[1].split(","));
                    break;
                case "pick":
                    host.pick(new File(words[1]));
                    break;
                case "cancel":
                    host.cancel();
                    break;
                case "found":
                    // The name is optional: 'found ADDRESS' reports a device with a null name.
                    host.found(words[1], words.length > 2 ? words[2] : null);
                    break;
                case "feed":
                case "received":
                    // Both feed and received need an open SPP link, seen through the activity's
                    // socket field.
                    if (host.activity.sppSocket == null) {
                        System.out.println("no SPP link is open");
                    } else if (words[0].equals("feed")) {
                        host.feed((byte[]) fromJson(new JSONTokener(words[1]).nextValue()));
                    } else {
                        System.out.println("the device received: " + show(host.received()));
                    }
                    break;
                case "fix":
                    host.fix(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                    break;
                case "wait":
                    host.pass(Long.parseLong(words[1]));
                    break;
                case "post":
                    // The rest splits at its first whitespace, so the title is one word: 'post
                    // com.example.chat Ann See you' posts title Ann with text 'See you'. A title
                    // with no text throws ArrayIndexOutOfBoundsException.
                    host.post(words[1], words[2].split("\\s+", 2)[0], words[2].split("\\s+", 2)[1], 0);
                    break;
                case "ble":
                    host.ble(words[1], words[2].split("\\s+"));
                    break;
                case "camera": {
                    // Takes the form 'camera ID A B SIZES'; for example 'camera 0 1 90
                    // 640x480,1280x720' passes ID 0, the integers 1 and 90, and two parsed sizes.
                    String[] fields = words[2].split("\\s+");
                    String[] sizes = fields[2].split(",");
                    android.util.Size[] outputSizes = new android.util.Size[sizes.length];
                    for (int i = 0; i < sizes.length; i++) {
                        outputSizes[i] = android.util.Size.parseSize(sizes[i]);
                    }
                    host.camera(words[1], Integer.parseInt(fields[0]), Integer.parseInt(fields[1]), outputSizes);
                    break;
                }
                case "frame":
                    host.frame(Long.parseLong(words[1]));
                    break;
                case "webview":
                    Object happened = host.webview(words[1], words[2]);
                    // A null result prints 'done'; any other result is printed through show.
                    System.out.println("webview " + words[1] + ": " + (happened == null ? "done" : show(happened)));
                    break;
                case "listen":
                    // Opens an event stream as Dart does, and prints each decoded event or error
                    // as it arrives.
                    executor.dartSide().setMessageHandler(words[1], (event, reply) -> System.out.println("event " + words[1] + ": " + show(Host.decodeEnvelope(event))));
                    executor.dartSide().send(words[1], METHODS.encodeMethodCall(new MethodCall("listen", null)));
                    break;
                case "script-result":
                    // The page of the view that last evaluated a script answers it.
                    shadowOf((WebView) webViewPlugin(host).host.instanceManager.getInstance(lastScriptView))
                            .getLastEvaluatedJavascriptCallback().onReceiveValue(line.trim().substring(words[0].length()).trim());
                    break;
                case "send":
                    answered.set(false);
                    unanswered.incrementAndGet();
                    // The first Pigeon argument is a 'ref:N' string; substring(4) drops 'ref:', so
                    // 'ref:3' saves 3.
                    if (words[1].endsWith(".WebView.evaluateJavascript")) {
                        lastScriptView = Long.parseLong(new JSONArray(words[2]).getString(0).substring(4));
                    }
                    host.send(words[1], words.length > 2 ? fromJson(new JSONTokener(words[2]).nextValue()) : null, print);
                    break;
                default:
                    answered.set(false);
                    unanswered.incrementAndGet();
                    host.call(words[0], words[1], words.length > 2 ? fromJson(new JSONTokener(words[2]).nextValue()) : null, print);
            }
            // Waits up to 100 rounds of idle plus 50 ms for this entry's reply. After a pick or
            // cancel it also waits for every reply still due from earlier entries, since those
            // calls were waiting on the picker.
            for (int i = 0; i < 100 && (!answered.get() || picker && unanswered.get() > 0); i++) {
                host.idle();
                Thread.sleep(50);
            }
            // A last idle, then the page answers collected by the host are printed and cleared, so
            // each entry shows only its own.
            host.idle();
            host.answers.forEach(answer -> System.out.println("page got: " + answer));
            host.answers.clear();
            if (!answered.get() || picker && unanswered.get() > 0) {
                System.out.println("no reply yet");
            }
        }
    }

    /**
     * Reads the engine's private plugin list by reflection and returns the first
     * WebViewAllAndroidPlugin; if none is registered, get() throws NoSuchElementException.
     */
    private static WebViewAllAndroidPlugin webViewPlugin(Host host) {
        List<?> plugins = ReflectionHelpers.getField(host.activity.getFlutterEngine().getPlugins(), "plugins");
        return (WebViewAllAndroidPlugin) plugins.stream().filter(p -> p instanceof WebViewAllAndroidPlugin).findFirst().get();
    }

    /**
     * Recursively turns org.json values into values the codec can encode. Objects become
     * insertion-ordered maps, arrays become lists, 'base64:' strings become decoded byte arrays
     * and JSONObject.NULL becomes null. Numbers, booleans and other strings, 'ref:N' included,
     * pass through unchanged; ["a", null] becomes a list holding "a" and null.
     */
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

    /** A Java-to-Dart message: a method call, else a Pigeon message, else its size. */
    private static String decode(ByteBuffer message) {
        if (message == null) {
            return "null";
        }
        try {
            // duplicate() gives each attempt its own position, so a failed decode leaves the
            // buffer untouched for the Pigeon attempt and the size fallback.
            MethodCall call = METHODS.decodeMethodCall(message.duplicate());
            return call.method + " " + show(call.arguments);
        } catch (RuntimeException notACall) {
            try {
                return show(Host.PIGEON.decodeMessage(message.duplicate()));
            } catch (RuntimeException notStandard) {
                return message.remaining() + " bytes";
            }
        }
    }

    /**
     * Renders a value for printing: byte arrays in the same 'base64:' form the input accepts,
     * lists and maps element by element, and object arrays through Arrays.toString. Anything else
     * goes through String.valueOf, which prints null as 'null'.
     */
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
