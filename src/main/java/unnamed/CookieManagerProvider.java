/*
 * Abstract source of an Android CookieManager for a given profile string, holding the
 * MessageCodecProvider host passed to its constructor.
 */
package unnamed;

import android.webkit.CookieManager;

public abstract class CookieManagerProvider {
    public abstract CookieManager getCookieManager(String profile);

    public CookieManagerProvider(MessageCodecProvider host) {
        this.host = host;
    }

    public final MessageCodecProvider host;
}
