package unnamed;

/** A user script Dart added under a key: its source, its handle and the options it was added with. */
public final class UserScriptEntry {
    public final String source;
    public final ScriptHandle handle;
    public boolean mainFrameOnly;
    public String originRule;

    public UserScriptEntry(String source, ScriptHandle handle) {
        this.source = source;
        this.handle = handle;
    }
}
