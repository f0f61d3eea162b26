package unnamed

import kotlinx.coroutines.CoroutineScope

// Obie odmiany (kind 0 i pozostałe) wykonują tę samą akcję.
internal class SuspendableInvoker(
    private val block: SuspendAction,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * The passed scope is never used; the action runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                block.run()
            }
            else -> {
                block.run()
            }
        }
    }
}
