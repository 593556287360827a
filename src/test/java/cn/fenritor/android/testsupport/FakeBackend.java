package cn.fenritor.android.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.fenritor.android.index.VeApplication;

import com.tsy.sdk.myokhttp.MyOkHttp;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The backend as tests see it: a server on this machine that answers each service (the form field "service" that
 * RequestForJson sets) with the JSON a test gives. It is put into the running app in place of the client that
 * VeApplication builds, and that client's requests, whatever host they name, reach this server instead; so do the
 * requests that xUtils sends, through the JVM's HTTP proxy settings while the backend runs.
 */
public final class FakeBackend extends Dispatcher implements Closeable {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, Long> delays = new ConcurrentHashMap<>();
    /** The form fields of every request, in order. */
    public final List<Map<String, String>> calls = new CopyOnWriteArrayList<>();

    public static FakeBackend start() throws Exception {
        FakeBackend backend = new FakeBackend();
        backend.server.setDispatcher(backend);
        backend.server.start();
        final HttpUrl base = backend.server.url("/");
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(chain.request().url().newBuilder().scheme("http").host(base.host()).port(base.port()).build())
                        .build()))
                .build();
        Field field = VeApplication.class.getDeclaredField("mMyOkHttp");
        field.setAccessible(true);
        field.set(VeApplication.getInstance(), new MyOkHttp(client));
        // Requests that xUtils sends (HttpURLConnection) go to the same server, as to a proxy.
        System.setProperty("http.proxyHost", base.host());
        System.setProperty("http.proxyPort", String.valueOf(base.port()));
        return backend;
    }

    /** Answers the service with {"res": resJson}. */
    public FakeBackend answer(String service, String resJson) {
        answers.put(service, "{\"res\":" + resJson + "}");
        delays.remove(service);
        return this;
    }

    /** Answers the service as answer does, but its body arrives only after the milliseconds given, as over a slow network. */
    public FakeBackend answerSlowly(String service, String resJson, long millis) {
        answer(service, resJson);
        delays.put(service, millis);
        return this;
    }

    /** The form fields of the last call of the service, or null. */
    public Map<String, String> lastCall(String service) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (service.equals(calls.get(i).get("service"))) {
                return calls.get(i);
            }
        }
        return null;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        Map<String, String> form = new LinkedHashMap<>();
        try {
            for (String pair : request.getBody().readUtf8().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // A proxied request names the whole URL in its request line, which RecordedRequest.getPath() reduces to "/".
        String target = request.getRequestLine().split(" ")[1];
        form.put("path", target.startsWith("/") ? target : HttpUrl.get(target).encodedPath());
        calls.add(form);
        String body = answers.get(String.valueOf(form.get("service")));
        Long delay = delays.get(String.valueOf(form.get("service")));
        return body == null ? new MockResponse().setResponseCode(404)
                : new MockResponse().setBody(body).setBodyDelay(delay == null ? 0 : delay, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper, its clock moving on as time passes (delayed posts run), until the condition holds (answers arrive there from the network thread). */
    public static void waitUntil(Condition condition) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (!condition.holds()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until no request has reached the backend for 300 ms (at most 30 s), so that what was sent has been answered. */
    public void waitUntilQuiet() throws Exception {
        long start = System.nanoTime();
        long since = start;
        int seen = calls.size();
        while (System.nanoTime() - since < TimeUnit.MILLISECONDS.toNanos(300) && System.nanoTime() - start < TimeUnit.SECONDS.toNanos(30)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
            if (calls.size() != seen) {
                seen = calls.size();
                since = System.nanoTime();
            }
        }
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    @Override
    public void close() throws IOException {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }
}
