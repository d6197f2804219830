// Stand-in for the HelpMe plug-in's HookingCommand: one command entry with its description.
package ZNickq.helpMe.hooking;

public class HookingCommand {
	final String command;
	final String description;

	HookingCommand(String command, String description) {
		this.command = command;
		this.description = description;
	}
}
