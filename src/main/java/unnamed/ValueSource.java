package unnamed;

/**
 * Where an observable keeps its latest value: current gives its {@link ValueHolder}, or null
 * while no value has been published yet.
 */
public interface ValueSource {
    Object current();
}
