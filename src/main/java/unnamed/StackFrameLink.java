package unnamed;

/**
 * A suspended call frame that knows the frame that called it.
 */
public interface StackFrameLink {
    StackFrameLink getCallerFrame();
}
