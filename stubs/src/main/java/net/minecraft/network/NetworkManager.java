// Stand-in for Minecraft's NetworkManager; the host delivers packets in memory, so it carries nothing.
package net.minecraft.network;

public class NetworkManager {
}
