// Stand-in for Minecraft's World.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1937 {
    private final MinecraftServer server;
    private final class_5321 key;

    public class_1937(MinecraftServer server, class_5321 key) { this.server = server; this.key = key; }
    /**
     * Any world here returns its server; Minecraft's client world returns null.
     */
    public MinecraftServer method_8503() { return server; }
    public class_5321 method_27983() { return key; }
}
