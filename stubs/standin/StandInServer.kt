// Stand-in for the app's server (update status, feedback) and the AI effect service, which can't be had
// here: a small HTTP server on 127.0.0.1 at a free port that computes each answer from the request.
// The AI effect answer for a picture is the request's first picture with its colours inverted; for the
// video types 5 and 9 it is the bytes received, as no video can be made here.
package standin

import com.cytaria.camera.anycolor.net.RetrofitClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

class StandInServer(private val newestVersion: Int = 2) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The feedback messages kept, in order. */
    val feedback = CopyOnWriteArrayList<JsonObject>()

    /** The AI effect requests received, in order. */
    val effects = CopyOnWriteArrayList<JsonObject>()

    val address get() = "http://127.0.0.1:${server.address.port}/"

    init {
        route("/app/update", ::update)
        route("/app/feedback", ::feedback)
        route("/ai/effect", ::effect)
    }

    /** Starts the server and points the servers' setting at it. */
    fun start() = apply {
        server.start()
        System.setProperty(RetrofitClient.SERVER_SETTING, address)
    }

    fun stop() = server.stop(0)

    private fun route(path: String, answer: (JsonObject) -> Map<String, Any?>) {
        server.createContext(path) { exchange ->
            val request = JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject
            val body = Gson().toJson(answer(request)).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    private fun ok(data: Any) = mapOf("code" to 200, "message" to "ok", "data" to data)

    private fun fail(message: String) = mapOf("code" to 400, "message" to message)

    private fun JsonObject.text(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    private fun update(request: JsonObject): Map<String, Any?> {
        val version = request.text("versionCode").toIntOrNull() ?: return fail("versionCode is missing")
        val newer = version < newestVersion
        return ok(mapOf("hasUpdate" to newer, "versionCode" to newestVersion, "url" to "${address}app/apk/$newestVersion"))
    }

    private fun feedback(request: JsonObject): Map<String, Any?> {
        if (request.text("content").isBlank()) return fail("content is missing")
        feedback.add(request)
        return ok("feedback ${feedback.size} received")
    }

    private fun effect(request: JsonObject): Map<String, Any?> {
        effects.add(request)
        val image = request.text("image")
        if (image.isEmpty()) return fail("image is missing")
        if (request.text("type") in setOf("5", "9")) return ok(image)
        val picture = ImageIO.read(Base64.getDecoder().decode(image).inputStream()) ?: return fail("image is not a picture")
        for (x in 0 until picture.width) for (y in 0 until picture.height) {
            picture.setRGB(x, y, picture.getRGB(x, y) xor 0xFFFFFF)
        }
        val out = ByteArrayOutputStream()
        ImageIO.write(picture, "png", out)
        return ok(Base64.getEncoder().encodeToString(out.toByteArray()))
    }
}
