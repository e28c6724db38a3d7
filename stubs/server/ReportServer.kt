// Stand-in for the reports' server: answers on this machine, in lines of tab-separated fields, with the vehicles or with
// "id:name" headers and a row a vehicle summing its trips in trips.csv (each dated daysAgo before the server started)
package server

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

object ReportServer {
    fun start(port: Int): HttpServer {
        val trips = File("stubs/server/trips.csv").readLines().drop(1).map { it.split(",") }
        val now = System.currentTimeMillis()
        return HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
            createContext("/") { exchange ->
                val path = exchange.requestURI.path
                val query = exchange.requestURI.query.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
                val lines = if (path == "/vehicles") trips.distinctBy { it[0] }.map { it.take(2) } else {
                    val ids = query["vehicleIds"].orEmpty().split(",") - setOf("", "0")
                    val range = query.getValue("from").toLong()..query.getValue("to").toLong()
                    val chosen = trips.filter { (ids.isEmpty() || it[0] in ids) && it[2] == query["calculation"] && now - it[3].toLong() * 86400000 in range }
                    val temperature = path == "/temperatureTripSummary"
                    listOf(listOf("trips:Trips", if (temperature) "minTemp:Min °C\tmaxTemp:Max °C" else "km:Km\tminutes:Minutes")) +
                        chosen.groupBy { it[0] }.map { (id, list) ->
                            val column = { i: Int -> list.map { it[i].toInt() } }
                            listOf(id, list[0][1], list.size, if (temperature) column(6).min() else column(5).sum(), if (temperature) column(7).max() else column(4).sum()).map { "$it" }
                        }
                }
                val body = lines.joinToString("\n") { it.joinToString("\t") }.toByteArray()
                exchange.sendResponseHeaders(200, 0)
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
    }
}
