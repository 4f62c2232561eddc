/*
 * Immutable success result holding an active camera cursor and a toggle token, compared by
 * identity.
 */
package unnamed;

public final class CameraSuccessResult implements ResultType {
    public final ItemCursor activeCamera;
    public final ToggleGate token;

    public CameraSuccessResult(ItemCursor itemCursor, ToggleGate toggleGate) {
        this.activeCamera = itemCursor;
        this.token = toggleGate;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CameraSuccessResult)) {
            return false;
        }
        CameraSuccessResult cameraSuccessResult = (CameraSuccessResult) obj;
        // Both fields are compared with == rather than equals, so two results are equal only when
        // they hold the very same instances.
        return this.activeCamera == cameraSuccessResult.activeCamera && this.token == cameraSuccessResult.token;
    }

    public final int hashCode() {
        // Hash is token hash plus 31 times camera hash; a null field throws NullPointerException
        // here.
        return this.token.hashCode() + (this.activeCamera.hashCode() * 31);
    }

    public final String toString() {
        return "Success(activeCamera=" + this.activeCamera + ", token=" + this.token + ")";
    }
}
