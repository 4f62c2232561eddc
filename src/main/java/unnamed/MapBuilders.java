package unnamed;

/** Starts an empty insertion-ordered map to be filled and then built. */
public abstract class MapBuilders {
    public static MapBuilder create() {
        return new MapBuilder();
    }

    public static SurfaceCombination createBuilder() {
        return new SurfaceCombination();
    }
}
