// Stand-in for Minecraft's Entity.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    public final class_1937 world;
    public final class_2338 pos;
    public final UUID uuid;

    public class_1297(class_1937 world, class_2338 pos, UUID uuid) { this.world = world; this.pos = pos; this.uuid = uuid; }
    /**
     * Always NORTH; Minecraft derives it from the yaw.
     */
    public class_2350 method_5735() { return class_2350.NORTH; }
}
