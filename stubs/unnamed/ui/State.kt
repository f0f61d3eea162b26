// Stand-in for the UI runtime's observable state holders.
package unnamed

interface ReadableValue<T> {
    val value: T
}

/** Observable state: composition reads it, and a change asks for a new composition. */
class MutableValue<T>(initial: T) : ReadableValue<T> {
    override var value: T = initial
}
