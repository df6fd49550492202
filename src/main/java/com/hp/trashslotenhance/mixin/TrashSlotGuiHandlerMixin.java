/*
 * Hooks the trash slot's client GUI handler. Before its mouse-click handling, the hook lets
 * TrashSlotClientHooks.openIfTrashSlot claim the click, and a claimed click is cancelled so the
 * trash slot's own behaviour does not run. After the trash slot's background drawing, it renders
 * the mod's hint.
 */
package com.hp.trashslotenhance.mixin;

import com.hp.trashslotenhance.client.TrashSlotClientHooks;

import net.blay09.mods.balm.api.event.client.screen.ContainerScreenDrawEvent;
import net.blay09.mods.balm.api.event.client.screen.ScreenMouseEvent;
import net.blay09.mods.trashslot.client.TrashSlotGuiHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@SuppressWarnings({"UnresolvedMixinReference", "UnusedMixin"})
@Mixin(value = TrashSlotGuiHandler.class, remap = false)
public abstract class TrashSlotGuiHandlerMixin {
    // The injection is at HEAD and cancellable, so the hook can stop onMouseClick before any of
    // its own logic runs.
    @Inject(method = "onMouseClick", at = @At("HEAD"), cancellable = true, remap = false)
    private static void trashslot_enhance$openMenu(ScreenMouseEvent.Click.Pre event, CallbackInfo callbackInfo) {
        if (TrashSlotClientHooks.openIfTrashSlot(
                event.getScreen(),
                event.getMouseX(),
                event.getMouseY(),
                event.getButton()
        )) {
            // Cancelling both the event and the callback stops other listeners from handling the
            // click and also skips the rest of onMouseClick.
            event.setCanceled(true);
            callbackInfo.cancel();
        }
    }

    // The injection is at TAIL, so the hint is drawn after the trash slot's own drawing in
    // onScreenDrawn.
    @Inject(method = "onScreenDrawn", at = @At("TAIL"), remap = false)
    private static void trashslot_enhance$renderMoreFeaturesHint(
            ContainerScreenDrawEvent.Background event,
            CallbackInfo callbackInfo
    ) {
        TrashSlotClientHooks.renderMoreFeaturesHint(event);
    }
}
