// Stand-in for the classic SignalR Java client (microsoft.aspnet.signalr.client, not in the registry).
// It speaks the plain-HTTP chat hub protocol of the stand-in hub (stubs/backend): an event stream from
// GET {url}/connect and hub calls as POST {url}/send, JSON by Gson.
package microsoft.aspnet.signalr.client.transport;

import microsoft.aspnet.signalr.client.SignalRFuture;

/** Carries the connection's traffic. */
public interface ClientTransport {
    String getName();

    /**
     * Opens the event stream at {connectionUrl}/connect?{queryString}; each event's data goes to
     * the callback. The future completes when the stream answers, and fails if it cannot open.
     */
    SignalRFuture<Void> start(String connectionUrl, String queryString, DataResultCallback callback);

    /** POSTs data to {connectionUrl}/send?id={connectionId}&{queryString}; completes on a 2xx answer. */
    SignalRFuture<Void> send(String connectionUrl, String connectionId, String queryString, String data);

    /** Closes the event stream. */
    void abort();

    interface DataResultCallback {
        void onData(String data);

        /** The stream ended (error is null) or broke (error set). */
        void onClosed(Throwable error);
    }
}
