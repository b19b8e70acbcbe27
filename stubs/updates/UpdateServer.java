// Stands in for the update server at updates.example.
package updates;

import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

public class UpdateServer {
	public static void main(String[] args) throws Exception {
		byte[] latest = args[1].getBytes();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/x/update", exchange -> {
			exchange.sendResponseHeaders(200, latest.length);
			exchange.getResponseBody().write(latest);
			exchange.close();
		});
		server.start();
	}
}
