/*
 * Declares one method that supplies an array of ProvidedItem values.
 */
package unnamed;

public interface ItemsProvider {
    ProvidedItem[] getItems();
}
