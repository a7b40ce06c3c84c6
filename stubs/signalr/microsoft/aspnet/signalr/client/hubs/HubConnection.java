// Stand-in for the classic SignalR Java client (microsoft.aspnet.signalr.client, not in the registry).
// It speaks the plain-HTTP chat hub protocol of the stand-in hub (stubs/backend): an event stream from
// GET {url}/connect and hub calls as POST {url}/send, JSON by Gson.
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.InvalidStateException;
import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.StateChangedCallback;
import microsoft.aspnet.signalr.client.transport.ClientTransport;

/**
 * A connection to a SignalR endpoint with hubs. The first stream event carries the connection id
 * (the connection is then Connected); later events are hub calls {"H","M","A"} handed to the proxies.
 * When the stream ends or breaks the connection is Disconnected; it does not reconnect by itself.
 */
public class HubConnection {
    private final String url;
    private final String queryString;
    private final Logger logger;
    private final Map<String, HubProxy> hubs = new ConcurrentHashMap<>();
    private final CopyOnWriteArrayList<StateChangedCallback> stateChangedCallbacks = new CopyOnWriteArrayList<>();
    private final Object stateLock = new Object();
    private ConnectionState state = ConnectionState.Disconnected;
    private volatile String connectionId;
    private volatile ClientTransport transport;
    private volatile SignalRFuture<Void> connected;

    /**
     * With useDefaultUrl the "/signalr" path is added to url, unless url already ends with it.
     */
    public HubConnection(String url, String queryString, boolean useDefaultUrl, Logger logger) {
        String base = url;
        while (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        if (useDefaultUrl && !base.endsWith("/signalr")) base += "/signalr";
        this.url = base;
        this.queryString = queryString;
        this.logger = logger != null ? logger : new Logger() {
            @Override
            public void log(String message, LogLevel level) {
            }
        };
    }

    public Logger getLogger() {
        return logger;
    }

    public String getUrl() {
        return url;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public ConnectionState getState() {
        synchronized (stateLock) {
            return state;
        }
    }

    public HubProxy createHubProxy(String hubName) {
        if (getState() != ConnectionState.Disconnected) throw new InvalidStateException(getState());
        HubProxy proxy = new HubProxy(this, hubName);
        hubs.put(hubName.toLowerCase(Locale.US), proxy);
        return proxy;
    }

    public void stateChanged(StateChangedCallback callback) {
        stateChangedCallbacks.add(callback);
    }

    private boolean changeState(ConnectionState expected, ConnectionState newState) {
        ConnectionState old;
        synchronized (stateLock) {
            old = state;
            if (expected != null && old != expected) return false;
            if (old == newState) return false;
            state = newState;
        }
        logger.log("Connection state: " + old + " -> " + newState, LogLevel.Information);
        for (StateChangedCallback callback : stateChangedCallbacks) callback.stateChanged(old, newState);
        return true;
    }

    /** Opens the event stream; the future completes once the hub has sent the connection id. */
    public SignalRFuture<Void> start(final ClientTransport transport) {
        final SignalRFuture<Void> future = new SignalRFuture<>();
        if (!changeState(ConnectionState.Disconnected, ConnectionState.Connecting)) {
            future.triggerError(new InvalidStateException(getState()));
            return future;
        }
        this.transport = transport;
        this.connected = future;
        this.connectionId = null;
        // The stream is opened straight away, with no negotiate request and no connection token.
        // The classic SignalR client first negotiates with the hub and only then connects.
        SignalRFuture<Void> opened = transport.start(url, queryString, new ClientTransport.DataResultCallback() {
            @Override
            public void onData(String data) {
                if (HubConnection.this.transport == transport) onReceived(data);
            }

            @Override
            public void onClosed(Throwable error) {
                if (HubConnection.this.transport != transport) return;
                if (error != null) logger.log("Connection lost: " + error, LogLevel.Critical);
                disconnect();
                if (!future.isDone()) {
                    future.triggerError(error != null ? error : new IllegalStateException("Stream closed before connecting"));
                }
            }
        });
        opened.onError(new microsoft.aspnet.signalr.client.ErrorCallback() {
            @Override
            public void onError(Throwable error) {
                if (!future.isDone()) future.triggerError(error);
            }
        });
        return future;
    }

    private void onReceived(String data) {
        JsonElement element;
        try {
            element = new JsonParser().parse(data);
        } catch (RuntimeException e) {
            logger.log("Ignoring malformed event: " + data, LogLevel.Critical);
            return;
        }
        if (!element.isJsonObject()) return;
        JsonObject message = element.getAsJsonObject();
        if (connectionId == null) {
            if (message.has("id")) {
                connectionId = message.get("id").getAsString();
                if (changeState(ConnectionState.Connecting, ConnectionState.Connected)) {
                    SignalRFuture<Void> future = connected;
                    if (future != null) future.setResult(null);
                }
            }
            return;
        }
        if (!message.has("H") || !message.has("M")) return;
        HubProxy proxy = hubs.get(message.get("H").getAsString().toLowerCase(Locale.US));
        if (proxy == null) return;
        JsonElement[] args = new JsonElement[0];
        if (message.has("A") && message.get("A").isJsonArray()) {
            JsonArray array = message.getAsJsonArray("A");
            args = new JsonElement[array.size()];
            for (int i = 0; i < array.size(); i++) args[i] = array.get(i);
        }
        try {
            proxy.invokeEvent(message.get("M").getAsString(), args);
        } catch (RuntimeException e) {
            logger.log("Handler of " + message.get("M").getAsString() + " failed: " + e, LogLevel.Critical);
        }
    }

    SignalRFuture<Void> send(String data) {
        ClientTransport current = transport;
        if (getState() != ConnectionState.Connected || current == null) {
            SignalRFuture<Void> future = new SignalRFuture<>();
            future.triggerError(new InvalidStateException(getState()));
            return future;
        }
        return current.send(url, connectionId, queryString, data);
    }

    private void disconnect() {
        ClientTransport current = transport;
        transport = null;
        connectionId = null;
        if (current != null) current.abort();
        changeState(null, ConnectionState.Disconnected);
    }

    /** Closes the stream; the state becomes Disconnected. */
    public void stop() {
        SignalRFuture<Void> future = connected;
        disconnect();
        if (future != null && !future.isDone()) future.cancel(false);
    }
}
