// Replacement for Open Parties and Claims' player config.
package xaero.pac.common.server.player.config.api;

public interface IPlayerConfigAPI {
    Boolean getEffective(PlayerConfigOptions option);
}
