/*
 * Empty abstract base that declares FeatureHandler without implementing any of its methods.
 */
package unnamed;

public abstract class AbstractFeatureHandler implements FeatureHandler {
}
