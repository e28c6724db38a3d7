// Stand-in for the reports' server, which can't be had here: answers on this machine with the vehicles and the two trip
// summaries, computed from the trips in trips.csv (each dated daysAgo before the server started).
package server

import com.sun.net.httpserver.HttpServer
import org.json.*
import java.io.File
import java.net.InetSocketAddress

object ReportServer {
    private val columns = mapOf("/tripSummary" to listOf("distance" to "Distance (km)", "duration" to "Duration (min)"),
        "/temperatureTripSummary" to listOf("minTemp" to "Min. temperature", "maxTemp" to "Max. temperature"))

    fun start(port: Int): HttpServer {
        // vehicleId, vehicle, tripCalculation, daysAgo, minutes, km, minTemp, maxTemp
        val trips = File("stubs/server/trips.csv").readLines().drop(1).map { it.split(",") }
        val now = System.currentTimeMillis()
        return HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
            createContext("/") { exchange ->
                val path = exchange.requestURI.path
                val query = exchange.requestURI.query.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
                val answer = if (path == "/vehicles") JSONArray(trips.distinctBy { it[0] }.map { JSONObject().put("id", it[0]).put("name", it[1]) }) else {
                    val ids = query["vehicleIds"].orEmpty().split(",") - setOf("", "0")
                    val range = query.getValue("from").toLong()..query.getValue("to").toLong()
                    val chosen = trips.filter { (ids.isEmpty() || it[0] in ids) && it[2] == query["tripCalculation"] && now - it[3].toLong() * 86400000 in range }
                    JSONObject().put("headers", JSONArray((listOf("trips" to "Trips") + columns.getValue(path)).map { JSONObject().put("id", it.first).put("name", it.second) }))
                        .put("rows", JSONArray(chosen.groupBy { it[0] }.map { (id, list) ->
                            JSONObject().put("vehicleId", id).put("vehicleNumber", list[0][1]).put("trips", list.size).put("duration", list.sumOf { it[4].toInt() })
                                .put("distance", list.sumOf { it[5].toInt() }).put("minTemp", list.minOf { it[6].toInt() }).put("maxTemp", list.maxOf { it[7].toInt() })
                        }))
                }
                val body = answer.toString().toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
    }
}
