/*
 * SupportProvider that accepts only the standard dynamic range and offers no DynamicRangeProfiles;
 * a static ApiDispatcher wraps one shared instance built when the class loads.
 */
package unnamed;

import android.hardware.camera2.params.DynamicRangeProfiles;

import java.util.Set;

public final class DynamicRangeSupport implements SupportProvider {
    public static final ApiDispatcher lazyInstance;
    public static final Set supportedRanges;

    static {
        lazyInstance = new ApiDispatcher(22, new DynamicRangeSupport());
        supportedRanges = TaskFactory.singleton(DynamicRange.STANDARD);
    }

    @Override // unnamed.SupportProvider
    public final DynamicRangeProfiles getDynamicRangeProfiles() {
        // Returns null instead of a profiles object in every case.
        return null;
    }

    @Override // unnamed.SupportProvider
    public final Set getSupportedFor(DynamicRange dynamicRange) {
        dynamicRange.getClass();
        // Only DynamicRange.STANDARD passes. Any other range fails with the range in the message.
        Preconditions.checkArgument("DynamicRange is not supported: " + dynamicRange, DynamicRange.STANDARD.equals(dynamicRange));
        // The one accepted range gets back the same shared set that getSupportedRanges returns.
        return supportedRanges;
    }

    @Override // unnamed.SupportProvider
    public final Set getSupportedRanges() {
        return supportedRanges;
    }
}
