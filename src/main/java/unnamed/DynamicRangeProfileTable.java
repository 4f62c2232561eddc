package unnamed;

import android.hardware.camera2.params.DynamicRangeProfiles;

import java.util.HashMap;
import java.util.Map;

/**
 * The dynamic range of each camera2 dynamic-range profile constant. Encodings: 1 SDR, 3 HLG,
 * 4 HDR10, 5 HDR10+, 6 Dolby Vision.
 */
public abstract class DynamicRangeProfileTable {
    public static final Map<Long, ItemQuery> profilesByKey = new HashMap<>();

    static {
        profilesByKey.put(DynamicRangeProfiles.STANDARD, ItemQuery.STANDARD);
        profilesByKey.put(DynamicRangeProfiles.HLG10, new ItemQuery(3, 10));
        profilesByKey.put(DynamicRangeProfiles.HDR10, new ItemQuery(4, 10));
        profilesByKey.put(DynamicRangeProfiles.HDR10_PLUS, new ItemQuery(5, 10));
        ItemQuery dolbyVision10 = new ItemQuery(6, 10);
        profilesByKey.put(DynamicRangeProfiles.DOLBY_VISION_10B_HDR_OEM, dolbyVision10);
        profilesByKey.put(DynamicRangeProfiles.DOLBY_VISION_10B_HDR_OEM_PO, dolbyVision10);
        profilesByKey.put(DynamicRangeProfiles.DOLBY_VISION_10B_HDR_REF, dolbyVision10);
        profilesByKey.put(DynamicRangeProfiles.DOLBY_VISION_10B_HDR_REF_PO, dolbyVision10);
        ItemQuery dolbyVision8 = new ItemQuery(6, 8);
        profilesByKey.put(DynamicRangeProfiles.DOLBY_VISION_8B_HDR_OEM, dolbyVision8);
        profilesByKey.put(DynamicRangeProfiles.DOLBY_VISION_8B_HDR_OEM_PO, dolbyVision8);
        profilesByKey.put(DynamicRangeProfiles.DOLBY_VISION_8B_HDR_REF, dolbyVision8);
        profilesByKey.put(DynamicRangeProfiles.DOLBY_VISION_8B_HDR_REF_PO, dolbyVision8);
    }
}
