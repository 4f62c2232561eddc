/*
 * Lets a menu provider be attached to and detached from a host.
 */
package unnamed;

public interface MenuProviderHost {
    void addMenuProvider(MenuProvider provider);

    void removeMenuProvider(MenuProvider provider);
}
