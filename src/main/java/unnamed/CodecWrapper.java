package unnamed;

/**
 * The codec-side callback of an encoder session; once the codec is reset, late format changes are
 * dropped.
 */
public final class CodecWrapper {
    public CodecSession session;
    public boolean codecReset;
}
