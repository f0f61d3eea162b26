/*
 * A callback contract that maps an index and a relative position to another index with the help of
 * a Measurer.
 */
package unnamed;

public interface IndexComputer {
    int computeIndex(int index, int relativePosition, Measurer measurer);
}
