package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The provider used when a camera offers no resolution data: no sizes for any dynamic range.
 */
public final class DefaultResolutionProvider implements ResolutionProvider {
    @Override
    public List findItems(DynamicRange dynamicRange) {
        return Collections.emptyList();
    }
}
