/*
 * Encodes and decodes the plugin's value classes on top of Flutter's standard message codec.
 * writeValue puts a type byte before a list of the object's fields. readValueOfType maps that byte
 * back to a class, reads the list and rebuilds the object from it. codec() hands out one shared
 * instance. The class also chooses a colour scheme from the system night mode and logs emoji font
 * load failures.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * Pigeon codec of the BLE plugin's channels: the standard types plus the plugin's value classes,
 * each written as its type byte and the list of its fields in declaration order. The same class
 * also serves as the EmojiCompat font-load callback (onFailed).
 */
public class PeripheralCodec extends StandardMessageCodec {
    /**
     * Each byte must mean the same class in writeValue and readValueOfType. Any other byte goes to
     * the superclass, so these values must not collide with the standard codec's own type bytes.
     */
    private static final byte DESCRIPTOR = (byte) 129;
    private static final byte READ_REQUEST_RESULT = (byte) 130;
    private static final byte ANDROID_PLATFORM_SETTINGS = (byte) 131;
    private static final byte PERIPHERAL_PLATFORM_CONFIG = (byte) 132;
    private static final byte ANDROID_DISCOVER_CONFIG = (byte) 133;
    private static final byte DISCOVER_SERVICES_PLATFORM_CONFIG = (byte) 134;

    /**
     * The codec has no fields, so every caller of codec() can share this one instance.
     */
    private static final PeripheralCodec INSTANCE = new PeripheralCodec();

    public static MessageCodec codec() {
        return INSTANCE;
    }

    /** The status widgets' colours, dark or light after the system's night mode. */
    public static ColorScheme load(Context context) {
        // uiMode packs several flags, and the mask keeps only the night bits. A value of
        // UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED therefore gets the light scheme.
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES
                ? new ColorScheme(0xFF1E1E1E, 0xFFFFFFFF, 0xFFF28C28, 0xFF9E9E9E)
                : new ColorScheme(0xFFFFFFFF, 0xFF212121, 0xFFE07010, 0xFF757575);
    }

    /** A font that fails to load leaves text drawn without emoji support; the cause is logged. */
    public void onFailed(Throwable throwable) {
        Log.w("EmojiCompat", "Emoji font failed to load", throwable);
    }

    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        // The field list goes back through writeValue, so nested plugin classes get their own type
        // byte. An example is the android settings inside PeripheralPlatformConfig.
        if (value instanceof UniversalBleDescriptor) {
            stream.write(DESCRIPTOR);
            writeValue(stream, Arrays.asList(((UniversalBleDescriptor) value).uuid));
        } else if (value instanceof PeripheralReadRequestResult) {
            PeripheralReadRequestResult result = (PeripheralReadRequestResult) value;
            stream.write(READ_REQUEST_RESULT);
            writeValue(stream, Arrays.asList(result.value, result.offset, result.status));
        } else if (value instanceof AndroidPlatformSettings) {
            stream.write(ANDROID_PLATFORM_SETTINGS);
            // A class with no fields still writes an empty list, because the reader always expects
            // one list after the type byte.
            writeValue(stream, Arrays.asList());
        } else if (value instanceof PeripheralPlatformConfig) {
            stream.write(PERIPHERAL_PLATFORM_CONFIG);
            writeValue(stream, Arrays.asList(((PeripheralPlatformConfig) value).android));
        } else if (value instanceof AndroidDiscoverConfig) {
            stream.write(ANDROID_DISCOVER_CONFIG);
            writeValue(stream, Arrays.asList());
        } else if (value instanceof DiscoverServicesPlatformConfig) {
            stream.write(DISCOVER_SERVICES_PLATFORM_CONFIG);
            writeValue(stream, Arrays.asList(((DiscoverServicesPlatformConfig) value).android));
        } else {
            super.writeValue(stream, value);
        }
    }

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (type) {
            case DESCRIPTOR:
                // Fields are read by position, in the order writeValue listed them. Reordering
                // them on one side breaks the other.
                return new UniversalBleDescriptor((String) readFields(buffer).get(0));
            case READ_REQUEST_RESULT: {
                List fields = readFields(buffer);
                // Offset and status can arrive as Integer, so toLong widens them. For example,
                // Integer 2 becomes 2L.
                return new PeripheralReadRequestResult((byte[]) fields.get(0), toLong(fields.get(1)), toLong(fields.get(2)));
            }
            case ANDROID_PLATFORM_SETTINGS:
                // The empty field list is read and dropped so that the buffer is positioned at the
                // next value.
                readFields(buffer);
                return new AndroidPlatformSettings();
            case PERIPHERAL_PLATFORM_CONFIG:
                return new PeripheralPlatformConfig((AndroidPlatformSettings) readFields(buffer).get(0));
            case ANDROID_DISCOVER_CONFIG:
                readFields(buffer);
                return new AndroidDiscoverConfig();
            case DISCOVER_SERVICES_PLATFORM_CONFIG:
                return new DiscoverServicesPlatformConfig((AndroidDiscoverConfig) readFields(buffer).get(0));
            default:
                // Any other byte is handed to StandardMessageCodec, which decodes its own types.
                return super.readValueOfType(type, buffer);
        }
    }

    private List readFields(ByteBuffer buffer) {
        // The field list is itself a standard-coded value, so readValue decodes it together with
        // any nested plugin classes.
        return (List) readValue(buffer);
    }

    /** Small numbers come over the wire as Integer; the classes hold Long. */
    private static Long toLong(Object number) {
        // A null field stays null rather than failing the cast.
        return number == null ? null : ((Number) number).longValue();
    }
}
