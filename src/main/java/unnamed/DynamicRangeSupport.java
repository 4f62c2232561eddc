package unnamed;

import android.hardware.camera2.params.DynamicRangeProfiles;

import java.util.Set;

public final class DynamicRangeSupport implements SupportProvider {
    public static final ApiDispatcher lazyInstance;
    public static final Set supportedRanges;

    static {
        lazyInstance = new ApiDispatcher(22, new DynamicRangeSupport());
        supportedRanges = TaskFactory.singleton(ItemQuery.STANDARD);
    }

    @Override // unnamed.SupportProvider
    public final DynamicRangeProfiles getDynamicRangeProfiles() {
        return null;
    }

    @Override // unnamed.SupportProvider
    public final Set getSupportedFor(ItemQuery itemQuery) {
        itemQuery.getClass();
        // Only ItemQuery.STANDARD passes. Any other query fails with the query in the message.
        Preconditions.checkArgument("DynamicRange is not supported: " + itemQuery, ItemQuery.STANDARD.equals(itemQuery));
        // The same shared set, holding only STANDARD, is returned for every call.
        return supportedRanges;
    }

    @Override // unnamed.SupportProvider
    public final Set getSupportedRanges() {
        return supportedRanges;
    }
}
