// Stand-in for Minecraft's server-side player; its menus sync to its connected client player.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public int containerCounter;

    public ServerPlayer() {
        super(false);
        f_36095_.owner = this;
    }
}
