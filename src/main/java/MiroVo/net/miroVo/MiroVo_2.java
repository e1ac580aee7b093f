/*
 * Bukkit plugin entry class whose enable and disable hooks do nothing.
 */
package MiroVo.net.miroVo;

import org.bukkit.plugin.java.JavaPlugin;

public final class MiroVo_2 extends JavaPlugin {

    @Override
    public void onEnable() {

    }

    @Override
    public void onDisable() {

    }
}
