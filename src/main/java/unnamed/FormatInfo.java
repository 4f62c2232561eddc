package unnamed;

/**
 * The format of a muxed track: mime type and, where the format has them, picture size or audio
 * sample rate and channel count (-1 when absent).
 */
public final class FormatInfo {
    public final String mimeType;
    public final int width;
    public final int height;
    public final int sampleRate;
    public final int channelCount;

    public FormatInfo(String mimeType, int width, int height, int sampleRate, int channelCount) {
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }
}
