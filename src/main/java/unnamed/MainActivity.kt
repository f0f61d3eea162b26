package unnamed

import android.app.Activity
import android.os.Bundle
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import pl.contivo.klient.ContivoApp

class MainActivity : Activity() {
    private val scope = MainScope()
    lateinit var session: AuthSessionManager
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        session = (application as ContivoApp).session
        // Autosync of entitlements whenever someone is logged in.
        scope.launch { session.user.collect { if (it != null) session.entitlements.syncEntitlements() } }
        // The website build looks for updates.
        Launcher.launch(scope, null, SuspendWorker(session, MutableValue(session.sourceFlow.value), null, 4), 3)
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
