package unnamed;

/** Starts an empty insertion-ordered map to be filled and then built. */
public final class MapBuilder2 {
    private MapBuilder2() {
    }

    public static MapBuilder create() {
        return new MapBuilder();
    }

    public static SurfaceCombination createBuilder() {
        return new SurfaceCombination();
    }
}
