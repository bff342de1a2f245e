// Stand-in for the Bukkit API (org.bukkit.potion): a potion's type and whether it is extended or upgraded.
package org.bukkit.potion;

import java.util.Objects;

public class PotionData {
    private final PotionType type;
    private final boolean extended;
    private final boolean upgraded;

    public PotionData(PotionType type, boolean extended, boolean upgraded) {
        this.type = type;
        this.extended = extended;
        this.upgraded = upgraded;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PotionData)) {
            return false;
        }
        PotionData data = (PotionData) other;
        return type == data.type && extended == data.extended && upgraded == data.upgraded;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, extended, upgraded);
    }
}
