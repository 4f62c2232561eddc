package unnamed;

/**
 * Maps source records to the requests a {@link RequestDispatcher} takes.
 */
public final class RequestMapper {
    public static Object map(SourceRecord record) {
        return record.toRequest();
    }
}
