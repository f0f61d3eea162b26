/*
 * Talks to the accounting server over HTTP and turns its JSON replies into the app's models.
 * ClientApi builds each call's path and JSON body and passes it to ApiClient. ApiClient adds the
 * bearer token, waits for the reply by suspending rather than blocking, and parses the body; it
 * throws ApiException for a non-2xx status and otherwise returns the parsed element. ApiClient's
 * token is shared state: a 401 for the current token fires onUnauthorized, and an
 * X-Refreshed-Token header replaces the token and fires onTokenRefreshed. The parse helpers read
 * fields leniently and fall back to defaults for missing or mistyped values, except where
 * ClientApi requires a field with !!.
 */
package unnamed

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URI
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/** An error answer of the accounting server: HTTP status, its message and error code. */
class ApiException(private val status: Int?, message: String, private val code: String? = null) : IOException(message) {
    fun statusCode(): Int? = status
    fun errorCode(): String? = code

    /** Errors that would hit every further request alike (no access), so a batch stops at once. */
    fun isFatal(): Boolean = status == 403
}

/** No usable server address is set. */
class MissingServerUrlException : IOException("Nie ustawiono adresu serwera.")

/** Trims the address, adds https:// when no scheme is given and drops the trailing slash; null when unusable. */
fun normalizeServerUrl(raw: String?): String? {
    /**
     * Whitespace is trimmed first, then every trailing slash, so "  host//  " becomes "host", and
     * a blank or slash-only entry returns null on the next line.
     */
    val trimmed = raw?.trim().orEmpty().trimEnd('/')
    if (trimmed.isEmpty()) return null
    /**
     * Any text that contains :// is kept as given, so a scheme such as ftp survives here and is
     * rejected two lines down; a bare host gets https in front.
     */
    val withScheme = if ("://" in trimmed) trimmed else "https://$trimmed"
    val uri = runCatching { URI(withScheme) }.getOrNull() ?: return null
    /**
     * URI parsing can succeed without a host, for example for a path-only or malformed authority,
     * so the host is checked as well as the scheme.
     */
    if (uri.scheme !in setOf("http", "https") || uri.host.isNullOrEmpty()) return null
    /**
     * Returns the checked string itself, not uri.toString(), so the caller's spelling is kept.
     */
    return withScheme
}

object ErrorMessages {
    /** A message for the user: the server's own text, a connection notice, or [fallback]. */
    @JvmStatic
    fun describe(e: Throwable, fallback: String): String = when (e) {
        is ApiException, is MissingServerUrlException -> e.message ?: fallback
        is UnknownHostException, is ConnectException, is SocketTimeoutException ->
            "Brak po\u0142\u0105czenia z serwerem. Sprawd\u017a internet i spr\u00f3buj ponownie."
        else -> fallback
    }
}

data class UserProfile(val login: String, val name: String, val accountType: String, val mustChangePassword: Boolean) {
    fun toJson(): JsonObject = buildJsonObject {
        // Writes the same four keys that parseUserProfile reads, so a profile survives a round
        // trip through toJson and parseUserProfile.
        put("login", login); put("name", name); put("accountType", accountType); put("mustChangePassword", mustChangePassword)
    }
}

/**
 * Strings, numbers and booleans give their content as text; a missing key, a JSON null, an object
 * or an array give null.
 */
private fun JsonObject.text(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.contentOrNull

/**
 * Missing fields never fail: login and name become empty, accountType becomes client, and
 * mustChangePassword is true only when the value reads as the boolean true.
 */
fun parseUserProfile(json: JsonObject) = UserProfile(
    login = json.text("login").orEmpty(),
    name = json.text("name").orEmpty(),
    accountType = json.text("accountType") ?: "client",
    mustChangePassword = (json["mustChangePassword"] as? JsonPrimitive)?.booleanOrNull ?: false,
)

class Access(val documents: Boolean, val scanning: Boolean)

/** The store subscription behind the account's access. */
class PlanDetails(
    @JvmField val productId: String?,
    @JvmField val expiresAt: String?,
    @JvmField val autoRenew: Boolean?,
    @JvmField val platform: String?,
    @JvmField val environment: String?,
)

/** The account's entitlements: where its access comes from and what it unlocks. */
class AccountInfo(
    @JvmField val billingSource: String,
    @JvmField val status: String,
    @JvmField val details: PlanDetails?,
    val access: Access,
    val skus: List<String>,
    val oldPurchaseToken: String?,
) {
    companion object {
        /** What an account without an entitlements record has. */
        @JvmField val DEFAULT = AccountInfo("none", "ACTIVE", null, Access(false, false), emptyList(), null)

        /**
         * Absent fields fall back to the values DEFAULT has: no source reads as none, no status as
         * ACTIVE, each access flag as false and no skus as an empty list.
         */
        fun parse(json: JsonObject): AccountInfo {
            // An access or details value that is not an object counts as absent.
            val access = json["access"] as? JsonObject
            val details = json["details"] as? JsonObject
            // In skus, entries that are not primitives, and JSON nulls, are dropped, so ["a",
            // null, 1] gives a and 1.
            return AccountInfo(
                billingSource = json.text("source") ?: "none",
                status = json.text("status") ?: "ACTIVE",
                details = details?.let {
                    // A details object without any of these fields still yields a PlanDetails
                    // whose fields are all null.
                    PlanDetails(it.text("productId"), it.text("expiresAt"), (it["autoRenew"] as? JsonPrimitive)?.booleanOrNull, it.text("platform"), it.text("environment"))
                },
                access = Access(
                    (access?.get("documents") as? JsonPrimitive)?.booleanOrNull ?: false,
                    (access?.get("scanning") as? JsonPrimitive)?.booleanOrNull ?: false,
                ),
                skus = (json["skus"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }.orEmpty(),
                oldPurchaseToken = json.text("oldPurchaseToken"),
            )
        }
    }
}

/**
 * One store purchase as syncPurchases sends it, one JSON object per record.
 */
data class PurchaseRecord(val productId: String, val purchaseToken: String, val acknowledged: Boolean)

/** One uploaded file's outcome: the pages booked, or the error. */
class ScanResult(@JvmField val fileName: String, @JvmField val error: String?, @JvmField val pages: Int = 0)

class OcrUpload(private val items: List<ScanResult>) {
    fun items(): List<ScanResult> = items
}

/**
 * HTTP access to the accounting server. Calls go through the app's HTTP client asynchronously; a
 * 401 on a call that carried the current token ends the session, and a refreshed token replaces the old one.
 */
class ApiClient(val baseUrl: String, initialToken: String?) {
    /**
     * Volatile so that a token written on one thread is seen by requests started on another; null
     * sends requests without an Authorization header.
     */
    @Volatile var token: String? = initialToken
    /**
     * Runs before the failing request's ApiException is thrown, so the caller still gets the
     * exception after the session has ended.
     */
    var onUnauthorized: (() -> Unit)? = null
    /**
     * Receives the new token after it has been stored in token.
     */
    var onTokenRefreshed: ((String) -> Unit)? = null
    private val client = NetClient()

    /**
     * A given json object is sent as a UTF-8 JSON body; null sends the request with no body.
     */
    suspend fun request(method: String, path: String, json: JsonObject? = null): JsonElement? =
        send(method, path, json?.let { NetRequestBody("application/json; charset=utf-8", it.toString().toByteArray()) })

    suspend fun send(method: String, path: String, body: NetRequestBody?, headers: Map<String, String> = emptyMap()): JsonElement? {
        // Captured once, so the checks below compare against the token this request carried, not
        // one set while it was in flight.
        val sentToken = token
        val builder = NetRequestBuilder(5).url(baseUrl + path).header("Accept", "application/json").method(method, body)
        sentToken?.let { builder.header("Authorization", "Bearer $it") }
        // Extra headers are added after Accept and Authorization.
        headers.forEach { (name, value) -> builder.header(name, value) }
        val call = NetCall(client, builder.build())
        // Turns the callback into a suspension: a transport failure resumes with its IOException,
        // and any HTTP reply, error statuses included, resumes with the response.
        val response = suspendCancellableCoroutine { cont ->
            call.enqueue(object : NetCallback {
                override fun onFailure(call: NetCall, e: IOException) = cont.resumeWithException(e)
                override fun onResponse(call: NetCall, response: NetResponse) = cont.resume(response)
            })
        }
        // use closes the response once the whole body has been read as UTF-8 text.
        val text = response.use {
            val source = it.body().source
            source.readString(source.buffer, Charsets.UTF_8)
        }
        // A body that is not JSON, such as an empty body or an HTML error page, parses to null
        // instead of throwing.
        val parsed = runCatching { Json.parseToJsonElement(text) }.getOrNull()
        if (response.code !in 200..299) {
            val error = (parsed as? JsonObject)?.get("error") as? JsonObject
            // Only a 401 for the token that is still current ends the session; if a login or
            // refresh replaced the token meanwhile, the stale failure leaves the new session
            // alone. A request sent without a token never triggers this.
            if (response.code == 401 && sentToken != null && token == sentToken) onUnauthorized?.invoke()
            // Uses the server's error.message and error.code when the body has them; otherwise a
            // generic message names the status, so a 502 gives one ending in (HTTP 502).
            throw ApiException(response.code, error?.text("message") ?: "B\u0142\u0105d serwera (HTTP ${response.code}).", error?.text("code"))
        }
        // Reached only for 2xx replies, so an error reply never replaces the token.
        response.header("X-Refreshed-Token")?.let { fresh ->
            if (sentToken != null && token == sentToken) {
                token = fresh
                onTokenRefreshed?.invoke(fresh)
            }
        }
        // Null when the body was not JSON; callers that need an object dereference the result with
        // !!.
        return parsed
    }
}

/** The accounting server's calls that the app makes. */
class ClientApi(val client: ApiClient) {
    /**
     * Both login paths share this: the reply must hold a token string and a user object, and
     * without either the !! checks throw instead of returning a partial session.
     */
    private suspend fun session(path: String, body: JsonObject): Pair<String, UserProfile> {
        val json = client.request("POST", path, body)!!.jsonObject
        return json.text("token")!! to parseUserProfile(json["user"]!!.jsonObject)
    }

    suspend fun login(login: String, password: String) =
        session("/api/auth/login", buildJsonObject { put("login", login); put("password", password) })

    suspend fun loginWithKey(clientId: String, apiKey: String) =
        session("/api/auth/api-key", buildJsonObject { put("clientId", clientId); put("apiKey", apiKey) })

    /**
     * The reply is ignored; only an error status or a transport failure comes back, as an
     * exception.
     */
    suspend fun logout() {
        client.request("POST", "/api/auth/logout")
    }

    suspend fun fetchProfile(): UserProfile = parseUserProfile(client.request("GET", "/api/me")!!.jsonObject)

    suspend fun changePassword(currentPassword: String, newPassword: String) {
        client.request("POST", "/api/me/password", buildJsonObject { put("currentPassword", currentPassword); put("newPassword", newPassword) })
    }

    suspend fun requestAccountDeletion() {
        client.request("POST", "/api/me/deletion-request")
    }

    /**
     * Requires an items array of objects. Per item, only title has a default (empty), and amount
     * is null unless it reads as a number.
     */
    suspend fun taxPayments(): List<TaxPaymentItem> = client.request("GET", "/api/tax-payments")!!.jsonObject["items"]!!.jsonArray.map {
        val payment = it.jsonObject
        TaxPaymentItem(payment.text("type"), payment.text("title").orEmpty(), payment.text("subtitle"), (payment["amount"] as? JsonPrimitive)?.doubleOrNull, payment.text("dueDate"), payment.text("period"), payment.text("dateTime"))
    }

    suspend fun fetchEntitlements(): AccountInfo = AccountInfo.parse(client.request("GET", "/api/entitlements")!!.jsonObject)

    suspend fun syncPurchases(purchases: List<PurchaseRecord>, claim: Boolean): AccountInfo {
        // claim travels with the purchases; the return value is the account's entitlements as the
        // server reports them after processing.
        val body = buildJsonObject {
            put("claim", claim)
            put("purchases", JsonArray(purchases.map {
                buildJsonObject { put("productId", it.productId); put("purchaseToken", it.purchaseToken); put("acknowledged", it.acknowledged) }
            }))
        }
        return AccountInfo.parse(client.request("POST", "/api/entitlements/purchases", body)!!.jsonObject)
    }

    suspend fun uploadForOcr(name: String, bytes: ByteArray): OcrUpload {
        // The PDF goes as the raw body rather than as JSON, and its name travels in the
        // X-File-Name header.
        val json = client.send("POST", "/api/scans/ocr", NetRequestBody("application/pdf", bytes), mapOf("X-File-Name" to name))!!.jsonObject
        return OcrUpload(json["items"]!!.jsonArray.map {
            val item = it.jsonObject
            // Items parsed here never carry an error; a missing fileName falls back to the
            // uploaded name and missing pages fall back to 0.
            ScanResult(item.text("fileName") ?: name, null, (item["pages"] as? JsonPrimitive)?.intOrNull ?: 0)
        })
    }

    suspend fun uploadDocument(bytes: ByteArray, name: String, mimeType: String, title: String, description: String) {
        client.request("POST", "/api/documents", buildJsonObject {
            put("name", name); put("mimeType", mimeType); put("title", title); put("description", description)
            // The file is embedded as Base64 text inside the JSON, which makes the body about a
            // third larger than the file: every 3 bytes become 4 characters.
            put("contentBase64", java.util.Base64.getEncoder().encodeToString(bytes))
        })
    }
}
