// Stand-in for the compiled code's failure helpers.
package unnamed

object Failures {
    /** Throws with the message prefix + subject + suffix. */
    @JvmStatic
    fun throwFor(subject: Any?, suffix: String, prefix: String): Nothing =
        throw IllegalArgumentException(prefix + subject + suffix)
}
