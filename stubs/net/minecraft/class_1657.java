// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1297 {
    /**
     * Position stays null here, unlike Minecraft.
     */
    public class_1657(class_1937 world, GameProfile profile) { super(world, null, profile.getId()); }
}
