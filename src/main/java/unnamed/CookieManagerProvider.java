package unnamed;

import android.webkit.CookieManager;

public abstract class CookieManagerProvider {
    public abstract CookieManager getCookieManager(String str);

    public CookieManagerProvider(Context2 host) {
        this.host = host;
    }

    public final Context2 host;
}
