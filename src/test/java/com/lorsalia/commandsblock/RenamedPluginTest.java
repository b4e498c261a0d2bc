/*
 * Checks that a plugin.yml naming the plugin anything but LB_ComandosBlock makes it print a name
 * error, stay disabled and create no plugins folder at all.
 */
package com.lorsalia.commandsblock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RenamedPluginTest extends ServerTest {

  @Test
  public void anotherNameInPluginYmlLeavesThePluginDisabledWithNothingWritten() throws Exception {
    startFrom(resource("plugin.yml").replace("name: LB_ComandosBlock", "name: Outro"));

    assertTrue(output().contains("o nome na §bplugin.yml §cnao esta correto"));
    assertFalse(main.isEnabled());
    assertFalse(dataFolder.getParentFile().exists());
  }
}
