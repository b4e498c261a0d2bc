// Stand-in for NBTTagString (NMS 1.8.8, v1_8_R3).
package net.minecraft.server.v1_8_R3;

public class NBTTagString extends NBTBase {

  final String data;

  public NBTTagString(String data) {
    this.data = data;
  }

  @Override
  public String toString() {
    // Inner quotes stay unescaped here; the server's toString escapes them.
    return "\"" + data + "\"";
  }
}
