/*
 * Value object for an audio spec with every field unset: all instances are equal, and toString
 * prints the fixed field values.
 */
package unnamed;

import java.util.Objects;

public final class DefaultAudioSpec {
    public static final DefaultAudioSpec INSTANCE = new DefaultAudioSpec();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof DefaultAudioSpec;
    }

    @Override
    public final int hashCode() {
        // Hashes the five numbers toString shows, in its order: bitrate 0, sourceFormat -1, source
        // -1, sampleRate 0, channelCount -1; mimeType is left out.
        Object[] fields = new Object[5];
        Integer zero = 0;
        fields[0] = zero;
        Integer unset = -1;
        fields[1] = unset;
        fields[2] = unset;
        fields[3] = zero;
        fields[4] = unset;
        return Objects.hash(fields);
    }

    @Override
    public final String toString() {
        return "AudioSpec{bitrate=0, sourceFormat=-1, source=-1, sampleRate=0, channelCount=-1, mimeType=audio/*}";
    }
}
