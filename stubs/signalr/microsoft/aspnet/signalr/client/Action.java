// Stand-in for the classic SignalR Java client (microsoft.aspnet.signalr.client, not in the registry).
// It speaks the plain-HTTP chat hub protocol of the stand-in hub (stubs/backend): an event stream from
// GET {url}/connect and hub calls as POST {url}/send, JSON by Gson.
package microsoft.aspnet.signalr.client;

public interface Action<E> {
    void run(E obj) throws Exception;
}
