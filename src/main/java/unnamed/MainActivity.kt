/*
 * Hosts the whole UI in one activity. It takes the app's session, starts entitlement sync and the
 * update check, and runs the composer, whose recorded tree is rendered into views after every
 * composition. Back presses and activity results go to what the current tree and the launchers
 * registered. onDestroy disposes the composer and cancels the activity's coroutines.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import pl.contivo.klient.ContivoApp

class MainActivity : Activity() {
    private val scope = MainScope()
    private lateinit var composer: Composer
    lateinit var session: AuthSessionManager
        private set
    val navigator = Navigator()

    /** What the screen shows now, as the UI runtime recorded it. */
    val screen: UiNode get() = composer.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy property creates the shared session on first start; later activities
        // get the same instance.
        session = (application as ContivoApp).session
        // Autosync of entitlements whenever someone is logged in.
        scope.launch { session.user.collect { if (it != null) session.entitlements.syncEntitlements() } }
        // The website build looks for updates.
        Launcher.launch(scope, null, SuspendWorker(session, MutableValue(session.installSourceFlow.value), null, 4), 3)
        // Provides this activity as both the context and the activity to everything composed
        // below.
        composer = Composer(LocalMap(mapOf(AndroidLocals.context to this, ActivityLocals.activity to this)))
        // Set before setContent, so the very first composition is already rendered.
        composer.onComposed = { setContentView(Renderer.render(this, it)) }
        composer.setContent { RootScreen.show(session, navigator, it) }
    }

    @Deprecated("Activity results of the launchers")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // deliver returns false when no launcher claims the request code, and the result then goes
        // to the default handling.
        if (!ResultLaunchers.deliver(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A back press dismisses the topmost open dialog, else goes to the innermost back handler the
     * screen recorded, else closes the activity.
     */
    @Deprecated("Back presses of the screens")
    override fun onBackPressed() {
        // Searches depth-first, visiting children from last to first and each node after its
        // children, so the deepest, most recently emitted match wins.
        fun find(node: UiNode, kind: String): UiNode? = node.children.asReversed().firstNotNullOfOrNull { find(it, kind) } ?: node.takeIf { it.kind == kind }
        val dialog = find(screen, "dialog")
        val back = find(screen, "back")
        when {
            // An open dialog is dismissed first, even when a back handler sits deeper in the tree.
            dialog != null -> (dialog.props["onDismiss"] as Callback).invoke()
            back != null -> (back.props["onBack"] as Callback).invoke()
            else -> super.onBackPressed()
        }
    }

    override fun onDestroy() {
        composer.dispose()
        scope.cancel()
        super.onDestroy()
    }
}
