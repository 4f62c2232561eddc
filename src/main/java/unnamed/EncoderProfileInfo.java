package unnamed;

/**
 * Holds the default video profile among a device's encoder profiles.
 */
public final class EncoderProfileInfo {
    public EncoderProfile profile;
}
