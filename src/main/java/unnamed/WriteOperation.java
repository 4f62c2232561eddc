package unnamed;

/**
 * A pending GATT characteristic write; its completion resumes the caller once the stack answers or fails.
 */
public final class WriteOperation {
    public final CompletionCallback completion;

    public WriteOperation(CompletionCallback completion) {
        this.completion = completion;
    }
}
