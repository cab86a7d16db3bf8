/*
 * Stand-in for the probe-report server: a small HTTP collector on this machine. It receives the
 * reports that net.alletec.ReportSender posts to /report, keeps them and prints each one.
 * Start: java -cp target/classes net.alletec.collector.ReportCollector [port]   (default 8780)
 */
package net.alletec.collector;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportCollector {
    public final List<String> reports = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public ReportCollector(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/report", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                String report = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                reports.add(report);
                System.out.println("report: " + report);
            }
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
    }

    public ReportCollector start() {
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ReportCollector collector = new ReportCollector(args.length > 0 ? Integer.parseInt(args[0]) : 8780).start();
        System.out.println("collecting reports on http://127.0.0.1:" + collector.port() + "/report");
    }
}
