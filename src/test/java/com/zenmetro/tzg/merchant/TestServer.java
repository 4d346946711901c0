/*
 * Gives each test a local HTTP endpoint and two looper helpers. The server binds to a free port,
 * records what the app sends and replies with one JSON text. waitFor lets the main looper run
 * until the app's IO results arrive, and binding() fetches a screen's data binding.
 */
package com.zenmetro.tzg.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's server for one test, on this machine: the app keeps its base URL and reaches it through
 * the JVM's http proxy settings. Each request is recorded as "URI BODY" and answered with {@link #answer}.
 */
class TestServer implements AutoCloseable {
    /**
     * The handler runs on the server's own thread while the test thread reads these and sets the
     * reply, hence the copy-on-write list and the volatile field.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();
    volatile String answer = "{\"code\":\"200\",\"message\":\"ok\"}";
    private final HttpServer mServer;

    TestServer() throws IOException {
        // Port 0 lets the system pick a free port; backlog 0 keeps the system default.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestURI() + " " + body);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The length is the UTF-8 byte count, not the character count: each Chinese character
            // in a reply takes three bytes.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        mServer.start();
        // These proxy properties are JVM-wide, so the newest server takes all traffic; close()
        // leaves them pointing at the stopped port.
        proxyTo(mServer.getAddress().getPort());
    }

    static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @Override
    public void close() {
        mServer.stop(0);
    }

    /** Runs the main looper until the condition holds, as the app waits for its IO thread. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is tried at least once, after each idle, and then every 10 ms until 10
        // seconds have passed.
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T binding(Activity activity) {
        // The cast is unchecked: asking for the wrong binding type fails with ClassCastException
        // in the caller.
        return (T) DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }
}
