// Stand-in for the UI runtime's nested-scroll node chain; the connections are the served compose ones.
package unnamed

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope

/** A velocity with x in the high and y in the low 32 bits. */
@JvmInline
value class FlingVelocity(val packed: Long) {
    fun toVelocity() = Velocity(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))
}

private fun FlingVelocity(v: Velocity) =
    FlingVelocity((v.x.toRawBits().toLong() shl 32) or (v.y.toRawBits().toLong() and 0xffffffffL))

/** A node's connection chained to its parent: the parent sees a fling first before it, the node first after it. */
class ScrollNode(private val connection: NestedScrollConnection, private val parent: ScrollNode?) {
    fun parentNode() = parent

    suspend fun onPreFling(available: Long): FlingVelocity {
        val byParent = parent?.onPreFling(available)?.toVelocity() ?: Velocity.Zero
        return FlingVelocity(byParent + connection.onPreFling(FlingVelocity(available).toVelocity() - byParent))
    }

    suspend fun onPostFling(consumed: Long, available: Long): FlingVelocity {
        val used = FlingVelocity(consumed).toVelocity()
        val left = FlingVelocity(available).toVelocity()
        val own = connection.onPostFling(used, left)
        val byParent = parent?.onPostFling(FlingVelocity(used + own).packed, FlingVelocity(left - own).packed)
        return FlingVelocity(own + (byParent?.toVelocity() ?: Velocity.Zero))
    }
}

typealias NestedCoroutineScope = CoroutineScope

/** The scope of the node a dispatcher is attached to; null while it is not attached. */
fun interface ScopeSource {
    fun current(): NestedCoroutineScope?
}
