package unnamed;

/**
 * Names a channel; its name is the answer of PairTask kind 15.
 */
public final class ChannelInfo {
    public final String name;

    public ChannelInfo(String name) {
        this.name = name;
    }
}
