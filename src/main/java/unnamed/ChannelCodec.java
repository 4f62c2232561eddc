package unnamed;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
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
    public static final byte INSTANCE_TYPE = (byte) 128;
    public static final byte SSL_ERROR_TYPE = (byte) 129;
    public static final byte VIEW_FOCUS_FLAG = (byte) 130;
    public static final byte SCROLL_POSITION = (byte) 131;

    public final MessageCodecProvider registrar;

    /** A codec without a registrar, for channels that carry standard values only (kind 0). */
    public ChannelCodec(int kind) {
        this.registrar = null;
    }

    public ChannelCodec(MessageCodecProvider registrar) {
        this.registrar = registrar;
    }

    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value instanceof SslErrorType || value instanceof ViewFocusFlag) {
            stream.write(value instanceof SslErrorType ? SSL_ERROR_TYPE : VIEW_FOCUS_FLAG);
            super.writeValue(stream, ((Enum<?>) value).ordinal());
            return;
        }
        if (value instanceof ScrollPosition) {
            stream.write(SCROLL_POSITION);
            super.writeValue(stream, Arrays.asList(((ScrollPosition) value).x, ((ScrollPosition) value).y));
            return;
        }
        if (registrar == null || isStandard(value)) {
            super.writeValue(stream, value);
            return;
        }
        InstanceManager instances = registrar.instanceManager;
        // An object Dart has not seen yet is added as a host-created instance so it gets an id.
        Long identifier = instances.getIdentifier(value);
        if (identifier == null) {
            identifier = instances.addHostCreatedInstance(value);
        }
        stream.write(INSTANCE_TYPE);
        super.writeValue(stream, identifier);
    }

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (type) {
            case SSL_ERROR_TYPE: {
                Object index = readValue(buffer);
                return index == null ? null : SslErrorType.values()[((Number) index).intValue()];
            }
            case VIEW_FOCUS_FLAG: {
                Object index = readValue(buffer);
                return index == null ? null : ViewFocusFlag.values()[((Number) index).intValue()];
            }
            case SCROLL_POSITION: {
                List<?> fields = (List<?>) readValue(buffer);
                return new ScrollPosition(((Number) fields.get(0)).longValue(), ((Number) fields.get(1)).longValue());
            }
            default:
                break;
        }
        if (type == INSTANCE_TYPE && registrar != null) {
            long identifier = ((Number) readValue(buffer)).longValue();
            return registrar.instanceManager.getInstance(identifier);
        }
        return super.readValueOfType(type, buffer);
    }

    static boolean isStandard(Object value) {
        return value == null || value instanceof Boolean || value instanceof Number || value instanceof CharSequence
                || value instanceof byte[] || value instanceof int[] || value instanceof long[]
                || value instanceof double[] || value instanceof float[] || value instanceof List
                || value instanceof Map;
    }
}
