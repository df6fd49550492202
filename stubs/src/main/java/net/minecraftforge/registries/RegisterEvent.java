// Stand-in for Forge's registration event, fired on the mod bus by the loader.
package net.minecraftforge.registries;

public class RegisterEvent {
}
