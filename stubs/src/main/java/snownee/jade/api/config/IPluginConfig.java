// Stand-in for Jade's IPluginConfig (see README): the player's Jade options; the host passes none.
package snownee.jade.api.config;

/**
 * Jade's IPluginConfig has option getters; this has none.
 */
public interface IPluginConfig {
}
