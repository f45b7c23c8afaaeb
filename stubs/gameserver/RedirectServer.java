// Stand-in for the game's redirect server behind http://gameserver.example/game/app/redirect.php
// (a game's server, not rebuilt here). It listens on 127.0.0.1:80 (root only) and answers the app_id it was
// started with by its game server's gameserver_ip and gameserver_port; any other app_id gets an object without them.
package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class RedirectServer {
	public static HttpServer start(String appId, String ip, String port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/game/app/redirect.php", exchange -> {
			String query = "&" + exchange.getRequestURI().getQuery() + "&";
			String json = query.contains("&app_id=" + appId + "&")
					? "{\"gameserver_ip\":\"" + ip + "\",\"gameserver_port\":\"" + port + "\"}" : "{}";
			byte[] body = json.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}
}
