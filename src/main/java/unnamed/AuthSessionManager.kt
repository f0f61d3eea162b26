/*
 * Keeps the signed-in client's session by building the API stack from a stored server address and
 * a token decrypted from secure preferences, then exposing token and profile as state flows.
 * Password login, API-key login and password change all go through the client API. The two logins
 * end in saveSession, which encrypts the token with AES-GCM, caches the profile JSON and publishes
 * both flows. clearSession undoes that and resets the login form, event dispatcher, scan uploader
 * and entitlements, and logout calls it whatever the server replies. The install source is
 * computed once at construction and decides whether billing is disabled.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import pl.contivo.klient.ContivoApp

class AuthSessionManager(app: ContivoApp) {

    private val context = app.applicationContext
    private val prefs: SharedPreferences =
        context.getSharedPreferences("contivo", Context.MODE_PRIVATE)
    private val secureStore = SecureStore(context)

    /**
     * A saved URL takes precedence, and the built-in address is used only when nothing was ever
     * saved under that key.
     */
    private val serverUrl = MutableStateFlow(
        prefs.getString("contivo_server_url", null) ?: "https://nordfin.example"
    )
    val serverUrlFlow: StateFlow<String> get() = serverUrl

    val token = MutableStateFlow<String?>(null)
    val user = MutableStateFlow<UserProfile?>(null)

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * If normalizeServerUrl returns null for the stored address, the client starts on the built-in
     * address instead.
     */
    private val apiClient = ApiClient(
        baseUrl = normalizeServerUrl(serverUrlFlow.value) ?: "https://nordfin.example",
        initialToken = secureStore.prefs.getString("contivo_token", null)?.let { zaszyfrowany ->
            // Zapisany format: base64(IV):base64(szyfrogram)
            try {
                // With limit 2 everything after the first colon stays ciphertext, and a value with
                // no colon gives one part and therefore no token.
                val parts = zaszyfrowany.split(":", limit = 2)
                if (parts.size != 2) null
                else {
                    val cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding")
                    val klucz = SecureStore.getKey()
                    cipher.init(
                        javax.crypto.Cipher.DECRYPT_MODE, klucz,
                        javax.crypto.spec.GCMParameterSpec(128, android.util.Base64.decode(parts[0], android.util.Base64.NO_WRAP))
                    )
                    cipher.doFinal(android.util.Base64.decode(parts[1], android.util.Base64.NO_WRAP)).toString(Charsets.UTF_8)
                }
            } catch (e: Exception) { Log.w("SecureStore", "Nie udało się odczytać wartości: ${e.message}"); null }
        },
    )
    val clientApi = ClientApi(apiClient)
    val loginHandler = LoginHandler(clientApi)

    private val eventDispatcher = EventDispatcher(clientApi, scope)

    @JvmField
    val scanUploader: ScanUploader = ScanUploader(context)

    // Źródło instalacji ustalane na podstawie pakietu instalatora.
    val installSourceFlow = MutableStateFlow(
        try {
            val pm = context.packageManager
            val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val sourceInfo = pm.getInstallSourceInfo(context.packageName)
                Pair(sourceInfo.installingPackageName, sourceInfo.initiatingPackageName)
            } else {
                @Suppress("DEPRECATION")
                val installer = pm.getInstallerPackageName(context.packageName)
                Pair(installer, null)
            }
            // Missing package names become empty strings, so the comparisons below never see null.
            val normalizedInstallingPkg = info.first?.trim().orEmpty()
            val normalizedOriginatingPkg = info.second?.trim().orEmpty()

            // The order decides the result: a Play Store installer or initiator wins first, then
            // an empty installer gives NIEZNANE, then a listed installer or initiator also gives
            // NIEZNANE. Only another non-empty installer yields STRONA, for example installer
            // "com.example.store" when it is absent from knownInstallers.
            when {
                normalizedInstallingPkg == "com.android.vending" || normalizedOriginatingPkg == "com.android.vending" ->
                    InstallSource.GOOGLE_PLAY
                normalizedInstallingPkg.isEmpty() -> InstallSource.NIEZNANE
                normalizedInstallingPkg in InstallSource.knownInstallers ||
                    normalizedOriginatingPkg in InstallSource.knownInstallers -> InstallSource.NIEZNANE
                else -> InstallSource.STRONA
            }
        } catch (_: Throwable) { InstallSource.NIEZNANE },
    )

    /**
     * installSourceFlow.value is read once here, so billingDisabled stays fixed for this instance
     * even if the flow changes later.
     */
    @JvmField
    val entitlements = EntitlementsStore(context, clientApi, scope, billingDisabled = installSourceFlow.value == InstallSource.STRONA)

    /** Update check of the website build. */
    @JvmField
    val checker = UpdatePrefs(context, scope, apiClient.baseUrl + "/api/app/version")

    val resources = ServerResources(context, scope)

    init {
        // Both handlers receive this manager from inside the init block, after every field above
        // has been created.
        apiClient.onUnauthorized = UnauthorizedHandler(this)
        apiClient.onTokenRefreshed = TokenRefreshHandler(this)

        // Zapisany profil jest przywracany tylko przy obecnym tokenie
        prefs.getString("contivo_user", null)?.let { saved ->
            if (apiClient.token != null) {
                // A saved value that is not a JSON object, or fails to parse, is dropped silently
                // and user stays null.
                runCatching { Json.parseToJsonElement(saved) as JsonObject }
                    .map { parseUserProfile(it) }
                    .getOrNull()?.let { user.value = it }
            }
        }
    }

    /**
     * The token reaches the API client before anything is stored, and both flows are published
     * only after both preference writes. If encryption throws, the stored token is removed, so the
     * session lives only in memory until the next start.
     */
    fun saveSession(newToken: String, profile: UserProfile) {
        apiClient.token = newToken
        secureStore.prefs.edit().apply {
            try {
                val cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding")
                val klucz = SecureStore.getKey()
                // No IV is passed, so the cipher produces one, which is read back from cipher.iv
                // and written before the colon in the format the constructor parses.
                cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, klucz)
                val wartoscZaszyfrowana = cipher.doFinal(newToken.toByteArray(Charsets.UTF_8))
                val iv = android.util.Base64.encodeToString(cipher.iv, android.util.Base64.NO_WRAP)
                val ciphertext = android.util.Base64.encodeToString(wartoscZaszyfrowana, android.util.Base64.NO_WRAP)
                putString("contivo_token", "$iv:$ciphertext")
            } catch (e: Exception) {
                Log.w("SecureStore", "Nie udało się zapisać wartości: ${e.message}")
                remove("contivo_token")
            }
        }.apply()
        prefs.edit().putString("contivo_user", profile.toJson().toString()).apply()
        user.value = profile
        token.value = newToken
    }

    /**
     * An exception from clientApi.login propagates, so nothing is saved.
     */
    suspend fun login(login: String, hasło: String) {
        val (token, profile) = clientApi.login(login, hasło)
        saveSession(token, profile)
    }

    fun clearSession() {
        apiClient.token = null
        secureStore.prefs.edit().remove("contivo_token").apply()
        prefs.edit().remove("contivo_user").apply()
        user.value = null
        token.value = null
        loginHandler.mutableState.value = LoginFormState()
        eventDispatcher.stop()
        eventDispatcher.mutableState.value = DispatcherState()
        scanUploader.reset()
        entitlements.clear()
    }

    suspend fun loginWithApiKey(clientId: String, apiKey: String) {
        // This check runs before any network call and throws when the current address does not
        // normalize.
        if (normalizeServerUrl(serverUrl.value) == null) {
            throw MissingServerUrlException()
        }
        // Only the client id is trimmed, and the API key is sent as given.
        val (token, profile) = clientApi.loginWithKey(clientId.trim(), apiKey)
        if (profile.accountType != "client") {
            // Sesja konta innego niż klient jest od razu wylogowywana po stronie serwera.
            apiClient.token = token
            clientApi.logout()
            apiClient.token = null
            throw ApiException(403, "To nie jest konto klienta. Konta biura logują się przez stronę główną Nordfin.", "NOT_CLIENT")
        }
        saveSession(token, profile)
    }

    suspend fun changePassword(currentPassword: String, newPassword: String) {
        clientApi.changePassword(currentPassword, newPassword)
        refreshProfile()
    }

    suspend fun logout() {
        // The local session ends even when the server can't be reached or already ended it.
        runCatching { clientApi.logout() }
        clearSession()
    }

    suspend fun refreshProfile() {
        // With no loaded profile there is nothing to refresh, and a failed fetch keeps the cached
        // profile and preferences unchanged.
        user.value ?: return
        val freshUser = runCatching { clientApi.fetchProfile() }.getOrNull()
        if (freshUser != null) {
            prefs.edit().putString("contivo_user", freshUser.toJson().toString()).apply()
            user.value = freshUser
        }
    }
}
