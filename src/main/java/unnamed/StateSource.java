package unnamed;

/**
 * Only handle is abstract. Every other member has a default, so an implementation needs just that
 * one method to be usable.
 */
public interface StateSource {
    default Result2 defaultResult() {
        return ResultDefaults.DEFAULT;
    }

    default Result2 defaultFlag() {
        Boolean bool = Boolean.FALSE;
        return new TaskAdapter(bool);
    }

    default Status2 defaultStatus(int i, Config config) {
        return Status2.DEFAULT;
    }

    default boolean isEnabled() {
        return true;
    }

    void handle(StateEvent event);

    /**
     * By default the track info and flag are dropped and the plain handle path runs. Override this
     * only if they matter.
     */
    default void handleWithFlag(StateEvent event, TrackInfo trackInfo, boolean z) {
        handle(event);
    }

    default ResolutionProvider defaultDetail(int i, Config config) {
        return ResolutionProvider.DEFAULT;
    }

    default Result2 defaultValue() {
        return TaskAdapter.EMPTY;
    }

    default void onLevel(int i) {
    }
}
