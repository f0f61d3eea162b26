package unnamed

import kotlinx.coroutines.launch

/** The app's root: the login form while logged out, the scan screen once logged in. */
object RootScreen {
    fun show(session: AuthSessionManager, navigator: Navigator, composer: Composer) {
        composer.startRestartGroup(-1_204_771_013)
        val user = StateCollectors.collectAsState(session.user, composer).value
        if (user == null) {
            composer.startReplaceGroup(1)
            loginForm(session, composer)
        } else {
            composer.startReplaceGroup(2)
            // The logged-in screens, top to bottom.
            ScanUi.showScanScreen(session, navigator, composer, 0)
            PlanScreen.show(session, navigator, composer)
            SettingsScreens.taxPayments(session, composer)
            SettingsScreens.show(session, navigator, composer)
        }
        composer.end(false)
        composer.endRestartGroup()
    }

    /** Login and password, or client id and API key, with the server's error. */
    private fun loginForm(session: AuthSessionManager, composer: Composer) {
        val handler = session.loginHandler
        val form = StateCollectors.collectAsState(handler.mutableState, composer).value as LoginFormState
        composer.emit(UiNode("column")) {
            composer.emit(UiNode("text").set("text", "Logowanie").set("weight", 600))
            composer.button(if (form.useApiKey) "Zaloguj loginem i has\u0142em" else "Zaloguj kluczem API",
                Callback { handler.update { it.copy(useApiKey = !it.useApiKey, error = null) } }, !form.loading, style = "outlinedButton")
            if (form.useApiKey) {
                composer.textField("Identyfikator klienta", form.clientId, UnaryFunction { v -> handler.update { it.copy(clientId = v as String) } })
                composer.textField("Klucz API", form.apiKey, UnaryFunction { v -> handler.update { it.copy(apiKey = v as String) } }, password = true)
            } else {
                composer.textField("Login", form.login, UnaryFunction { v -> handler.update { it.copy(login = v as String) } })
                composer.textField("Has\u0142o", form.password, UnaryFunction { v -> handler.update { it.copy(password = v as String) } }, password = true)
            }
            form.error?.let { ScanWidgets.errorMessage(it, composer, 0) }
            composer.button("Zaloguj", Callback { session.scope.launch { handler.submit(session) } }, !form.loading)
        }
    }
}
