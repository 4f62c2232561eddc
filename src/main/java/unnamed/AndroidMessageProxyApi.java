package unnamed;

/** The android.os.Message host API; its call sends the message it names. */
public class AndroidMessageProxyApi {
}
