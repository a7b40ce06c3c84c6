// Stand-in for the classic SignalR Java client (microsoft.aspnet.signalr.client, not in the registry).
// It speaks the plain-HTTP chat hub protocol of the stand-in hub (stubs/backend): an event stream from
// GET {url}/connect and hub calls as POST {url}/send, JSON by Gson.
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import microsoft.aspnet.signalr.client.SignalRFuture;

/** Proxy for one hub: subscribes to its events and invokes its methods. */
public class HubProxy {
    private final HubConnection connection;
    private final String hubName;
    private final Gson gson = new Gson();
    private final Map<String, List<Subscription>> subscriptions = new ConcurrentHashMap<>();

    HubProxy(HubConnection connection, String hubName) {
        this.connection = connection;
        this.hubName = hubName;
    }

    public String getHubName() {
        return hubName;
    }

    /** Calls handler with the event's first argument, parsed by Gson into parameter1. */
    public <E1> void on(String eventName, final SubscriptionHandler1<E1> handler, final Class<E1> parameter1) {
        String key = eventName.toLowerCase(Locale.US);
        List<Subscription> list = subscriptions.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subscriptions.put(key, list);
        }
        list.add(new Subscription() {
            @Override
            public void onReceived(JsonElement[] args) {
                E1 value = args.length > 0 ? gson.fromJson(args[0], parameter1) : null;
                handler.run(value);
            }
        });
    }

    /** Invokes a hub method; the future completes when the hub answers the POST. */
    public SignalRFuture<Void> invoke(String method, Object... args) {
        JsonObject message = new JsonObject();
        message.addProperty("H", hubName);
        message.addProperty("M", method);
        JsonArray array = new JsonArray();
        if (args != null) {
            for (Object arg : args) array.add(gson.toJsonTree(arg));
        }
        message.add("A", array);
        return connection.send(gson.toJson(message));
    }

    void invokeEvent(String eventName, JsonElement[] args) {
        List<Subscription> list = subscriptions.get(eventName.toLowerCase(Locale.US));
        if (list == null) return;
        for (Subscription subscription : new ArrayList<>(list)) subscription.onReceived(args);
    }

    private interface Subscription {
        void onReceived(JsonElement[] args);
    }
}
