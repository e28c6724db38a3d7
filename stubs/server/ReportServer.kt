// Stand-in for the reports' server: answers on this machine, in lines of tab-separated fields, with the vehicles and the
// two trip summaries computed from trips.csv, whose trips are dated daysAgo before the server started.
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
                    val chosen = trips.filter { (ids.isEmpty() || it[0] in ids) && it[2] == query["tripCalculation"] && now - it[3].toLong() * 86400000 in range }
                    val temperature = path == "/temperatureTripSummary"
                    val header = if (temperature) "minTemp:Min °C\tmaxTemp:Max °C" else "km:Km\tminutes:Minutes"
                    listOf(listOf("trips:Trips\t$header")) + chosen.groupBy { it[0] }.map { (id, list) ->
                        val values = if (temperature) listOf(list.minOf { it[6].toInt() }, list.maxOf { it[7].toInt() })
                        else listOf(list.sumOf { it[5].toInt() }, list.sumOf { it[4].toInt() })
                        listOf(id, list[0][1], "${list.size}") + values.map { "$it" }
                    }
                }
                val body = lines.joinToString("\n") { it.joinToString("\t") }.toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
    }
}
