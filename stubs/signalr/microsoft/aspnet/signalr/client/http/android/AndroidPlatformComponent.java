// Stand-in for the classic SignalR Java client (microsoft.aspnet.signalr.client, not in the registry).
// It speaks the plain-HTTP chat hub protocol of the stand-in hub (stubs/backend): an event stream from
// GET {url}/connect and hub calls as POST {url}/send, JSON by Gson.
package microsoft.aspnet.signalr.client.http.android;

import microsoft.aspnet.signalr.client.PlatformComponent;

public class AndroidPlatformComponent implements PlatformComponent {
    @Override
    public String getOSName() {
        return "android";
    }
}
