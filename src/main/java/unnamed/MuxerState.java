package unnamed;

/**
 * A muxer's writer and whether the muxer is released.
 */
public final class MuxerState {
    // The Mp4Writer tracks and metadata go to.
    public Object writer;
    public boolean released;
}
