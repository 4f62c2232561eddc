package unnamed;

/**
 * A device's recommended video encoding: mime type, codec profile, bitrate, frame rate and size.
 */
public class EncoderProfile {
    public String mimeType;
    public int profile;
    public int bitrate;
    public int frameRate;
    public int width;
    public int height;
}
