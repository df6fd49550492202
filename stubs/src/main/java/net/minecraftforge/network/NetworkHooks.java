// Stand-in for Forge's screen opening: the server builds the menu, the client builds its own and opens its screen, then the two sync.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class NetworkHooks {
    /**
     * Unlike Forge, a menu that is already open is not closed first.
     */
    public static void openScreen(ServerPlayer player, SimpleMenuProvider provider) {
        int containerId = player.containerCounter = player.containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.constructor().createMenu(containerId, player.m_150109_(), player);
        menu.owner = player;
        player.f_36096_ = menu;
        Player client = player.connection;
        client.f_36096_ = menu.type.create(containerId, client.m_150109_(), new FriendlyByteBuf());
        Minecraft.m_91087_().setScreen(MenuScreens.create(menu.type, client.f_36096_, client.m_150109_(), provider.title()));
        menu.m_182423_();
    }
}
