// Stand-in for the classic SignalR Java client (microsoft.aspnet.signalr.client, not in the registry).
// It speaks the plain-HTTP chat hub protocol of the stand-in hub (stubs/backend): an event stream from
// GET {url}/connect and hub calls as POST {url}/send, JSON by Gson.
package microsoft.aspnet.signalr.client;

public final class Platform {
    private static PlatformComponent platformComponent;

    private Platform() {
    }

    public static void loadPlatformComponent(PlatformComponent component) {
        platformComponent = component;
    }

    /** Name of the loaded platform, "java" when none was loaded. */
    public static String getOSName() {
        return platformComponent != null ? platformComponent.getOSName() : "java";
    }
}
