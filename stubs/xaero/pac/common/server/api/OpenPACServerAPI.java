// Replacement for Open Parties and Claims' server API; also its claims manager and chunk protection.
package xaero.pac.common.server.api;

import java.util.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import xaero.pac.common.claims.player.api.IPlayerChunkClaimAPI;
import xaero.pac.common.server.player.config.api.*;

public final class OpenPACServerAPI {
    private static final Map<MinecraftServer, OpenPACServerAPI> APIS = new HashMap<>();
    private final Map<List<Object>, IPlayerChunkClaimAPI> claims = new HashMap<>();
    private final Map<UUID, Set<PlayerConfigOptions>> optionsOn = new HashMap<>();

    public static OpenPACServerAPI get(MinecraftServer server) { return APIS.computeIfAbsent(server, s -> new OpenPACServerAPI()); }
    public OpenPACServerAPI getServerClaimsManager() { return this; }
    public OpenPACServerAPI getChunkProtection() { return this; }
    public void claim(class_2960 dimension, class_1923 chunk, UUID player) { claims.put(List.of(dimension, chunk), () -> player); }
    public IPlayerChunkClaimAPI get(class_2960 dimension, class_1923 chunk) { return claims.get(List.of(dimension, chunk)); }
    public IPlayerChunkClaimAPI get(class_2960 dimension, class_2338 pos) { return get(dimension, new class_1923(pos)); }

    // All on until the player turns one off.
    public Set<PlayerConfigOptions> getOptionsOn(UUID player) {
        return optionsOn.computeIfAbsent(player, p -> EnumSet.allOf(PlayerConfigOptions.class));
    }

    // With no claim, the wilderness config: protection off.
    public IPlayerConfigAPI getClaimConfig(IPlayerChunkClaimAPI claim) {
        return claim == null ? option -> false : getOptionsOn(claim.getPlayerId())::contains;
    }

    // True (= prevent) in a protected claim for all but its owner.
    public boolean onBlockInteraction(class_1297 entity, Object hand, Object stack, class_3218 world, class_2338 pos,
            class_2350 direction, boolean breaking, boolean messages) {
        return prevents(entity, world, pos);
    }

    public boolean onEntityPlaceBlock(class_1297 entity, class_3218 world, class_2338 pos) { return prevents(entity, world, pos); }

    public boolean onEntityInteraction(Object source, class_1297 entity, class_1297 target, Object stack, Object hand,
            boolean attack, boolean messages) {
        return prevents(entity, target.world, target.pos);
    }

    /**
     * Only the owner passes here; Open Parties and Claims also weighs party and ally settings
     * among other options.
     */
    private boolean prevents(class_1297 actor, class_1937 world, class_2338 pos) {
        var claim = get(world.method_27983().method_29177(), pos);
        return claim != null && getClaimConfig(claim).getEffective(PlayerConfigOptions.PROTECT_CLAIMED_CHUNKS)
                && (actor == null || !actor.uuid.equals(claim.getPlayerId()));
    }
}
