/*
 * Extends BaseEntry with one public, mutable startTime field.
 */
package unnamed;

public final class TimedEntry extends BaseEntry {
    public long startTime;
}
