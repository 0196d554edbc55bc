/*
 * Stand-in for the web servers the app talks to (feeds, images, PDFs, the Twitter API): a small
 * HTTP server on 127.0.0.1. The app reaches it as its HTTP proxy (useAsProxy), so its http://
 * addresses stay as they are. A request for http://host/path gets the file <folder>/host/path,
 * 404 when the folder lacks it, unless a handler is routed for that host.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ContentHandler;
import java.net.ContentHandlerFactory;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StandInServer implements HttpHandler {

    private final File folder;
    private final HttpServer server;
    private final Map<String, HttpHandler> routes = new ConcurrentHashMap<>();

    private StandInServer(File folder, int port) throws IOException {
        this.folder = folder.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Serves the folder on a free port of 127.0.0.1. */
    public static StandInServer start(File folder) throws IOException {
        return new StandInServer(folder, 0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * Makes this JVM's http:// requests go through this server. URL.getContent() then gives the
     * response stream for every type, as on the device (the JVM would hand back an image object
     * for image/png, where the app casts to InputStream).
     */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        try {
            URLConnection.setContentHandlerFactory(new StreamContent());
        } catch (Error alreadySet) {
            // Set once per JVM; an earlier call (maybe from another test class loader) did it.
        }
    }

    /** Content of any type as the connection's stream. */
    private static final class StreamContent extends ContentHandler implements ContentHandlerFactory {
        @Override
        public ContentHandler createContentHandler(String mimetype) {
            return this;
        }

        @Override
        public Object getContent(URLConnection connection) throws IOException {
            return connection.getInputStream();
        }
    }

    /** Requests for this host go to the handler instead of the folder. */
    public void route(String host, HttpHandler handler) {
        routes.put(host.toLowerCase(), handler);
    }

    /** Stops serving, and stops being this JVM's proxy. */
    public void stop() {
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
            HttpHandler route = routes.get(host);
            if (route != null) {
                route.handle(exchange);
            } else {
                serveFile(exchange, new File(new File(folder, host), uri.getPath()));
            }
        } finally {
            exchange.close();
        }
    }

    private void serveFile(HttpExchange exchange, File file) throws IOException {
        boolean get = exchange.getRequestMethod().equals("GET");
        if (!file.isFile() || !(get || exchange.getRequestMethod().equals("HEAD"))) {
            byte[] body = "Not found\n".getBytes("UTF-8");
            exchange.sendResponseHeaders(404, body.length);
            exchange.getResponseBody().write(body);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        try (InputStream in = new BufferedInputStream(Files.newInputStream(file.toPath()))) {
            if (type == null) {
                type = URLConnection.guessContentTypeFromStream(in);
            }
            exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            exchange.sendResponseHeaders(200, get ? file.length() : -1);
            if (get) {
                in.transferTo(exchange.getResponseBody());
            }
        }
    }

    /**
     * Standalone, with the Twitter stand-in routed as the app has it: java standin.StandInServer
     * FOLDER [PORT]; then use 127.0.0.1:PORT as the HTTP proxy.
     */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: StandInServer FOLDER [PORT]");
            System.exit(2);
        }
        StandInServer server = new StandInServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        server.route("api.twitter.com", new TwitterStandIn(server.folder));
        System.out.println("Serving " + server.folder + " as HTTP proxy on 127.0.0.1:" + server.port());
    }
}
