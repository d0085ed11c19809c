// Replacement for Open Parties and Claims' config options.
package xaero.pac.common.server.player.config.api;

public enum PlayerConfigOptions {
    PROTECT_CLAIMED_CHUNKS, PROTECT_CLAIMED_CHUNKS_BLOCKS_FROM_EXPLOSIONS
}
