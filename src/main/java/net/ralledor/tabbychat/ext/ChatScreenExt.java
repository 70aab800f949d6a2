/*
 * Lets other code hand keyboard focus back to the chat screen's input.
 */
package net.ralledor.tabbychat.ext;

public interface ChatScreenExt {
	void tabbychat$resetInputFocus();
}
