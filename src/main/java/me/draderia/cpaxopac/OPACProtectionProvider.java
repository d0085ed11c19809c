/*
 * Answers the common protection API's questions about blocks, areas, explosions and entities by
 * asking the claims mod's server API for the level's server. Each check runs only on a server
 * level. For any other world, the area checks report unprotected and the permission checks allow
 * the action. When the caller passes no player, tryResolvePlayer turns the profile into an online
 * player, a fake player or null before the claims check runs. One shared instance is handed out by
 * getInstance and registered under id when the mod starts.
 */
package me.draderia.cpaxopac;

import com.mojang.authlib.GameProfile;

import eu.pb4.common.protection.api.ProtectionProvider;

import net.fabricmc.fabric.api.entity.FakePlayer;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

import xaero.pac.common.claims.player.api.IPlayerChunkClaimAPI;
import xaero.pac.common.server.api.OpenPACServerAPI;
import xaero.pac.common.server.player.config.api.IPlayerConfigAPI;
import xaero.pac.common.server.player.config.api.PlayerConfigOptions;

public class OPACProtectionProvider implements ProtectionProvider {

    /**
     * Key under which cpaXopac registers the provider, with namespace cpaxopac and path opac.
     */
    public static final class_2960 id = new class_2960("cpaxopac", "opac");
    private static OPACProtectionProvider instance = null;

    /**
     * Creates the shared provider on the first call and returns that same object on every later
     * call.
     */
    public static OPACProtectionProvider getInstance() {
        if (instance == null) {
            instance = new OPACProtectionProvider();
        }
        return instance;
    }

    @Override
    public boolean isProtected(class_1937 world, class_2338 blockPos) {
        if (world instanceof class_3218 serverLevel) {
            final var claimsManager = OpenPACServerAPI.get(serverLevel.method_8503()).getServerClaimsManager();
            // A block counts as protected when the claims manager holds any claim for its position
            // in this dimension, whoever owns it.
            return (claimsManager.get(serverLevel.method_27983().method_29177(), blockPos) != null);
        }
        else return false;
    }

    @Override
    public boolean isAreaProtected(class_1937 world, class_238 area) {
        if (world instanceof class_3218 serverLevel) {
            // Convert block coordinates of the box to the range of chunks it covers
            int minCX = (int) Math.floor(area.field_1323 / 16);
            int minCZ = (int) Math.floor(area.field_1321 / 16);
            // Lower bounds round down and upper bounds round up, and the loops stop before the
            // max. For a box from x=20 to x=40, minCX=floor(1.25)=1 and maxCX=ceil(2.5)=3, so
            // chunks 1 and 2 are checked.
            int maxCX = (int) Math.ceil(area.field_1320 / 16);
            int maxCZ = (int) Math.ceil(area.field_1324 / 16);
            for(int cX = minCX; cX < maxCX; cX++) {
                for(int cZ = minCZ; cZ < maxCZ; cZ++) {
                    final var claimsManager = OpenPACServerAPI.get(serverLevel.method_8503()).getServerClaimsManager();
                    // Returns on the first claimed chunk found. Only when no chunk in the range is
                    // claimed does the method fall through to false.
                    if(claimsManager.get(serverLevel.method_27983().method_29177(), new class_1923(cX, cZ)) != null)
                        return true;
                }
            }

            return false;
        }
        else return false;
    }

    @Override
    public boolean canBreakBlock(class_1937 level, class_2338 pos, GameProfile profile, @Nullable class_1657 player) {
        if (level instanceof class_3218 serverLevel) {
            if (player == null) {
                // If the profile is the unknown one, player stays null and the claims check
                // receives no player.
                player = tryResolvePlayer(serverLevel, profile);
            }
            // The result of onBlockInteraction is negated, so a true answer means breaking is
            // refused. The facing direction comes from the resolved player, or is null without
            // one. The true flag is the only argument that differs from canInteractBlock.
            return !OpenPACServerAPI.get(serverLevel.method_8503()).getChunkProtection().onBlockInteraction(player, null, null, serverLevel, pos, player == null ? null : player.method_5735(), true, false);
        }
        return true;
    }

    @Override
    public boolean canInteractBlock(class_1937 world, class_2338 pos, GameProfile profile, @Nullable class_1657 player) {
        if (world instanceof class_3218 serverLevel) {
            if (player == null) {
                 player = tryResolvePlayer(serverLevel, profile);
            }
            return !OpenPACServerAPI.get(serverLevel.method_8503()).getChunkProtection().onBlockInteraction(player, null, null, serverLevel, pos, player == null ? null : player.method_5735(), false, false);
        }
        return true;
    }

    @Override
    public boolean canPlaceBlock(class_1937 world, class_2338 pos, GameProfile profile, @Nullable class_1657 player) {
        if (world instanceof class_3218 serverLevel) {
            if (player == null) {
                player = tryResolvePlayer(serverLevel, profile);
            }
            // Placement uses its own claims call taking just the player, level and position, and
            // is negated like the others.
            return !OpenPACServerAPI.get(serverLevel.method_8503()).getChunkProtection().onEntityPlaceBlock(player, serverLevel, pos);
        }
        return true;
    }

    @Override
    public boolean canExplodeBlock(class_1937 world, class_2338 pos, class_1927 explosion, GameProfile profile, @Nullable class_1657 player) {
        if (world instanceof class_3218 serverLevel) {
            OpenPACServerAPI api = OpenPACServerAPI.get(serverLevel.method_8503());
            // Explosions consult the configuration that applies to the claim at this position
            // instead of any player, so profile and player go unused here.
            IPlayerChunkClaimAPI claim = api.getServerClaimsManager().get(serverLevel.method_27983().method_29177(), pos);
            IPlayerConfigAPI config = api.getChunkProtection().getClaimConfig(claim);
            // Both options must be in effect for the block to be shielded. With either one off,
            // the explosion may break it.
            if (config.getEffective(PlayerConfigOptions.PROTECT_CLAIMED_CHUNKS) &&
                    config.getEffective(PlayerConfigOptions.PROTECT_CLAIMED_CHUNKS_BLOCKS_FROM_EXPLOSIONS)) return false;
            return true;
        }
        return true;
    }

    @Override
    public boolean canInteractEntity(class_1937 world, class_1297 entity, GameProfile profile, @Nullable class_1657 player) {
        if (world instanceof class_3218 serverLevel) {
            if (player == null) {
                player = tryResolvePlayer(serverLevel, profile);
            }
            return !OpenPACServerAPI.get(serverLevel.method_8503()).getChunkProtection().onEntityInteraction(null, player, entity, null, null, false, false);
        }
        return true;
    }

    @Override
    public boolean canDamageEntity(class_1937 world, class_1297 entity, GameProfile profile, @Nullable class_1657 player) {
        if (world instanceof class_3218 serverLevel) {
            if (player == null) {
                player = tryResolvePlayer(serverLevel, profile);
            }
            // Same call as canInteractEntity, except the first flag is true, which separates
            // damage from plain interaction.
            return !OpenPACServerAPI.get(serverLevel.method_8503()).getChunkProtection().onEntityInteraction(null, player, entity, null, null, true, false);
        }
        return true;
    }

    // Online player for the profile if present, otherwise a fake player; null for the unknown profile
    private static class_1657 tryResolvePlayer(class_3218 level, GameProfile profile) {
        if (profile.equals(ProtectionProvider.UNKNOWN)) {
            return null;
        }
        var player = level.method_8503().method_3760().method_14602(profile.getId());
        if (player != null) {
            return player;
        }
        // An offline profile is still given a fake player, so the claims check has a player
        // carrying the profile's identity.
        return FakePlayer.get(level, profile);
    }
}
