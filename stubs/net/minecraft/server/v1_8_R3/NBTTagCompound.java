// Stand-in for NBTTagCompound (NMS 1.8.8, v1_8_R3): named values; a missing key reads as "" or 0.
package net.minecraft.server.v1_8_R3;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase implements Cloneable {

  private final Map<String, NBTBase> map = new LinkedHashMap<>();

  public void set(String key, NBTBase value) {
    map.put(key, value);
  }

  public String getString(String key) {
    NBTBase value = map.get(key);
    return value instanceof NBTTagString ? ((NBTTagString) value).data : "";
  }

  public int getInt(String key) {
    NBTBase value = map.get(key);
    // Other numeric tags give 0 here; the server's getInt reads any numeric tag.
    return value instanceof NBTTagInt ? ((NBTTagInt) value).data : 0;
  }

  @Override
  public NBTTagCompound clone() {
    NBTTagCompound copy = new NBTTagCompound();
    copy.map.putAll(map);
    return copy;
  }

  @Override
  public String toString() {
    return map.toString();
  }
}
