/*
 * Creates a typeface from a base family with an explicit numeric weight and italic flag through
 * Typeface.create.
 */
package unnamed;

import android.graphics.Typeface;

public abstract class TypefaceUtil {

    public static Typeface createTypeface(Typeface base, int weight, boolean italic) {
        return Typeface.create(base, weight, italic);
    }
}
