package net.ralledor.tabbychat.gui;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.ralledor.tabbychat.ext.ChatComponentExt;
import net.ralledor.tabbychat.ext.ChatScreenExt;
import net.ralledor.tabbychat.ext.ChatsExt;

import org.jspecify.annotations.NonNull;

/**
 * A single tab in the tab strip. Pressing it passes the button to handler.
 */
public class TabButton extends AbstractButton {

	private final Consumer<TabButton> handler;

	public final Identifier id;
	private final int rgb;
	public boolean isSelected = false;
	public TabButtonHolder parent;

	public TabButton(int x, int y, int width, int height, Component message, int rgb, Consumer<TabButton> handler, Identifier id) {
		super(x, y, width, height, message);
		this.rgb = rgb;
		this.handler = handler;
		this.id = id;
	}

	@Override
	public void onPress(@NonNull InputWithModifiers event) {
		handler.accept(this);
	}

	@Override
	protected void extractContents(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float a) {
		float chatOpacity = Minecraft.getInstance().options.textBackgroundOpacity().get().floatValue();
		// The background is white when selected and black otherwise, both at the chat text
		// background opacity.
		guiGraphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), isSelected ? ARGB.white(chatOpacity) : ARGB.black(chatOpacity));
		guiGraphics.text(Minecraft.getInstance().font, getMessage(), getX() + 6, getY() + 6, ARGB.white(0xFF));
		// A strip 3 pixels high just above the top edge, drawn with rgb unchanged as the packed
		// colour.
		guiGraphics.fill(getX(), getY() - 3, getX() + getWidth(), getY(), rgb);

		// The lookup result is used without a null check, so every button id needs a registered
		// chat.
		ChatComponentExt chatComponent = (ChatComponentExt) ((ChatsExt) Minecraft.getInstance().gui.hud).tabbychat$getChat(id);
		if (chatComponent.tabbyChat$getUnreadMessages() > 0) {
			// An 8x8 red square centred on the top-right corner, shown while unread messages
			// exist.
			guiGraphics.fill(getX() + getWidth() - 4, getY() - 4, getX() + getWidth() + 4, getY() + 4, ARGB.color(255, 0, 0));
		}
	}

	@Override
	protected void updateWidgetNarration(@NonNull NarrationElementOutput narrationElementOutput) {
	}

	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		// Scrolling over a tab scrolls the whole strip. A button with no parent leaves the event
		// unconsumed.
		if (parent != null) return parent.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount);
		else return false;
	}

	@Override
	public boolean shouldTakeFocusAfterInteraction() {
		return false;
	}

	@Override
	public void setFocused(boolean focused) {
		super.setFocused(focused);
		// When a tab gains focus, focus is sent back to the chat input so typing keeps working.
		if (!focused) return;//only care about focused events
		if (Minecraft.getInstance().gui.screen() instanceof ChatScreenExt tabbyChatScreen) {
			tabbyChatScreen.tabbychat$resetInputFocus();
		}
	}
}
