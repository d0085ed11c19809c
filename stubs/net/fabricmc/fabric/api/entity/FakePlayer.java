// Stand-in for Fabric API's FakePlayer.
package net.fabricmc.fabric.api.entity;

import com.mojang.authlib.GameProfile;
import net.minecraft.*;

public class FakePlayer extends class_3222 {
    private FakePlayer(class_3218 world, GameProfile profile) { super(world, profile); }
    /**
     * Makes a new player each call; Fabric API reuses one per world and profile.
     */
    public static FakePlayer get(class_3218 world, GameProfile profile) { return new FakePlayer(world, profile); }
}
