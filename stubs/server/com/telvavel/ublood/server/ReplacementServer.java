package com.telvavel.ublood.server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Replaces the app's remote servers for the tests and StartApp: one in-memory HTTP server on
 * 127.0.0.1 at a free port serving the app's own API (/api/v3/), CoWIN's public API (/api/v2/) and
 * the Google web APIs (/maps/api/). Started once per JVM, because urls/Constants reads the
 * addresses from system properties only once, when it loads.
 */
public class ReplacementServer {

    private static ReplacementServer shared;

    private final HttpServer server;
    private final AppApi app;
    private final CowinApi cowin;

    /** Starts the server the first time and points ublood.baseUrl, covinBaseUrl and mapsUrl at it. */
    public static synchronized ReplacementServer shared() {
        if (shared == null) {
            try {
                // The data files are found relative to the project root, mvn's working directory.
                shared = new ReplacementServer(new File("stubs/server/data"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return shared;
    }

    private ReplacementServer(File dataDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String root = "http://127.0.0.1:" + port() + "/";
        app = new AppApi(dataDir, root + "api/v3/");
        cowin = new CowinApi(dataDir);
        server.createContext("/api/v3/", app);
        server.createContext("/api/v2/", cowin);
        server.createContext("/maps/api/", new GoogleApi(dataDir));
        server.start();
        System.setProperty("ublood.baseUrl", root + "api/v3/");
        System.setProperty("ublood.covinBaseUrl", root + "api/v2/");
        System.setProperty("ublood.mapsUrl", root);
        System.out.println("[ReplacementServer] listening on " + root);
    }

    /** The OTP that the SMS to this phone would carry (the last one sent), or null. */
    public String lastOtp(String phone) {
        return app.lastOtp(phone);
    }

    /** The OTP that CoWIN's SMS to this mobile would carry, or null. */
    public String lastCowinOtp(String mobile) {
        return cowin.lastOtp(mobile);
    }

    public int port() {
        return server.getAddress().getPort();
    }
}
