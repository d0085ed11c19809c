// Does the host's part: loads the mod as the Fabric loader does, then asks its provider each job.
import com.mojang.authlib.GameProfile;
import eu.pb4.common.protection.api.CommonProtection;
import java.util.UUID;
import net.fabricmc.api.ModInitializer;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import xaero.pac.common.server.api.OpenPACServerAPI;

public class Example {
    public static void main(String[] args) throws Exception {
        // Reads fabric.mod.json from the classpath root as text; if that resource is absent the
        // stream is null and the read throws.
        var modJson = new String(ClassLoader.getSystemResourceAsStream("fabric.mod.json").readAllBytes());
        // Takes the text between "main": [" and the next quote, so "main":
        // ["me.draderia.cpaxopac.cpaXopac"] gives that class name; only the first main entry is
        // read, the spacing must match exactly, and a JSON without that key throws an index error.
        var entrypoint = modJson.split("\"main\": \\[\"")[1].split("\"")[0];
        ((ModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitialize();
        var out = System.out;
        // Gives null if nothing was registered under this id, and then every call below throws.
        var provider = CommonProtection.getProvider(new class_2960("cpaxopac", "opac"));
        out.println("load: " + entrypoint + " -> " + provider);

        var server = new MinecraftServer();
        var overworld = new class_2960("minecraft", "overworld");
        var world = new class_3218(server, new class_5321(overworld));
        var owner = new GameProfile(new UUID(0, 1), "owner");
        var other = new GameProfile(new UUID(0, 2), "other");
        // Claims overworld chunk (0, 0), blocks x and z 0 to 15, for the owner; the world was
        // built with the same identifier as its key, so the lookups below find this claim.
        OpenPACServerAPI.get(server).claim(overworld, new class_1923(0, 0), owner.getId());
        // 5 >> 4 is 0 on both x and z, so this block lies in the claimed chunk.
        var pos = new class_2338(5, 64, 5);
        // An entity with no UUID standing on that block.
        var sheep = new class_1297(world, pos, null);
        out.println("isProtected: " + provider.isProtected(world, pos));
        // This box spans x 16 to 40, chunks 1 and 2, so it does not reach the claimed chunk 0.
        out.println("isAreaProtected: " + provider.isAreaProtected(world, new class_238(16, 0, 0, 40, 9, 9)));
        out.println("canBreakBlock, other: " + provider.canBreakBlock(world, pos, other, null));
        out.println("canInteractBlock, owner: " + provider.canInteractBlock(world, pos, owner, null));
        out.println("canPlaceBlock, other: " + provider.canPlaceBlock(world, pos, other, null));
        // Passes no explosion and no player; only the position and profile are given.
        out.println("canExplodeBlock: " + provider.canExplodeBlock(world, pos, null, other, null));
        out.println("canInteractEntity, owner: " + provider.canInteractEntity(world, sheep, owner, null));
        out.println("canDamageEntity, other: " + provider.canDamageEntity(world, sheep, other, null));
    }
}
