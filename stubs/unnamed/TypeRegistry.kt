// Stand-in for the reflected type descriptors that the compiled throwing handlers register when they load.
package unnamed

class Envelope

data class TypeArgument(val index: Int)

/** A class with its type argument. */
data class TypeEntry(val type: Class<*>, val argument: Any)

/** A type standing as another's argument, with its projection kind. */
data class TypeProjection(val type: TypeEntry, val kind: Int)
