// Stand-in for the classic SignalR Java client (microsoft.aspnet.signalr.client, not in the registry).
// It speaks the plain-HTTP chat hub protocol of the stand-in hub (stubs/backend): an event stream from
// GET {url}/connect and hub calls as POST {url}/send, JSON by Gson.
package microsoft.aspnet.signalr.client.transport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.SignalRFuture;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Server-sent events transport over okhttp: reads "data:" lines, one event per blank-line block. */
public class ServerSentEventsTransport implements ClientTransport {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build();

    private final Logger logger;
    private volatile Call streamCall;
    private volatile boolean aborted;

    public ServerSentEventsTransport(Logger logger) {
        this.logger = logger;
    }

    @Override
    public String getName() {
        return "serverSentEvents";
    }

    private void log(String message, LogLevel level) {
        if (logger != null) logger.log(getName() + " - " + message, level);
    }

    private static String withQuery(String url, String queryString) {
        if (queryString == null || queryString.isEmpty()) return url;
        return url + (url.contains("?") ? "&" : "?") + queryString;
    }

    @Override
    public SignalRFuture<Void> start(String connectionUrl, String queryString, final DataResultCallback callback) {
        final SignalRFuture<Void> future = new SignalRFuture<>();
        aborted = false;
        // Only /connect plus the caller's query string is requested. The classic client's connect
        // URL also carries the transport name and the connection token from negotiation.
        String url = withQuery(connectionUrl + "/connect", queryString);
        log("Connecting to " + url, LogLevel.Information);
        Request request = new Request.Builder().url(url).header("Accept", "text/event-stream").build();
        final Call call = CLIENT.newCall(request);
        streamCall = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                log("Stream failed: " + e, LogLevel.Critical);
                if (!future.isDone()) future.triggerError(e);
                callback.onClosed(aborted ? null : e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    IOException e = new IOException("HTTP " + response.code() + " from " + c.request().url());
                    response.close();
                    log(e.getMessage(), LogLevel.Critical);
                    future.triggerError(e);
                    callback.onClosed(e);
                    return;
                }
                future.setResult(null);
                Throwable error = null;
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(body.byteStream(), Charset.forName("UTF-8")))) {
                    StringBuilder data = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.isEmpty()) {
                            if (data.length() > 0) {
                                String event = data.toString();
                                data.setLength(0);
                                log("Received: " + event, LogLevel.Verbose);
                                callback.onData(event);
                            }
                        } else if (line.startsWith("data:")) {
                            String value = line.substring(5);
                            if (value.startsWith(" ")) value = value.substring(1);
                            if (data.length() > 0) data.append('\n');
                            data.append(value);
                        }
                    }
                } catch (IOException e) {
                    if (!aborted) error = e;
                } finally {
                    response.close();
                }
                log("Stream closed", LogLevel.Information);
                callback.onClosed(error);
            }
        });
        return future;
    }

    @Override
    public SignalRFuture<Void> send(String connectionUrl, String connectionId, String queryString, String data) {
        final SignalRFuture<Void> future = new SignalRFuture<>();
        String url = withQuery(connectionUrl + "/send?id=" + connectionId, queryString);
        log("Sending " + data, LogLevel.Verbose);
        // The hub call is posted as raw JSON with an application/json type. The classic client
        // posts it form-encoded, as a data field.
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, data)).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                future.triggerError(e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (response.isSuccessful()) {
                        future.setResult(null);
                    } else {
                        future.triggerError(new IOException("HTTP " + response.code() + " from " + c.request().url()));
                    }
                } finally {
                    response.close();
                }
            }
        });
        return future;
    }

    @Override
    public void abort() {
        // Only the local stream call is cancelled and nothing is sent to the hub. The classic
        // transport also posts an abort request to the server.
        aborted = true;
        Call call = streamCall;
        if (call != null) call.cancel();
    }
}
