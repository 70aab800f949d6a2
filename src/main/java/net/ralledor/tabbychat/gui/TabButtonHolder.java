/*
 * Lays out a row of tab buttons and scrolls them sideways when their combined width exceeds the
 * widget's width. A single scroll amount, clamped between zero and maxScrollAmount, drives both
 * the button x positions set in setScrollAmount and the scrollbar thumb position. Wheel, drag and
 * click events all feed into setScrollAmount, and a click is offered to the buttons before the
 * scrollbar.
 */
package net.ralledor.tabbychat.gui;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.ralledor.tabbychat.ext.ChatScreenExt;

import org.jspecify.annotations.NonNull;

public class TabButtonHolder extends AbstractWidget {
	private double scrollAmount = 0;
	private boolean scrolling;

	private final List<TabButton> buttons;
	private final int combinedWidth;
	private final int averageWidth;

	public TabButtonHolder(int width, List<TabButton> buttons) {
		// Height is the tallest button plus 8. An empty button list makes getAsInt throw, so at
		// least one button is needed.
		super(0, 5, width, buttons.stream().mapToInt(AbstractWidget::getHeight).max().getAsInt() + 8, Component.empty());//Some extra padding for the scrollbar
		this.buttons = buttons;
		// Buttons are spaced 4 apart, so widths 40, 50 and 60 give 150 + 2 * 4 = 158.
		this.combinedWidth = buttons.stream().mapToInt(AbstractWidget::getWidth).sum() + (buttons.size() - 1) * 4;
		this.averageWidth = buttons.stream().mapToInt(AbstractWidget::getWidth).sum() / buttons.size();
		// Lays the buttons out for the first time.
		setScrollAmount(0);
	}


	@Override
	protected void extractWidgetRenderState(@NonNull GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float a) {
		extractScrollbar(guiGraphics, mouseX, mouseY);
		for (TabButton button : buttons) {
			button.extractRenderState(guiGraphics, mouseX, mouseY, a);
		}
	}

	@Override
	protected void updateWidgetNarration(@NonNull NarrationElementOutput narrationElementOutput) {

	}


	@Override
	public boolean mouseClicked(@NonNull MouseButtonEvent event, boolean isDoubleClick) {
		for (TabButton button : buttons) {
			// The first button under the cursor consumes the click whatever it returns. Only a
			// click that misses every button can start a scrollbar drag.
			if (!button.isMouseOver(event.x(), event.y())) continue;
			button.mouseClicked(event, isDoubleClick);
			return true;
		}
		return updateScrolling(event);
	}

	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		if (!this.isMouseOver(mouseX, mouseY)) {
			return false;
		} else if (!this.visible) {
			return false;
		} else {
			// One wheel notch moves half the average button width, so widths 40, 50 and 60 give
			// 25. A negative vertical amount raises the scroll amount and shows later buttons.
			this.setScrollAmount(this.scrollAmount() - verticalAmount * this.scrollRate());
			return true;
		}
	}

	@Override
	public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
		if (this.scrolling) {
			// Drag distance is scaled by maxScrollAmount / width, so with a max of 58 and a width
			// of 100, a 10 pixel drag adds 5.8.
			this.setScrollAmount(this.scrollAmount() + this.maxScrollAmount() * (dragX / this.width));
			return true;
		} else {
			return super.mouseDragged(event, dragX, dragY);
		}
	}

	@Override
	public void onRelease(MouseButtonEvent event) {
		this.scrolling = false;
	}


	public double scrollAmount() {
		return this.scrollAmount;
	}

	public void setScrollAmount(double scrollAmount) {
		this.scrollAmount = Mth.clamp(scrollAmount, 0.0, this.maxScrollAmount());
		int xOffset = 0;
		for (TabButton button : buttons) {
			// With a scroll of 29 and widths 40 and 50, the first two buttons sit at getX() - 29
			// and getX() + 15.
			button.setX((int) (this.getX() + xOffset - this.scrollAmount));
			xOffset += button.getWidth() + 4;
		}

	}

	public boolean updateScrolling(MouseButtonEvent event) {
		this.scrolling = this.scrollable() && this.isValidClickButton(event.buttonInfo()) && this.isOverScrollbar(event.x(), event.y());
		return this.scrolling;
	}

	protected boolean isOverScrollbar(double mouseX, double mouseY) {
		return mouseX >= this.scrollBarX() && mouseX <= this.scrollBarX() + this.scrollbarWidth() && mouseY >= this.getHeight() && mouseY < this.getHeight() + this.scrollerHeight();
	}

	public void refreshScrollAmount() {
		this.setScrollAmount(this.scrollAmount);
	}

	public int maxScrollAmount() {
		return Math.max(0, this.combinedWidth - this.width);
	}

	protected boolean scrollable() {
		return this.maxScrollAmount() > 0;
	}

	public int scrollbarWidth() {
		// Thumb width is width² / combinedWidth, clamped to 32..width - 8, so a width of 100 and a
		// combined width of 158 give 63.
		return Mth.clamp((int) ((float) (this.width * this.width) / this.combinedWidth), 32, this.width - 8);
	}

	protected int scrollerHeight() {
		return 6;
	}

	protected int scrollBarX() {
		// Integer maths maps the scroll onto the free track, so a scroll of 29, a max of 58 and a
		// thumb of 63 give 29 * 37 / 58 = 18 pixels past getX().
		return this.maxScrollAmount() == 0 ? this.getX() : Math.max(this.getX(), (int) this.scrollAmount * (this.width - this.scrollbarWidth()) / this.maxScrollAmount() + this.getX());
	}

	protected void extractScrollbar(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY) {
		// Both the track and the thumb use the chat text background opacity as alpha.
		float chatOpacity = Minecraft.getInstance().options.textBackgroundOpacity().get().floatValue();
		if (this.scrollable()) {
			guiGraphics.fill(this.getX(), this.getHeight(), this.getX() + this.getWidth(), this.getHeight() + this.scrollerHeight(), ARGB.black(chatOpacity));
			guiGraphics.fill(this.scrollBarX(), this.getHeight(), this.scrollBarX() + this.scrollbarWidth(), this.getHeight() + this.scrollerHeight(), ARGB.white(chatOpacity));
			if (this.isOverScrollbar(mouseX, mouseY)) {
				guiGraphics.requestCursor(this.scrolling ? CursorTypes.RESIZE_EW : CursorTypes.POINTING_HAND);
			}
		}
	}

	protected double scrollRate() {
		return this.averageWidth / 2.0;
	}

	@Override
	public boolean shouldTakeFocusAfterInteraction() {
		return false;
	}

	@Override
	public void setFocused(boolean focused) {
		super.setFocused(focused);
		if (!focused) return;//only care about focused events
		// Gaining focus hands it straight back to the chat screen's input when the current screen
		// supports that.
		if (Minecraft.getInstance().gui.screen() instanceof ChatScreenExt tabbyChatScreen) {
			tabbyChatScreen.tabbychat$resetInputFocus();
		}
	}
}
