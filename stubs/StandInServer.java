/*
 * A stand-in for the game's two web services, the ranking server and the more-apps server, which
 * are not part of this project. It answers the requests ScreenRanking and ScreenMoreApp send:
 *
 *   java stubs/StandInServer.java [port]
 *
 * It listens on 127.0.0.1 (port 8080 by default) and prints the -D settings that point the game
 * at it. Rankings are kept in memory only.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

	static final Path HOME = Path.of("stubs");

	/** Each device's latest name and highest score. */
	static final Map<String, String> names = new HashMap<>();
	static final Map<String, Integer> scores = new HashMap<>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/mobile/webservices/mainservice.php", StandInServer::ranking);
		server.createContext("/hsmoreapp", StandInServer::moreApps);
		server.createContext("/logo.png", exchange -> answer(exchange, 200, "image/png", Files.readAllBytes(HOME.resolve("logo.png"))));
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		System.out.println("Stand-in server on " + base + "; start the game with:");
		System.out.println("'-Dranking.url=" + base + "/mobile/webservices/mainservice.php' '-Dmoreapp.url=" + base
				+ "/hsmoreapp?os=android&type=xml&id=com.pririvia.ladybugwars.android'");
	}

	static void ranking(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		if (!"getranking".equals(query.get("action")) || query.get("deviceid") == null) {
			answer(exchange, 400, "text/plain", "unknown request".getBytes(StandardCharsets.UTF_8));
			return;
		}
		StringBuilder xml = new StringBuilder("<DATA><RANKING>");
		synchronized (scores) {
			String device = query.get("deviceid");
			int score = 0;
			try {
				score = Integer.parseInt(query.getOrDefault("score", "0"));
			} catch (NumberFormatException e) {
			}
			names.put(device, query.getOrDefault("name", ""));
			scores.merge(device, score, Math::max);
			List<String> devices = new ArrayList<>(scores.keySet());
			devices.sort((a, b) -> scores.get(b) - scores.get(a));
			for (String d : devices) {
				xml.append("<ROW><NAME>").append(escape(names.get(d))).append("</NAME><SCORE>").append(scores.get(d))
						.append("</SCORE></ROW>");
			}
		}
		xml.append("</RANKING></DATA>");
		answer(exchange, 200, "application/xml", xml.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** One app a line of moreapps.txt: name, description and store link, split by tabs. */
	static void moreApps(HttpExchange exchange) throws IOException {
		String logo = "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/logo.png";
		StringBuilder xml = new StringBuilder("<DATA><MOREAPP>");
		for (String line : Files.readAllLines(HOME.resolve("moreapps.txt"), StandardCharsets.UTF_8)) {
			String[] app = line.split("\t");
			if (app.length < 3) continue;
			xml.append("<APP><NAME>").append(escape(app[0])).append("</NAME><description>").append(escape(app[1]))
					.append("</description><logolink>").append(logo).append("</logolink><linkdown>").append(escape(app[2]))
					.append("</linkdown></APP>");
		}
		xml.append("</MOREAPP></DATA>");
		answer(exchange, 200, "application/xml", xml.toString().getBytes(StandardCharsets.UTF_8));
	}

	static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<>();
		if (raw == null) return query;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq < 0) continue;
			query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
					URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return query;
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}

	static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
