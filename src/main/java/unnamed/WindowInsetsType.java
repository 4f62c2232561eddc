package unnamed;

/**
 * The window-insets types Dart can ask a view to ignore. WebViewCallHandler maps each ordinal to
 * its WindowInsets.Type bits, so the order is fixed.
 */
public enum WindowInsetsType {
    SYSTEM_BARS,
    DISPLAY_CUTOUT,
    CAPTION_BAR,
    IME,
    MANDATORY_SYSTEM_GESTURES,
    NAVIGATION_BARS,
    STATUS_BARS,
    SYSTEM_GESTURES,
    TAPPABLE_ELEMENT
}
