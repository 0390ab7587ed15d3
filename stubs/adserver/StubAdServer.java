// Stand-in for the SDK's ad server (not served here): a JDK HTTP server on 127.0.0.1 that prints every
// request it receives and answers /ad/data with the text of a data file, anything else with {"code":0}.
// Run: java adserver.StubAdServer <port> <data file>; it serves until it is killed.
package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class StubAdServer {

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]), args[1]);
	}

	public static HttpServer start(int port, String dataFile) throws IOException {
		String data = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			System.out.println(exchange.getRequestMethod() + " " + path + " " + body);
			System.out.flush();
			byte[] answer = ("/ad/data".equals(path) ? data : "{\"code\":0}").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		return server;
	}
}
