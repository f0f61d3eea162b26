/*
 * Static helpers for a slot table stored as an int array with five ints per group. They also look
 * up anchors by location in a list, write a group's data index while keeping its high flag bits,
 * and insist that a composition is present.
 */
package unnamed;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public abstract class ComposerUtils {
    /**
     * Reads the int at offset 4 of the group and adds the set bits of offset 1 shifted right by
     * 28. For example, 0x30000000 shifts to 3, which has two set bits, so two is added.
     */
    public static final int slotCount(int[] slots, int groupIndex) {
        int index = groupIndex * 5;
        return (slots[index + 4] + Integer.bitCount(slots[index + 1] >> 28));
    }

    public static final int insertionIndex(ArrayList anchors, int location, int groupIndex) {
        int index = binarySearch(anchors, location, groupIndex);
        if (index >= 0) {
            return index;
        }
        // A miss comes back as -(insertion point + 1), and this flips it back to the insertion
        // point. For example, -3 becomes 2, so the result is never negative.
        return -(index + 1);
    }

    /**
     * Assumes the anchors are sorted by their adjusted location. A negative return encodes the
     * insertion point.
     */
    public static final int binarySearch(ArrayList anchors, int location, int groupIndex) {
        int low = 0;
        int high = anchors.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midGroupLocation = ((GroupAnchor) anchors.get(mid)).location;
            // A negative stored location is taken relative to groupIndex before comparing. For
            // example, -2 with groupIndex 10 compares as 8.
            if (midGroupLocation < 0) {
                midGroupLocation += groupIndex;
            }
            int comparison = Integer.compare(midGroupLocation, location);
            if (comparison < 0) {
                low = mid + 1;
            } else if (comparison <= 0) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    public static final void setDataIndex(int groupIndex, int value, int[] slots) {
        int index = (groupIndex * 5) + 1;
        // Keeps the top six bits of the int (mask 0xfc000000) and ORs in value, so value must fit
        // in the low 26 bits.
        slots[index] = value | (slots[index] & 0xfc000000);
    }

    public static final Composer requireComposition(Composer composition) {
        // The instanceof test fails only for null, so a null composition raises the runtime error
        // and any other value is returned.
        Composer other = composition instanceof Composer ? composition : null;
        if (!(other == null)) {
            return other;
        }
        ComposerErrors.runtimeError("Inconsistent composition");
        ComposerErrors.unreachable();
        return null;
    }

    public static final void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }
}
