package lee.code.OneStopShop.Tasks;

import lee.code.OneStopShop.Utils;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Scheduled per click; when it fires it lifts the click delay for that player, so the delay lasts
 * exactly as long as the task's scheduled wait.
 */
public class ClickDelayTask extends BukkitRunnable
{
    private final Player p;
    private final Utils getUtils = new Utils();

    //Setup our variables and objects.
    public ClickDelayTask(Player p)
    {
        this.p = p;
    }

    /**
     * Runs once on the server thread; if the player logs out first, the delay is still removed by
     * UUID.
     */
    @Override
    public void run() {getUtils.removeClickDelay(p.getUniqueId());} //Remove the player's click delay once the timer is finished. Thus, the player can click again.
}
