// Replacement for Common Protection API's provider type.
package eu.pb4.common.protection.api;

import com.mojang.authlib.GameProfile;
import net.minecraft.*;

public interface ProtectionProvider {
    GameProfile UNKNOWN = new GameProfile(new java.util.UUID(0, 0), "[unknown]");

    boolean isProtected(class_1937 world, class_2338 pos);
    boolean isAreaProtected(class_1937 world, class_238 area);
    boolean canBreakBlock(class_1937 world, class_2338 pos, GameProfile profile, class_1657 player);
    boolean canInteractBlock(class_1937 world, class_2338 pos, GameProfile profile, class_1657 player);
    boolean canPlaceBlock(class_1937 world, class_2338 pos, GameProfile profile, class_1657 player);
    boolean canExplodeBlock(class_1937 world, class_2338 pos, class_1927 explosion, GameProfile profile, class_1657 player);
    boolean canInteractEntity(class_1937 world, class_1297 entity, GameProfile profile, class_1657 player);
    boolean canDamageEntity(class_1937 world, class_1297 entity, GameProfile profile, class_1657 player);
}
