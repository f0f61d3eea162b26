// Stand-in for the text toolkit parts a text field's size cache keys on: layout direction, font resolver and the minimum line size.
package unnamed

import kotlin.math.ceil

enum class LayoutDirection { Ltr, Rtl }

class FontResolver

object TextSizing {
    /** One line of text in [style] at [density]: width and height in px, packed with the width high. */
    @JvmStatic
    fun computeMinSize(style: TextStyle, density: ScreenDensity, fonts: FontResolver): Long {
        val px = ceil(style.size * density.density).toLong()
        return (px shl 32) or px
    }
}
