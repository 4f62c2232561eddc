/*
 * Only handle must be implemented. The other members are defaults that return fixed constants,
 * report enabled as true, do nothing on onLevel, or pass handleWithFlag straight to handle,
 * ignoring its trackInfo and flag.
 */
package unnamed;

public interface StateSource {
    default ListenableTask defaultResult() {
        return ResultDefaults.DEFAULT;
    }

    default ListenableTask defaultFlag() {
        Boolean bool = Boolean.FALSE;
        return new TaskAdapter(bool);
    }

    default SourceStatus defaultStatus(int i, Config config) {
        return SourceStatus.DEFAULT;
    }

    default boolean isEnabled() {
        return true;
    }

    void handle(StateEvent event);

    default void handleWithFlag(StateEvent event, TrackInfo trackInfo, boolean flag) {
        handle(event);
    }

    default ResolutionProvider defaultDetail(int i, Config config) {
        return ResolutionProvider.DEFAULT;
    }

    default ListenableTask defaultValue() {
        return TaskAdapter.EMPTY;
    }

    default void onLevel(int i) {
    }
}
