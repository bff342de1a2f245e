// Stand-in for the Bukkit API (org.bukkit.inventory.meta): a head's meta; like the server's, it sets its profile only
// through a private method of its own class.
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {
    private GameProfile profile;

    @SuppressWarnings("unused")
    private void setProfile(GameProfile profile) {
        this.profile = profile;
    }
}
