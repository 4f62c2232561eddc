package unnamed;

import android.hardware.camera2.params.DynamicRangeProfiles;

import java.util.Set;

/**
 * The dynamic ranges a camera supports.
 */
public interface SupportProvider {
    DynamicRangeProfiles getDynamicRangeProfiles();

    /** The ranges that can be used together with the given one. */
    Set getSupportedFor(DynamicRange dynamicRange);

    Set getSupportedRanges();
}
