// Stand-in for Forge's Event (see README): what a bus posts.
package net.minecraftforge.eventbus.api;

/**
 * No cancelling or results here, unlike Forge.
 */
public class Event {
}
