// Stand-in for the accounting office's server: the API the app calls, for manual runs and the app's tests.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.*
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneOffset
import java.util.Base64
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AccountingServer(dataJson: String) {
    private class Account(val data: JsonObject) {
        fun str(key: String) = (data[key] as? JsonPrimitive)?.takeIf { it.isString }?.content
        fun flag(key: String, default: Boolean) = (data[key] as? JsonPrimitive)?.booleanOrNull ?: default
        val login = str("login") ?: ""
        var password = str("password")
        var mustChange = flag("mustChangePassword", false)
        var entitlements: JsonObject? = if ("entitlements" in data) data["entitlements"] as? JsonObject else noAccess(JsonArray(emptyList()))
        val documents = mutableListOf<String>()
    }
    private class Session(val account: Account, var rotate: Boolean = false)
    private class Failure(val status: Int, val code: String, message: String) : Exception(message)

    private val data = Json.parseToJsonElement(dataJson).jsonObject
    private val accounts = data["accounts"]?.jsonArray.orEmpty().map { Account(it.jsonObject) }
    private val sessions = HashMap<String, Session>()
    private val purchaseOwners = HashMap<String, Account>()
    private val deletions = LinkedHashSet<String>()
    private val random = SecureRandom()
    private var nextId = 1
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    val port: Int get() = server?.address?.port ?: error("server not started")
    val url: String get() = "http://127.0.0.1:$port"
    val deletionRequests: Set<String> get() = synchronized(this) { deletions.toSet() }
    fun documents(login: String): List<String> = synchronized(this) { accounts.filter { it.login == login }.flatMap { it.documents } }
    fun rotateToken(token: String) = synchronized(this) { sessions[token]?.rotate = true }

    fun start(port: Int = 0): AccountingServer {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        executor = Executors.newCachedThreadPool().also { s.executor = it }
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
    }

    private fun handle(ex: HttpExchange) {
        try {
            val route = ex.requestMethod + " " + ex.requestURI.path.trimEnd('/')
            val body = readBody(ex, if (route == "POST /api/scans/ocr") OCR_LIMIT + 1 else 1 shl 26)
            val (status, answer) = synchronized(this) { dispatch(ex, route, body) }
            send(ex, status, answer)
        } catch (f: Failure) {
            send(ex, f.status, buildJsonObject { putJsonObject("error") { put("code", f.code); put("message", f.message) } })
        } catch (e: Exception) {
            send(ex, 500, buildJsonObject { putJsonObject("error") { put("code", "INTERNAL"); put("message", "Błąd serwera: $e") } })
        } finally {
            ex.close()
        }
    }

    private fun dispatch(ex: HttpExchange, route: String, body: ByteArray): Pair<Int, JsonElement?> = when (route) {
        "POST /api/auth/login" -> {
            val req = json(body)
            val a = accounts.firstOrNull { it.login == req.text("login") && it.password == req.text("password") }
                ?: throw Failure(401, "INVALID_CREDENTIALS", "Nieprawidłowy login lub hasło.")
            200 to issue(a)
        }
        "POST /api/auth/api-key" -> {
            val req = json(body)
            val a = accounts.firstOrNull { it.str("clientId") == req.text("clientId") && it.str("apiKey") == req.text("apiKey") }
                ?: throw Failure(401, "INVALID_CREDENTIALS", "Nieprawidłowy identyfikator klienta lub klucz API.")
            200 to issue(a)
        }
        "POST /api/auth/logout" -> {
            sessions.remove(token(ex)?.takeIf { it in sessions } ?: throw unauthorized())
            204 to null
        }
        "GET /api/app/version" -> 200 to (data["update"] as? JsonObject ?: throw Failure(404, "NOT_FOUND", "Brak informacji o aktualizacji."))
        else -> authorized(ex, route, body)
    }

    private fun authorized(ex: HttpExchange, route: String, body: ByteArray): Pair<Int, JsonElement?> {
        val a by lazy(LazyThreadSafetyMode.NONE) { session(ex) }
        return when (route) {
            "GET /api/me" -> 200 to profile(a)
            "POST /api/me/password" -> {
                val req = json(body)
                val current = req.text("currentPassword") ?: throw invalid()
                val new = req.text("newPassword") ?: throw invalid()
                if (current != a.password) throw Failure(400, "WRONG_PASSWORD", "Obecne hasło jest nieprawidłowe.")
                if (new.length < 8) throw Failure(400, "INVALID_PASSWORD", "Nowe hasło musi mieć co najmniej 8 znaków.")
                a.password = new
                a.mustChange = false
                204 to null
            }
            "POST /api/me/deletion-request" -> {
                deletions += a.login
                202 to buildJsonObject { put("message", "Prośba o usunięcie konta została wysłana. Biuro skontaktuje się z Tobą.") }
            }
            "GET /api/entitlements" -> 200 to (a.entitlements ?: throw Failure(404, "NOT_FOUND", "Brak danych o uprawnieniach."))
            "POST /api/entitlements/purchases" -> 200 to bindPurchases(a, json(body))
            "POST /api/scans/ocr" -> 200 to ocr(ex, a, body)
            "POST /api/documents" -> {
                val req = json(body)
                val fields = listOf("name", "mimeType", "title", "description", "contentBase64").map { req.text(it) ?: throw invalid() }
                val content = try { Base64.getMimeDecoder().decode(fields[4]) } catch (e: IllegalArgumentException) { throw invalid() }
                if (fields[0].isBlank() || content.isEmpty()) throw invalid()
                val id = "doc-${nextId++}"
                a.documents += fields[0]
                201 to buildJsonObject { put("id", id) }
            }
            "GET /api/tax-payments" -> 200 to buildJsonObject {
                putJsonArray("items") {
                    a.data["taxPayments"]?.jsonArray.orEmpty().map { it.jsonObject }.forEach { p ->
                        addJsonObject {
                            for (k in listOf("type", "title", "subtitle", "dueDate", "period", "dateTime")) p.text(k)?.let { put(k, it) }
                            (p["amount"] as? JsonPrimitive)?.content?.replace(',', '.')?.toDoubleOrNull()?.let { put("amount", it) }
                        }
                    }
                }
            }
            else -> throw Failure(404, "NOT_FOUND", "Nie znaleziono: $route")
        }
    }

    private fun bindPurchases(a: Account, req: JsonObject): JsonObject {
        val claim = (req["claim"] as? JsonPrimitive)?.booleanOrNull ?: false
        val purchases = (req["purchases"] as? JsonArray ?: throw invalid()).map { it as? JsonObject ?: throw invalid() }
        val skus = a.entitlements?.get("skus") as? JsonArray ?: JsonArray(emptyList())
        val known = skus.map { it.jsonPrimitive.content } + PREMIUM
        val bound = purchases.map { (it.text("productId") ?: throw invalid()) to (it.text("purchaseToken") ?: throw invalid()) }
        bound.firstOrNull { it.first !in known }?.let { throw Failure(400, "INVALID_REQUEST", "Nieznany produkt: ${it.first}.") }
        if (!claim && bound.any { purchaseOwners[it.second].let { o -> o != null && o !== a } })
            throw Failure(409, "IAP_BOUND_ELSEWHERE", "Ta subskrypcja jest przypisana do innego konta.")
        for ((productId, token) in bound) {
            purchaseOwners.put(token, a)?.takeIf { it !== a }?.let { other ->
                other.entitlements = noAccess(other.entitlements?.get("skus") as? JsonArray ?: JsonArray(emptyList()))
            }
            val now = Instant.now().atOffset(ZoneOffset.UTC)
            val expires = if (productId.endsWith("yearly")) now.plusYears(1) else now.plusMonths(1)
            a.entitlements = buildJsonObject {
                put("source", "iap"); put("status", "ACTIVE")
                putJsonObject("access") { put("documents", true); put("scanning", true) }
                put("skus", skus); put("oldPurchaseToken", token)
                putJsonObject("details") {
                    put("productId", productId); put("expiresAt", expires.toInstant().toString()); put("autoRenew", true)
                    put("platform", "android"); put("environment", "production")
                }
            }
        }
        return a.entitlements ?: throw Failure(404, "NOT_FOUND", "Brak danych o uprawnieniach.")
    }

    private fun ocr(ex: HttpExchange, a: Account, body: ByteArray): JsonObject {
        if (!a.flag("ocr", true)) throw Failure(404, "NOT_FOUND", "Usługa OCR jest niedostępna dla tego konta.")
        if (!a.flag("ocrChannel", true)) throw Failure(403, "KANAL_WYLACZONY", "Kanał wyłączony.")
        if (body.size > OCR_LIMIT) throw Failure(413, "TOO_LARGE", "Plik jest za duży (maksymalnie 20 MB).")
        val text = String(body, Charsets.ISO_8859_1)
        val pages = if (text.startsWith("%PDF-")) PAGE.findAll(text).count() else 0
        if (pages == 0) throw Failure(400, "INVALID_PDF", "Plik nie jest poprawnym PDF-em.")
        return buildJsonObject {
            putJsonArray("items") {
                addJsonObject { put("fileName", ex.requestHeaders.getFirst("X-File-Name") ?: "dokument.pdf"); put("pages", pages); put("documentId", "ocr-${nextId++}") }
            }
        }
    }

    private fun session(ex: HttpExchange): Account {
        val token = token(ex) ?: throw unauthorized()
        val s = sessions[token] ?: throw unauthorized()
        if (s.rotate) {
            sessions.remove(token)
            ex.responseHeaders.set("X-Refreshed-Token", newToken(s.account))
        }
        return s.account
    }

    private fun issue(a: Account) = buildJsonObject { put("token", newToken(a)); put("user", profile(a)) }

    private fun newToken(a: Account): String {
        val bytes = ByteArray(24).also { random.nextBytes(it) }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes).also { sessions[it] = Session(a) }
    }

    private fun profile(a: Account) = buildJsonObject {
        put("id", a.str("id") ?: a.login); put("login", a.login)
        for (k in listOf("name", "email")) put(k, a.str(k) ?: "")
        put("accountType", a.str("type") ?: "client")
        for (k in listOf("clientId", "officeName")) put(k, a.str(k) ?: "")
        put("mustChangePassword", a.mustChange)
    }

    private fun token(ex: HttpExchange) = ex.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ") }?.substring(7)?.trim()

    private fun json(body: ByteArray): JsonObject = try {
        Json.parseToJsonElement(String(body, Charsets.UTF_8)) as? JsonObject
    } catch (e: Exception) { null } ?: throw invalid()

    private fun JsonObject.text(key: String) = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content

    private fun readBody(ex: HttpExchange, limit: Int): ByteArray = ex.requestBody.use { it.readNBytes(limit) }

    private fun send(ex: HttpExchange, status: Int, answer: JsonElement?) {
        if (answer == null) return ex.sendResponseHeaders(status, -1)
        val bytes = answer.toString().toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private companion object {
        const val OCR_LIMIT = 20 * 1024 * 1024
        val PREMIUM = listOf("pl.contivo.klient.premium.monthly", "pl.contivo.klient.premium.yearly")
        val PAGE = Regex("/Type\\s*/Page(?![A-Za-z])")
        fun unauthorized() = Failure(401, "UNAUTHORIZED", "Sesja wygasła. Zaloguj się ponownie.")
        fun invalid() = Failure(400, "INVALID_REQUEST", "Nieprawidłowe żądanie.")
        fun noAccess(skus: JsonArray) = buildJsonObject {
            put("source", "none"); put("status", "ACTIVE")
            putJsonObject("access") { put("documents", false); put("scanning", false) }
            put("skus", skus); put("oldPurchaseToken", JsonNull); put("details", JsonNull)
        }
    }
}

fun main(args: Array<String>) {
    val server = AccountingServer(File(args.getOrElse(1) { "stubs/server/accounts.json" }).readText())
        .start(args.getOrNull(0)?.toInt() ?: 8080)
    println("Accounting server stand-in listening on ${server.url}")
    Thread.currentThread().join()
}
