// Stand-in for the Kotlin standard library's string helpers and lazy holder as compiled Java code calls them.
package unnamed

object StringUtil {
    /** Splits at any of [delimiters]; set bits of [defaults] leave ignoreCase false and the limit off. */
    @JvmStatic
    fun split(text: CharSequence, delimiters: Array<String>, defaults: Int): List<String> = text.split(*delimiters)

    @JvmStatic
    fun isBlank(text: CharSequence) = text.isBlank()

    @JvmStatic
    fun take(text: String, count: Int) = text.take(count)
}

/** A value made by [init] on first use, then kept. */
class LazyValue(init: Callback) {
    private val lazy = lazy { init() }

    fun getValue(): Any? = lazy.value
}
