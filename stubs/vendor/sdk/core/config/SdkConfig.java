// Stand-in for the vendor SDK's core config: only the debug switch the app sets.
package vendor.sdk.core.config;

public class SdkConfig {
    private static boolean debugMode;

    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }
}
