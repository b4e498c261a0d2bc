/*
 * Holds one blocked command's settings with no setters: the command text, a chat message, two
 * title lines, a list of commands to run, and three flags that choose which of these reactions
 * apply.
 */
package com.lorsalia.commandsblock.managers;

import java.util.List;

public class CommandBlock{
	
	private String commandBlocked, chatMessage, titleLine1, titleLine2;
	private List<String> commandsExecute;
	private boolean useChat, useTitle, executeCommands;
	
	public CommandBlock(String commandBlocked, String chatMessage, String titleLine1, String titleLine2, List<String> commandsExecute, boolean useChat, boolean useTitle, boolean executeCommands) {
		this.commandBlocked = commandBlocked;
		this.chatMessage = chatMessage;
		this.titleLine1 = titleLine1;
		this.titleLine2 = titleLine2;
		// The list is stored and later returned by reference, so the caller and any reader of
		// getCommandsExecute share the same list.
		this.commandsExecute = commandsExecute;
		this.useChat = useChat;
		this.useTitle = useTitle;
		this.executeCommands = executeCommands;
	}
	
	public String getCommandBlocked() {
		return commandBlocked;
	}
	
	public String getChatMessage() {
		return chatMessage;
	}
	
	public String getTitleLine1() {
		return titleLine1;
	}
	
	public String getTitleLine2() {
		return titleLine2;
	}
	
	public List<String> getCommandsExecute() {
		return commandsExecute;
	}
	
	public boolean isUseChat() {
		return useChat;
	}
	
	public boolean isUseTitle() {
		return useTitle;
	}
	
	public boolean isExecuteCommands() {
		return executeCommands;
	}
	
}
