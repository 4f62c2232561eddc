/*
 * Value object pairing two maps as a capture-session success result, with equality, hashing and
 * text all built from both maps.
 */
package unnamed;

import java.util.Map;

public final class SuccessResult implements CaptureSessionResult {
    public final Map deferred;
    public final Map outputSurfaceMap;

    public SuccessResult(Map deferred, Map outputSurfaceMap) {
        this.deferred = deferred;
        this.outputSurfaceMap = outputSurfaceMap;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuccessResult)) {
            return false;
        }
        SuccessResult successResult = (SuccessResult) other;
        if (this.deferred.equals(successResult.deferred) && this.outputSurfaceMap.equals(successResult.outputSurfaceMap)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines both map hashes as deferred*31 + outputSurfaceMap, so results that are equal
        // under equals hash alike; for example, hashes 2 and 5 give 2*31+5 = 67.
        return this.outputSurfaceMap.hashCode() + (this.deferred.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Success(deferred=" + this.deferred + ", outputSurfaceMap=" + this.outputSurfaceMap + ')';
    }
}
