package unnamed;

/**
 * Receives an opened camera.
 */
public interface CameraCallback {
    void handle(CameraHandle camera);
}
