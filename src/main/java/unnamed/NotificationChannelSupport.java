package unnamed;

/**
 * Called before a notification channel is created. The platform's own channel API needs no
 * preparation, so there is nothing to do.
 */
public abstract class NotificationChannelSupport {
    public static void prepare() {
    }
}
