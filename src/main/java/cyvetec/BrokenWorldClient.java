/*
 * Client-only Fabric initializer; the environment annotation marks it for the client side, not
 * dedicated servers.
 */
package cyvetec;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class BrokenWorldClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
