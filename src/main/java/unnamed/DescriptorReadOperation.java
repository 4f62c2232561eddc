package unnamed;

/**
 * A pending GATT descriptor read; its completion resumes the caller once the stack answers or fails.
 */
public final class DescriptorReadOperation {
    public final CompletionCallback completion;

    public DescriptorReadOperation(CompletionCallback completion) {
        this.completion = completion;
    }
}
