// Stand-in of the SDK's sign-in and billing back end, which can't be had: this part sends the
// code's https requests to the local stand-in server (BackendServer) instead of the real hosts.
package standin.server;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import javax.net.ssl.HttpsURLConnection;

/**
 * Installs, once per JVM, a URL handler for "https" that opens http://127.0.0.1:port with the same
 * path and query. The result is a plain HttpURLConnection, so the code's casts work. The original
 * host travels in the request header {@link #HOST_HEADER}. Other protocols keep the JDK handlers.
 */
public final class LocalHttps {
    /** Request header carrying the host the code asked for. */
    public static final String HOST_HEADER = "X-Standin-Host";
    /** The port lives in a system property so that copies of this class in other class loaders share it. */
    private static final String PORT_PROPERTY = "standin.server.port";
    private static volatile boolean installed;

    private LocalHttps() {
    }

    public static synchronized void install(int port) {
        System.setProperty(PORT_PROPERTY, String.valueOf(port));
        if (installed) {
            return;
        }
        try {
            URL.setURLStreamHandlerFactory(p -> "https".equals(p) ? new Handler() : null);
        } catch (Error alreadySet) {
            // Set before, maybe by this class in another class loader; only ours gives plain http.
            try {
                if (new URL("https://127.0.0.1/").openConnection() instanceof HttpsURLConnection) {
                    throw alreadySet;
                }
            } catch (IOException e) {
                throw alreadySet;
            }
        }
        installed = true;
    }

    static final class Handler extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            return openConnection(u, Proxy.NO_PROXY);
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy proxy) throws IOException {
            int port = Integer.parseInt(System.getProperty(PORT_PROPERTY, "0"));
            String file = u.getFile().isEmpty() ? "/" : u.getFile();
            HttpURLConnection c = (HttpURLConnection) new URL("http", "127.0.0.1", port, file)
                    .openConnection(Proxy.NO_PROXY);
            c.setRequestProperty(HOST_HEADER, u.getHost());
            return c;
        }

        @Override
        protected int getDefaultPort() {
            return 443;
        }
    }
}
