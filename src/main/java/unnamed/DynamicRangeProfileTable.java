/*
 * Static lookup from camera2 DynamicRangeProfiles constants to DynamicRange values, filled once
 * when the class initializes. The eight Dolby Vision profiles map onto two shared instances, one
 * 10-bit and one 8-bit. Because DynamicRange defines equals, comparisons do not depend on that
 * sharing.
 */
package unnamed;

import android.hardware.camera2.params.DynamicRangeProfiles;

import java.util.HashMap;
import java.util.Map;

/**
 * The dynamic range of each camera2 dynamic-range profile constant. Encodings: 1 SDR, 3 HLG,
 * 4 HDR10, 5 HDR10+, 6 Dolby Vision.
 */
public abstract class DynamicRangeProfileTable {
    /**
     * A plain HashMap, mutable and unsynchronized. A profile constant not put here makes get
     * return null.
     */
    public static final Map<Long, DynamicRange> profilesByKey = new HashMap<>();

    static {
        profilesByKey.put(DynamicRangeProfiles.STANDARD, DynamicRange.STANDARD);
        profilesByKey.put(DynamicRangeProfiles.HLG10, new DynamicRange(3, 10));
        profilesByKey.put(DynamicRangeProfiles.HDR10, new DynamicRange(4, 10));
        profilesByKey.put(DynamicRangeProfiles.HDR10_PLUS, new DynamicRange(5, 10));
        // The OEM and reference profiles and their _PO variants all share this one 10-bit
        // instance.
        DynamicRange dolbyVision10 = new DynamicRange(6, 10);
        profilesByKey.put(DynamicRangeProfiles.DOLBY_VISION_10B_HDR_OEM, dolbyVision10);
        profilesByKey.put(DynamicRangeProfiles.DOLBY_VISION_10B_HDR_OEM_PO, dolbyVision10);
        profilesByKey.put(DynamicRangeProfiles.DOLBY_VISION_10B_HDR_REF, dolbyVision10);
        profilesByKey.put(DynamicRangeProfiles.DOLBY_VISION_10B_HDR_REF_PO, dolbyVision10);
        // The four 8-bit Dolby Vision profiles share this instance in the same way.
        DynamicRange dolbyVision8 = new DynamicRange(6, 8);
        profilesByKey.put(DynamicRangeProfiles.DOLBY_VISION_8B_HDR_OEM, dolbyVision8);
        profilesByKey.put(DynamicRangeProfiles.DOLBY_VISION_8B_HDR_OEM_PO, dolbyVision8);
        profilesByKey.put(DynamicRangeProfiles.DOLBY_VISION_8B_HDR_REF, dolbyVision8);
        profilesByKey.put(DynamicRangeProfiles.DOLBY_VISION_8B_HDR_REF_PO, dolbyVision8);
    }
}
