/*
 * Contract for looking up an IndexedItem by its integer index position.
 */
package unnamed;

public interface IndexedSource {
    IndexedItem get(int index);
}
