package unnamed;

/**
 * The results of an image capture saved to an output file.
 */
public interface OutputFileResults {
}
