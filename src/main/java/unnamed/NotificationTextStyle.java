package unnamed;

/** The expanded text of a notification (big-text style). */
public final class NotificationTextStyle {
    public final int kind;
    public CharSequence bigText;

    public NotificationTextStyle(int kind) {
        this.kind = kind;
    }
}
