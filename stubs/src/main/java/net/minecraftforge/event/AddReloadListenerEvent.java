// Stand-in for Forge's AddReloadListenerEvent (see README): posted when the server's data (re)loads.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

/**
 * No addListener here, unlike Forge.
 */
public class AddReloadListenerEvent extends Event {
}
