/*
 * Encodes and decodes the values that cross the plugin's message channels by adding custom type
 * bytes to the standard codec. writeValue tests the two enums and ScrollPosition first, then sends
 * standard values to the standard writer, and only for other objects consults the registrar's
 * instance manager. An object that has no identifier yet is registered there and announced to Dart
 * through announce before its identifier is written. readValueOfType mirrors the same order,
 * turning each custom type byte back into its value and passing every other byte to the standard
 * reader.
 */
package unnamed;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The WebView plugin's Pigeon codec. Standard values are written as they are; the enums as their
 * type (129, 130) and index, a ScrollPosition as type 131 and [x, y]; any other object as type 128
 * followed by its identifier in the registrar's instance manager, read back to the instance. A
 * codec built without a registrar knows no instances.
 */
public class ChannelCodec extends StandardMessageCodec {
    /**
     * These type bytes must differ from the standard codec's own type bytes, because
     * readValueOfType hands every byte it does not match on to super.
     */
    public static final byte INSTANCE_TYPE = (byte) 128;
    public static final byte SSL_ERROR_TYPE = (byte) 129;
    public static final byte WINDOW_INSETS_TYPE = (byte) 130;
    public static final byte SCROLL_POSITION = (byte) 131;

    /**
     * Supplies the instance manager and the messenger; it is null when the codec is built by the
     * kind constructor.
     */
    public final MessageCodecProvider registrar;

    /** A codec without a registrar, for channels that carry standard values only (kind 0). */
    public ChannelCodec(int kind) {
        // With no registrar, writeValue sends every non-custom object to the standard writer, and
        // a type 128 byte falls through to the standard reader.
        this.registrar = null;
    }

    public ChannelCodec(MessageCodecProvider registrar) {
        this.registrar = registrar;
    }

    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        // An enum is written as one type byte and then its ordinal, so the third SslErrorType
        // constant becomes 129 followed by 2. Reading indexes values() with that number, so the
        // constant order must match on both sides.
        if (value instanceof SslErrorType || value instanceof WindowInsetsType) {
            stream.write(value instanceof SslErrorType ? SSL_ERROR_TYPE : WINDOW_INSETS_TYPE);
            super.writeValue(stream, ((Enum<?>) value).ordinal());
            return;
        }
        // Written as a two-element list; readValueOfType reads element 0 back as x and element 1
        // as y.
        if (value instanceof ScrollPosition) {
            stream.write(SCROLL_POSITION);
            super.writeValue(stream, Arrays.asList(((ScrollPosition) value).x, ((ScrollPosition) value).y));
            return;
        }
        // The standard writer throws IllegalArgumentException for a type it does not know, so
        // without a registrar a non-standard object cannot be encoded.
        if (registrar == null || isStandard(value)) {
            super.writeValue(stream, value);
            return;
        }
        InstanceManager instances = registrar.instanceManager;
        // An object Dart has not seen yet is added as a host-created instance so it gets an id.
        Long identifier = instances.getIdentifier(value);
        // A null identifier means the manager does not track the object yet;
        // addHostCreatedInstance gives it a new id, which announce sends to Dart.
        if (identifier == null) {
            identifier = instances.addHostCreatedInstance(value);
            announce(value, identifier);
        }
        // The reader recognises an instance by type 128, followed by its identifier written as a
        // standard Long.
        stream.write(INSTANCE_TYPE);
        super.writeValue(stream, identifier);
    }

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (type) {
            case SSL_ERROR_TYPE: {
                Object index = readValue(buffer);
                // A null index gives null, so an absent enum value round-trips as null.
                return index == null ? null : SslErrorType.values()[((Number) index).intValue()];
            }
            case WINDOW_INSETS_TYPE: {
                Object index = readValue(buffer);
                return index == null ? null : WindowInsetsType.values()[((Number) index).intValue()];
            }
            case SCROLL_POSITION: {
                List<?> fields = (List<?>) readValue(buffer);
                return new ScrollPosition(((Number) fields.get(0)).longValue(), ((Number) fields.get(1)).longValue());
            }
            default:
                break;
        }
        // This is reached for type 128 and for any byte the switch does not match; an identifier
        // is only turned back into an instance when a registrar is present.
        if (type == INSTANCE_TYPE && registrar != null) {
            long identifier = ((Number) readValue(buffer)).longValue();
            return registrar.instanceManager.getInstance(identifier);
        }
        // The standard reader handles its own types and throws IllegalArgumentException for a byte
        // it does not know.
        return super.readValueOfType(type, buffer);
    }

    /**
     * Sends Type.pigeon_newInstance [identifier, fields Dart reads...] for an instance the host
     * made, before the instance itself, so the Dart side knows it. Types with a reply decoder
     * (ChannelDispatcher kinds 20, 24 to 26, default) have Dart's error reported.
     */
    private void announce(Object value, long identifier) {
        // The list starts with the identifier; each branch below appends its type's fields in the
        // order Dart's pigeon_newInstance reads them.
        List<Object> fields = new ArrayList<>(Arrays.asList(identifier));
        // The simple class name is used only when no branch matches; each branch replaces it with
        // the Dart-side type name.
        String type = value.getClass().getSimpleName();
        // Kind -1 means no reply decoder, so the message is sent without a callback and Dart's
        // reply is ignored.
        int kind = -1;
        if (value instanceof WebResourceRequest) {
            WebResourceRequest request = (WebResourceRequest) value;
            type = "WebResourceRequest";
            // The URL is sent as a String, followed by the frame, redirect and gesture flags, the
            // method and the header map.
            fields.addAll(Arrays.asList(request.getUrl().toString(), request.isForMainFrame(), request.isRedirect(),
                    request.hasGesture(), request.getMethod(), request.getRequestHeaders()));
        } else if (value instanceof WebResourceResponse) {
            type = "WebResourceResponse";
            fields.add(((WebResourceResponse) value).getStatusCode());
        } else if (value instanceof WebResourceError) {
            type = "WebResourceError";
            fields.addAll(Arrays.asList(((WebResourceError) value).getErrorCode(), ((WebResourceError) value).getDescription().toString()));
        } else if (value instanceof SslError) {
            type = "SslError";
            // The certificate is not a standard value, so encoding these fields re-enters
            // writeValue, which registers it and announces it before this message is sent.
            fields.addAll(Arrays.asList(((SslError) value).getCertificate(), ((SslError) value).getUrl()));
        } else if (value instanceof SslCertificate.DName) {
            type = "SslCertificateDName";
        } else if (value instanceof Certificate) {
            type = "Certificate";
            kind = 24;
        } else if (value instanceof PermissionRequest) {
            type = "PermissionRequest";
            // getResources returns a String[], which the standard codec cannot write, so it is
            // wrapped in a List.
            fields.add(Arrays.asList(((PermissionRequest) value).getResources()));
        } else if (value instanceof ConsoleMessage) {
            ConsoleMessage message = (ConsoleMessage) value;
            type = "ConsoleMessage";
            kind = 26;
            // The level is sent in lower case, so ERROR becomes "error".
            fields.addAll(Arrays.asList(message.lineNumber(), message.message(), message.messageLevel().name().toLowerCase(),
                    message.sourceId()));
        } else if (value instanceof Message) {
            type = "AndroidMessage";
            kind = 20;
        } else if (value instanceof android.webkit.WebChromeClient.CustomViewCallback) {
            type = "CustomViewCallback";
            kind = 0;
        } else if (value instanceof android.webkit.GeolocationPermissions.Callback) {
            type = "GeolocationPermissionsCallback";
        } else if (value instanceof android.webkit.ClientCertRequest) {
            type = "ClientCertRequest";
            kind = 25;
        } else if (value instanceof android.webkit.SslErrorHandler || value instanceof android.webkit.HttpAuthHandler
                || value instanceof android.view.View) {
            // A single branch covers three types; the name is chosen by a second instanceof test.
            type = value instanceof android.webkit.SslErrorHandler ? "SslErrorHandler"
                    : value instanceof android.view.View ? "View" : "HttpAuthHandler";
        }
        // Each type has its own pigeon_newInstance channel, and this codec encodes the fields.
        new BasicMessageChannel<Object>(registrar.messenger, "com.abandoft.pigeon.webview_all_android." + type + ".pigeon_newInstance",
                this).send(fields, kind < 0 ? null : new ChannelDispatcher(kind, (CompletionCallback) result -> {
                    // A success reply is ignored; only a failure is reported.
                    if (result instanceof kotlin.Result.Failure) {
                        PigeonErrors.report(((kotlin.Result.Failure) result).exception);
                    }
                }));
    }

    /**
     * Only these values go to the standard writer directly. Any other object, including a String[]
     * or another array type not listed here, is treated as an instance.
     */
    static boolean isStandard(Object value) {
        return value == null || value instanceof Boolean || value instanceof Number || value instanceof CharSequence
                || value instanceof byte[] || value instanceof int[] || value instanceof long[]
                || value instanceof double[] || value instanceof float[] || value instanceof List
                || value instanceof Map;
    }
}
