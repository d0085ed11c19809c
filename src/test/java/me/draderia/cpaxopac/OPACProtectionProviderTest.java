/*
 * Tests the protection provider that the mod's initializer registers under cpaxopac:opac,
 * answering from the claims API kept per server. JUnit 4 builds a new instance for every test, so
 * each one gets its own server and therefore its own claims, with the owner holding overworld
 * chunk (0, 0). Tests then add claims, an online player or an option change and check the
 * provider's answers before and after.
 */
package me.draderia.cpaxopac;

import static org.junit.Assert.*;

import com.mojang.authlib.GameProfile;
import eu.pb4.common.protection.api.*;
import java.util.UUID;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.Test;
import xaero.pac.common.server.api.OpenPACServerAPI;
import xaero.pac.common.server.player.config.api.PlayerConfigOptions;

public class OPACProtectionProviderTest {
    final MinecraftServer server = new MinecraftServer();
    final OpenPACServerAPI claims = OpenPACServerAPI.get(server);
    final class_2960 overworld = new class_2960("minecraft", "overworld");
    final class_3218 world = new class_3218(server, new class_5321(overworld));
    final GameProfile owner = new GameProfile(new UUID(0, 1), "owner"), other = new GameProfile(new UUID(0, 2), "other");
    /**
     * claimed (5, 64, 5) is in chunk (0, 0); wild at x -1 is in chunk (-1, 0), since -1 >> 4 is
     * -1, and no test claims that chunk.
     */
    final class_2338 claimed = new class_2338(5, 64, 5), wild = new class_2338(-1, 64, 5);
    final ProtectionProvider provider;

    public OPACProtectionProviderTest() {
        // Registration must happen before the lookup on the next line, or provider is null.
        new cpaXopac().onInitialize();
        provider = CommonProtection.getProvider(new class_2960("cpaxopac", "opac"));
        claims.claim(overworld, new class_1923(0, 0), owner.getId());
    }

    @Test
    public void loadRegistersTheModJsonEntrypointsProvider() throws Exception {
        // The registered provider must be the instance getInstance returns, and the mod JSON must
        // name this initializer as its main entrypoint, the text the example host parses.
        assertSame(OPACProtectionProvider.getInstance(), provider);
        var modJson = new String(getClass().getResourceAsStream("/fabric.mod.json").readAllBytes());
        assertTrue(modJson.contains("\"main\": [\"me.draderia.cpaxopac.cpaXopac\"]"));
    }

    @Test
    public void positionIsProtectedOnlyInAClaimOfItsServerWorld() {
        assertTrue(provider.isProtected(world, claimed));
        // A server world under another dimension key has no claims, so the same position is open.
        assertFalse(provider.isProtected(new class_3218(server, new class_5321(new class_2960("minecraft", "nether"))), claimed));
        // Same key as the overworld but a plain world, not a server world, so it must not count as
        // protected.
        assertFalse(provider.isProtected(new class_1937(server, world.method_27983()), claimed));
    }

    @Test
    public void areaIsProtectedWhenItCoversAClaimedChunk() {
        // Spans x -16 to 0; 0 >> 4 is 0, the claimed chunk, yet the test expects no protection, so
        // a box ending exactly at x 0 must not count as covering chunk 0.
        assertFalse(provider.isAreaProtected(world, new class_238(-16, 0, 0, 0, 9, 8)));
        // Chunk (-1, -1) covers x and z -16 to -1, and the next box lies wholly inside it.
        claims.claim(overworld, new class_1923(-1, -1), other.getId());
        assertTrue(provider.isAreaProtected(world, new class_238(-10, 0, -10, -2, 9, -2)));
    }

    /**
     * Expects one answer for all five block and entity actions at pos, using an entity with no
     * UUID.
     */
    void assertActions(boolean allowed, GameProfile profile, class_2338 pos) {
        var entity = new class_1297(world, pos, null);
        assertEquals(allowed, provider.canBreakBlock(world, pos, profile, null));
        assertEquals(allowed, provider.canInteractBlock(world, pos, profile, null));
        assertEquals(allowed, provider.canPlaceBlock(world, pos, profile, null));
        assertEquals(allowed, provider.canInteractEntity(world, entity, profile, null));
        assertEquals(allowed, provider.canDamageEntity(world, entity, profile, null));
    }

    @Test
    public void blockAndEntityActionsInAClaimAreTheOwnersOnly() {
        assertActions(true, owner, claimed);
        // Puts the owner in the player list so the next check covers an online owner as well as
        // the offline one.
        server.method_3760().put(owner.getId(), new class_3222(world, owner));
        assertActions(true, owner, claimed);
        assertActions(false, other, claimed);
        assertActions(false, ProtectionProvider.UNKNOWN, claimed);
        // Outside any claim a stranger may do everything.
        assertActions(true, other, wild);
    }

    @Test
    public void explosionIsRefusedOnlyWhereBothProtectionsAreOn() {
        // The claims API turns every option on for a player until one is removed, so both
        // protections are on and a stranger's explosion is refused.
        assertFalse(provider.canExplodeBlock(world, claimed, null, other, null));
        // Turning off only the explosion option is enough to allow it.
        claims.getOptionsOn(owner.getId()).remove(PlayerConfigOptions.PROTECT_CLAIMED_CHUNKS_BLOCKS_FROM_EXPLOSIONS);
        assertTrue(provider.canExplodeBlock(world, claimed, null, other, null));
    }
}
