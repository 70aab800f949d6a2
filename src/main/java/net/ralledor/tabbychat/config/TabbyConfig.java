/*
 * Holds the mod's settings as two nested groups, one for a Discord link and one for staff chat,
 * and checks them after loading. Checks run only for a group whose enabled flag is set. The first
 * failing check throws, so each load reports at most one problem.
 */
package net.ralledor.tabbychat.config;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;

@Config(name = "tabbychat")
public class TabbyConfig implements ConfigData {
	@ConfigEntry.Gui.CollapsibleObject
	public DiscordModule discordModule = new DiscordModule();

	public static class DiscordModule {
		@ConfigEntry.Gui.RequiresRestart
		public boolean enabled = false;
		@ConfigEntry.Gui.RequiresRestart
		public String token = "";
		@ConfigEntry.Gui.RequiresRestart
		public String guildId = "";
		@ConfigEntry.Gui.RequiresRestart
		public String channelId = "";

	}

	@ConfigEntry.Gui.CollapsibleObject
	public StaffModule staffModule = new StaffModule();

	public static class StaffModule {
		@ConfigEntry.Gui.RequiresRestart
		public boolean enabled = false;

		public String staffChatPrefix = "[SC] ";
		public String staffChatFormat = "/sc {msg}";
	}

	@Override
	public void validatePostLoad() throws ValidationException {
		// An empty string fails, but a string of only spaces passes, since only isEmpty is tested.
		if (discordModule.enabled) {
			if (discordModule.token.isEmpty()) {
				throw new ValidationException("Token cannot be empty.");
			}
			if (discordModule.guildId.isEmpty()) {
				throw new ValidationException("Guild ID cannot be empty.");
			}
			if (discordModule.channelId.isEmpty()) {
				throw new ValidationException("Channel ID cannot be empty.");
			}
		}
		if (staffModule.enabled) {
			// The format must carry the {msg} placeholder; the default "/sc {msg}" passes.
			if (!staffModule.staffChatFormat.contains("{msg}")) {
				throw new ValidationException("Staff chat format must contain `{msg}`.");
			}
			if (staffModule.staffChatPrefix.isEmpty()) {
				throw new ValidationException("Staff Chat Prefix cannot be empty.");
			}
		}
	}
}
