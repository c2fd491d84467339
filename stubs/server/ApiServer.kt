// Stand-in for the app's API server (not part of this project): on loopback, it answers each endpoint from
// JSON data (stubs/sample.json is a sample) and keeps what is sent, so that later reads return it.
package server

import com.google.gson.*
import com.sun.net.httpserver.HttpServer
import java.net.*
import java.text.SimpleDateFormat
import java.util.Date

object ApiServer {
    lateinit var data: JsonObject
    private var server: HttpServer? = null

    @JvmStatic @Synchronized
    fun start(json: String) {
        data = JsonParser.parseString(json).asJsonObject
        server = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val form = String(exchange.requestBody.readBytes()).split("&").filter { "=" in it }
                    .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
                val reply = answer(exchange.requestURI.path.substring(1), form)
                val body = JsonObject().apply {
                    addProperty("code", if (reply == null) 0 else 1)
                    addProperty("msg", if (reply == null) "没有数据" else "成功")
                    add("data", reply)
                }.toString().toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
            System.setProperty("api.url", "http://127.0.0.1:${address.port}/")
        }
    }

    @Synchronized
    private fun answer(endpoint: String, form: Map<String, String>): JsonElement? {
        val read = mapOf("lawcase_send" to "lawcase_chat", "questions_add" to "questions_index", "user_auth" to "user_info")[endpoint]
        val id = form["law_case_id"] ?: form["id"]
        val value = data[read ?: endpoint]?.let { if (id == null) it else it.asJsonObject[id] }
        if (value == null || read == null) return value
        val user = data["user_info"].asJsonArray[0].asJsonObject
        if (endpoint == "user_auth") {
            user.addProperty("realname", form["realname"])
            user.addProperty("verify_status", "1")
        } else value.asJsonArray.add(JsonObject().apply {
            addProperty("content", form["content"])
            addProperty("create_time", SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date()))
            add("profile", user["profile"])
            addProperty("type", "1")
        })
        return JsonArray()
    }
}
