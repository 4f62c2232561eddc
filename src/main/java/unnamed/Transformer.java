/*
 * A Converter with one operation that maps an input object to an output object.
 */
package unnamed;

public interface Transformer extends Converter {
   Object transform(Object input);
}
