// Stand-in for NBTTagInt (NMS 1.8.8, v1_8_R3).
package net.minecraft.server.v1_8_R3;

public class NBTTagInt extends NBTBase {

  final int data;

  public NBTTagInt(int data) {
    this.data = data;
  }

  @Override
  public String toString() {
    return String.valueOf(data);
  }
}
