package unnamed;

/**
 * Takes requests: submit one to be carried out, or a query to be answered; the listener hears
 * how it went.
 */
public interface RequestDispatcher {
    void submit(Object request, SubmitListener listener);

    void submitQuery(Object request, QueryListener listener);
}
