/*
 * Builds a content rule from a map, keeping a validated URL pattern, a case flag and a block or
 * allow action, and fails on any shape it does not handle.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class ContentRuleConfig {
    public final boolean blocking;
    public final boolean caseSensitive;
    public final String urlPattern;

    public ContentRuleConfig(Map map) {
        Object urlPattern = map.get("urlPattern");
        // Passes only when urlPattern is a String that DebugLog.isValidPattern accepts and
        // resourceTypes is an empty List; a missing resourceTypes key also fails.
        if (!(urlPattern instanceof String) || !DebugLog.isValidPattern((String) urlPattern)
                || !(map.get("resourceTypes") instanceof List) || !((List) map.get("resourceTypes")).isEmpty()) {
            Errors.fail("Android content rules support URL patterns, without native resource-type filtering.");
            throw null;
        }
        this.urlPattern = (String) urlPattern;
        // Only Boolean.TRUE sets the flag; a missing key, a string "true" or any other value gives
        // false.
        this.caseSensitive = Boolean.TRUE.equals(map.get("caseSensitive"));
        this.blocking = "block".equals(map.get("action"));
        // The action must be exactly "block" or "allow"; for example "Block" or a missing action
        // fails.
        if (!this.blocking && !"allow".equals(map.get("action"))) {
            Errors.fail("Unknown content-rule action.");
            throw null;
        }
    }
}
