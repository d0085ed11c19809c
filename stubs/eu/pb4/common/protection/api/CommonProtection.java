// Replacement for Common Protection API's registry.
package eu.pb4.common.protection.api;

import java.util.*;
import net.minecraft.class_2960;

public final class CommonProtection {
    private static final Map<class_2960, ProtectionProvider> PROVIDERS = new HashMap<>();

    public static void register(class_2960 id, ProtectionProvider provider) { PROVIDERS.put(id, provider); }
    public static ProtectionProvider getProvider(class_2960 id) { return PROVIDERS.get(id); }
}
