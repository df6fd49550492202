// Stand-in for Forge's player events: the clone on respawn.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerEvent {
    public record Clone(Player getOriginal, Player getEntity) {
    }
}
