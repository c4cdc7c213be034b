// Stands in for the app's API server: the REST API under /api/ (LocatorServiceImpl) and the tracker
// WebSocket /ws/tracker/{trackerId}/, in memory, on one loopback port (plain HTTP/1.1 and RFC 6455).
package locate.finder.maps.server

import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okio.Buffer
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.concurrent.thread

class ApiServer private constructor(private val server: ServerSocket) {
    /** "127.0.0.1:PORT", the value for the app's `locator.host` setting. */
    val host: String get() = "127.0.0.1:${server.localPort}"

    private class Account(
        val id: Int, var username: String, var email: String, val password: String,
        var firstName: String, var lastName: String, val trackerId: Int, val token: String,
    ) { var avatar: String? = null }

    /** A share of [owner]'s tracker; [receiver] is set once someone confirms its [code]. */
    private class Share(val id: Int, val owner: Account, val code: String?, var enabled: Boolean) {
        var receiver: Account? = null
        val createdAt: String = Instant.now().toString()
    }

    private class Request(val method: String, val path: String, val headers: Map<String, String>, val body: ByteArray)
    private class Response(val status: Int, val body: ByteArray, val type: String = "application/json")

    private class Peer(val socket: Socket, private val out: OutputStream) {
        fun send(opcode: Int, data: ByteArray) = synchronized(this) {
            out.write(0x80 or opcode)
            when {
                data.size < 126 -> out.write(data.size)
                data.size < 65536 -> { out.write(126); out.write(data.size shr 8); out.write(data.size and 0xff) }
                else -> { out.write(127); for (i in 7 downTo 0) out.write(((data.size.toLong() shr (8 * i)) and 0xff).toInt()) }
            }
            out.write(data)
            out.flush()
        }
    }

    private val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()
    private val random = SecureRandom()
    private val accounts = mutableListOf<Account>()
    private val shares = mutableListOf<Share>()
    private val media = ConcurrentHashMap<String, Pair<String, ByteArray>>()
    private val positions = ConcurrentHashMap<Int, Map<String, Double>>()
    private val peers = ConcurrentHashMap<Int, MutableSet<Peer>>()
    private val open = CopyOnWriteArraySet<Socket>()
    private var seq = 0

    companion object {
        /** Starts a server on [port] of the loopback address (0: a free one). */
        fun start(port: Int = 0): ApiServer =
            ApiServer(ServerSocket(port, 50, InetAddress.getLoopbackAddress())).apply {
                thread(isDaemon = true, name = "api-server") { accept() }
            }
    }

    fun stop() {
        server.close()
        open.forEach { runCatching { it.close() } }
    }

    private fun accept() {
        while (!server.isClosed) {
            val socket = try { server.accept() } catch (e: IOException) { return }
            open += socket
            thread(isDaemon = true, name = "api-connection") {
                try { serve(socket) } catch (_: IOException) {
                } finally { open -= socket; runCatching { socket.close() } }
            }
        }
    }

    // ---- HTTP/1.1 ----

    private fun serve(socket: Socket) {
        val input = BufferedInputStream(socket.getInputStream())
        val out = socket.getOutputStream().buffered()
        while (true) {
            val line = readLine(input) ?: return
            if (line.isEmpty()) continue
            val parts = line.split(" ")
            // A header that is sent more than once keeps only its last value in this stub.
            // HTTP/1.1 instead treats repeated fields as one comma-separated list.
            val headers = generateSequence { readLine(input)?.takeIf { it.isNotEmpty() } }
                .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
            val path = parts.getOrElse(1) { "/" }.substringBefore('?')
            // The upgrade is accepted on the Upgrade header alone. RFC 6455 also requires a GET
            // request, a Connection header containing Upgrade and Sec-WebSocket-Version 13, and
            // this stub checks none of them.
            if (headers["upgrade"].equals("websocket", ignoreCase = true)) return webSocket(socket, input, out, path, headers)
            val body = if (headers["transfer-encoding"]?.contains("chunked", true) == true) chunked(input)
            else input.readNBytes(headers["content-length"]?.toIntOrNull() ?: 0)
            val response = try {
                route(Request(parts[0], path, headers, body))
            } catch (e: Exception) {
                error(500, e.toString())
            }
            write(out, response)
            // The connection stays open for the next request unless the client sends Connection:
            // close. This holds even for an HTTP/1.0 request line, whose default is to close after
            // one response.
            if (headers["connection"].equals("close", ignoreCase = true)) return
        }
    }

    private fun write(out: OutputStream, r: Response) {
        val reason = mapOf(200 to "OK", 201 to "Created", 400 to "Bad Request", 401 to "Unauthorized", 404 to "Not Found")
        out.write(("HTTP/1.1 ${r.status} ${reason[r.status] ?: "Error"}\r\nContent-Type: ${r.type}\r\n" +
            "Content-Length: ${r.body.size}\r\n\r\n").toByteArray())
        out.write(r.body)
        out.flush()
    }

    private fun readLine(input: InputStream): String? {
        val line = ByteArrayOutputStream()
        while (true) {
            when (val b = input.read()) {
                -1 -> return if (line.size() == 0) null else line.toString(Charsets.ISO_8859_1)
                '\n'.code -> return line.toString(Charsets.ISO_8859_1).removeSuffix("\r")
                else -> line.write(b)
            }
        }
    }

    private fun chunked(input: InputStream): ByteArray {
        val body = ByteArrayOutputStream()
        while (true) {
            val size = readLine(input)?.substringBefore(';')?.trim()?.toInt(16) ?: 0
            if (size == 0) break
            body.write(input.readNBytes(size))
            readLine(input)
        }
        while (!readLine(input).isNullOrEmpty()) Unit // trailers
        return body.toByteArray()
    }

    // ---- routes ----

    private fun route(r: Request): Response {
        if (r.method == "GET" && r.path.startsWith("/media/")) {
            return media[r.path]?.let { Response(200, it.second, it.first) } ?: error(404, "Not found.")
        }
        if (!r.path.startsWith("/api/")) return error(404, "Not found.")
        val key = r.method + " " + r.path.removePrefix("/api/")
        val body = if (r.headers["content-type"]?.startsWith("multipart/") == true) emptyMap() else parse(r.body)
        synchronized(this) {
            when (key) {
                "POST auth/sign-up/" -> return signUp(body)
                "POST auth/login/" -> return login(body)
            }
            val token = r.headers["authorization"]?.takeIf { it.startsWith("Token ") }?.removePrefix("Token ")?.trim()
            val me = accounts.find { it.token == token }
                ?: return error(401, "Authentication credentials were not provided.")
            val toggle = Regex("PATCH trackers/(\\d+)/toggle/").matchEntire(key)
            return when {
                key == "GET profile/" -> ok(user(me))
                key == "PUT profile/" || key == "PATCH profile/" -> updateProfile(me, body)
                key == "POST profile/avatar/" || key == "PUT profile/avatar/" -> avatar(me, r)
                key == "GET profile/avatar/" -> ok(mapOf("avatar" to me.avatar))
                key == "POST trackers/share/" -> share(me, body)
                key == "PUT trackers/confirm/" -> confirm(me, body)
                key == "GET trackers/my/" ->
                    page(shares.filter { it.owner === me && it.receiver != null }.map { privateShare(it) })
                key == "GET trackers/shared/" -> page(shares.filter { it.receiver === me }.map { publicShare(it) })
                toggle != null -> toggle(me, toggle.groupValues[1].toInt(), body)
                else -> error(404, "Not found.")
            }
        }
    }

    private fun signUp(body: Map<String, Any?>): Response {
        val errors = linkedMapOf<String, MutableList<String>>()
        fun field(name: String) = (body[name] as? String).orEmpty()
            .also { if (it.isBlank()) errors.getOrPut(name) { mutableListOf() } += "This field is required." }
        val username = field("username").trim()
        val email = field("email").trim()
        val password = field("password")
        checkUnique(null, username, email, errors)
        if (errors.isNotEmpty()) return ok(errors, 400)
        seq++
        val account = Account(seq, username, email, password, (body["first_name"] as? String).orEmpty(),
            (body["last_name"] as? String).orEmpty(), 1000 + seq, UUID.randomUUID().toString().replace("-", ""))
        accounts += account
        return ok(mapOf("token" to account.token, "user" to user(account)), 201)
    }

    private fun login(body: Map<String, Any?>): Response {
        val account = accounts.find { it.username == body["username"] && it.password == body["password"] }
            ?: return error(400, "Unable to log in with provided credentials.")
        return ok(mapOf("token" to account.token, "user" to user(account)))
    }

    private fun updateProfile(me: Account, body: Map<String, Any?>): Response {
        val errors = linkedMapOf<String, MutableList<String>>()
        val username = (body["username"] as? String)?.trim()?.takeIf { it.isNotEmpty() } ?: me.username
        val email = (body["email"] as? String)?.trim()?.takeIf { it.isNotEmpty() } ?: me.email
        checkUnique(me, username, email, errors)
        if (errors.isNotEmpty()) return ok(errors, 400)
        me.username = username
        me.email = email
        (body["first_name"] as? String)?.let { me.firstName = it }
        (body["last_name"] as? String)?.let { me.lastName = it }
        return ok(user(me))
    }

    private fun checkUnique(me: Account?, username: String, email: String, errors: MutableMap<String, MutableList<String>>) {
        val others = accounts.filter { it !== me }
        if (username.isNotEmpty() && others.any { it.username.equals(username, true) }) {
            errors.getOrPut("username") { mutableListOf() } += "A user with that username already exists."
        }
        if (email.isNotEmpty() && !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) {
            errors.getOrPut("email") { mutableListOf() } += "Enter a valid email address."
        } else if (email.isNotEmpty() && others.any { it.email.equals(email, true) }) {
            errors.getOrPut("email") { mutableListOf() } += "A user with that email already exists."
        }
    }

    /** Stores the first file part of a multipart body and serves it under /media/. */
    private fun avatar(me: Account, r: Request): Response {
        val boundary = r.headers["content-type"]?.toMediaTypeOrNull()?.parameter("boundary")
            ?: return ok(mapOf("avatar" to listOf("The submitted data was not a file.")), 400)
        val reader = MultipartReader(Buffer().write(r.body), boundary)
        val part = generateSequence { reader.nextPart() }.firstOrNull()
            ?: return ok(mapOf("avatar" to listOf("No file was submitted.")), 400)
        val name = Regex("filename=\"?([^\";]+)").find(part.headers["Content-Disposition"].orEmpty())
            ?.groupValues?.get(1)?.substringAfterLast('/') ?: "avatar"
        val type = part.headers["Content-Type"] ?: "application/octet-stream"
        val bytes = part.body.readByteArray()
        reader.close()
        seq++
        val path = "/media/avatars/${me.id}/$seq/$name"
        media[path] = type to bytes
        me.avatar = "http://$host$path"
        return ok(mapOf("avatar" to me.avatar))
    }

    private fun share(me: Account, body: Map<String, Any?>): Response {
        val alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        var code: String
        do code = (1..6).map { alphabet[random.nextInt(alphabet.length)] }.joinToString("")
        while (shares.any { it.code == code })
        val share = Share(++seq, me, code, body["enabled"] as? Boolean ?: true)
        shares += share
        return ok(privateShare(share), 201)
    }

    private fun confirm(me: Account, body: Map<String, Any?>): Response {
        val code = (body["code"] as? String)?.trim().orEmpty()
        if (code.isEmpty()) return ok(mapOf("code" to "invalid", "detail" to "A tracker code is required."), 400)
        val share = shares.find { it.code.equals(code, true) && it.receiver == null }
            ?: return ok(mapOf("code" to "not_found", "detail" to "No tracker has this code."), 400)
        if (share.owner === me) return ok(mapOf("code" to "own_tracker", "detail" to "This is your own tracker's code."), 400)
        share.receiver = me
        if (body["share_back"] == true && shares.none { it.owner === me && it.receiver === share.owner }) {
            shares += Share(++seq, me, null, true).also { it.receiver = share.owner }
        }
        return ok(shareTracker(share, share.owner))
    }

    private fun toggle(me: Account, id: Int, body: Map<String, Any?>): Response {
        val share = shares.find { it.id == id && it.owner === me } ?: return error(404, "Not found.")
        share.enabled = body["enabled"] as? Boolean ?: return ok(mapOf("enabled" to listOf("This field is required.")), 400)
        return ok(shareTracker(share, share.receiver))
    }

    // ---- JSON shapes of data/model/api ----

    private fun user(a: Account) = mapOf("id" to a.id, "username" to a.username, "first_name" to a.firstName,
        "last_name" to a.lastName, "email" to a.email, "avatar" to a.avatar, "tracker_id" to a.trackerId)

    private fun privateShare(s: Share) = mapOf("id" to s.id, "tracker_id" to s.owner.trackerId, "code" to s.code,
        "confirmed" to (s.receiver != null), "user" to s.receiver?.let { user(it) }, "enabled" to s.enabled)

    private fun publicShare(s: Share) = mapOf("id" to s.id, "confirmed" to true, "tracker_id" to s.owner.trackerId,
        "user" to user(s.owner), "last_position" to positions[s.owner.trackerId]?.takeIf { s.enabled }, "enabled" to s.enabled)

    private fun shareTracker(s: Share, user: Account?) = mapOf("id" to s.id, "code" to s.code,
        "confirmed" to (s.receiver != null), "enabled" to s.enabled, "created_at" to s.createdAt,
        "tracker" to s.owner.trackerId.toString(), "user" to user?.let { user(it) },
        "lastPosition" to (positions[s.owner.trackerId]?.let { json.toJson(it) } ?: ""))

    private fun page(results: List<Any>) = ok(mapOf("count" to results.size, "next" to null, "previous" to null, "results" to results))

    private fun ok(value: Any, status: Int = 200) = Response(status, json.toJson(value).toByteArray())

    /** The shape of ErrorResponse: {"code": status, "error": message}. */
    private fun error(status: Int, message: String) = ok(mapOf("code" to status, "error" to message), status)

    @Suppress("UNCHECKED_CAST")
    private fun parse(body: ByteArray): Map<String, Any?> =
        runCatching { json.fromJson(String(body, Charsets.UTF_8)) as? Map<String, Any?> }.getOrNull() ?: emptyMap()

    // ---- WebSocket: a text message on a tracker's socket goes to the other clients on it ----

    private fun webSocket(socket: Socket, input: InputStream, out: OutputStream, path: String, headers: Map<String, String>) {
        val trackerId = Regex("/ws/tracker/(\\d+)/?").matchEntire(path)?.groupValues?.get(1)?.toInt()
        val key = headers["sec-websocket-key"]
        if (trackerId == null || key == null || synchronized(this) { accounts.none { it.trackerId == trackerId } }) {
            return write(out, error(404, "Not found."))
        }
        val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
            .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
            "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
        out.flush()
        val peer = Peer(socket, out)
        val room = peers.computeIfAbsent(trackerId) { CopyOnWriteArraySet() }
        room += peer
        try {
            val message = ByteArrayOutputStream()
            val data = DataInputStream(input)
            while (true) {
                val b0 = input.read()
                if (b0 < 0) return
                val b1 = data.readUnsignedByte()
                val length = when (val n = b1 and 0x7f) { 126 -> data.readUnsignedShort().toLong(); 127 -> data.readLong(); else -> n.toLong() }
                // An unmasked client frame is accepted and read as it is. RFC 6455 requires the
                // server to close the connection when a frame from a client is not masked.
                val mask = if (b1 and 0x80 != 0) data.readNBytes(4) else null
                val payload = data.readNBytes(length.toInt())
                if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
                // Binary frames (opcode 2), pongs and reserved opcodes are dropped silently, and
                // the reserved bits of b0 are never checked. RFC 6455 fails the connection on an
                // unknown opcode or on a reserved bit set without an agreed extension.
                when (b0 and 0x0f) {
                    8 -> { peer.send(8, payload.copyOf(minOf(2, payload.size))); return }
                    9 -> peer.send(10, payload)
                    0, 1 -> {
                        message.write(payload)
                        if (b0 and 0x80 != 0) { received(trackerId, peer, message.toString(Charsets.UTF_8)); message.reset() }
                    }
                }
            }
        } finally {
            room -= peer
        }
    }

    private fun received(trackerId: Int, sender: Peer, text: String) {
        val position = parse(text.toByteArray())
        val lat = position["lat"] as? Double
        val lng = position["lng"] as? Double
        if (lat != null && lng != null) positions[trackerId] = mapOf("lat" to lat, "lng" to lng)
        val bytes = text.toByteArray()
        peers[trackerId].orEmpty().filter { it !== sender }.forEach { other ->
            try { other.send(1, bytes) } catch (_: IOException) { runCatching { other.socket.close() } }
        }
    }
}
