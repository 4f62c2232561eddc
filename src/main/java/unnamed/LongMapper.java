package unnamed;

/**
 * Maps a long value, such as a time or an id, to the value it stands for.
 */
public interface LongMapper {
    Object map(Long value);
}
