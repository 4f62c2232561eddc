package unnamed;

/**
 * A pending GATT descriptor write; its completion resumes the caller once the stack answers or fails.
 */
public final class DescriptorWriteOperation {
    public final CompletionCallback completion;

    public DescriptorWriteOperation(CompletionCallback completion) {
        this.completion = completion;
    }
}
