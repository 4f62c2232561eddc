package unnamed;

/**
 * A muxer operation over the muxer's state.
 */
public final class MuxerTask {
    // The MuxerState the operation works on.
    public Object state;
}
