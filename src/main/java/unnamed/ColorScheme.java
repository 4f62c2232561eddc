package unnamed;

/** The widget colours: background, text, accent (highlights such as charging) and muted text. */
public final class ColorScheme {
    public final int background;
    public final int text;
    public final int accent;
    public final int muted;

    public ColorScheme(int background, int text, int accent, int muted) {
        this.background = background;
        this.text = text;
        this.accent = accent;
        this.muted = muted;
    }
}
