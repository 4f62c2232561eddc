package unnamed;

import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/** The named profiles in use, by view, and the status maps profile requests are answered with. */
public abstract class ProfileRegistry {
    /** Each live view created in a named profile, with that profile's name. */
    public static final WeakHashMap<WebView, String> activeProfiles = new WeakHashMap<>();

    public static Map<String, Object> createStatus(String status, String message) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("message", message);
        return map;
    }
}
