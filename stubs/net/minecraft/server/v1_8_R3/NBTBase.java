// Stand-in for NBTBase (NMS 1.8.8, v1_8_R3): a value of an item's tag.
package net.minecraft.server.v1_8_R3;

public abstract class NBTBase {
}
