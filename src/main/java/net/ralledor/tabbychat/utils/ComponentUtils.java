/*
 * Works on chat component trees by their plain text only. One method flattens a tree to a string,
 * and the other removes a number of leading characters while keeping styles and structure. Both
 * visit a component before its siblings, depth first.
 */
package net.ralledor.tabbychat.utils;

import com.mojang.datafixers.util.Pair;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.PlainTextContents;

public class ComponentUtils {
    public static String componentToString(Component component) {
        StringBuilder builder = new StringBuilder();
        handleComponent(component, builder);
        return builder.toString();
    }

    private static void handleComponent(Component component, StringBuilder builder) {
        // Only literal text counts, and other contents add nothing, so a literal "ab" with sibling
        // "cd" gives "abcd".
        if (component.getContents() instanceof PlainTextContents contents) {
            builder.append(contents.text());
        }
        component.getSiblings().forEach(c -> handleComponent(c, builder));
    }

    public static Component trim(Component component, int amount) {
        // The copy leaves the caller's component unchanged, since a zero amount returns the given
        // object itself.
        return handleComponentTrim(component.copy(), amount).getSecond();
    }

    /**
     * Returns the characters still to remove, paired with the rebuilt component. For "hello" with
     * sibling "world" and amount 7, the root becomes empty with 2 left, then the sibling becomes
     * "rld". A negative amount makes substring throw.
     */
    private static Pair<Integer, Component> handleComponentTrim(MutableComponent component, int amount) {
        if (amount == 0) return Pair.of(0, component);
        MutableComponent newComponent;
        if (component.getContents() instanceof PlainTextContents contents) {
            if (contents.text().length() > amount) {
                // contents are longer than the remaining amount, cut off their start
                newComponent = Component.literal(contents.text().substring(amount));
                newComponent.setStyle(component.getStyle());
                amount = 0;
            } else {
                // contents fit within the remaining amount, drop them entirely and subtract from counter
                newComponent = Component.empty().setStyle(component.getStyle());
                amount -= contents.text().length();
            }
        } else {
            // non-plain contents are kept untrimmed
            newComponent = component.copy();
            // Siblings are cleared because the loop below appends their trimmed versions.
            newComponent.getSiblings().clear();
        }
        for (Component c : component.getSiblings()) {
            Pair<Integer, Component> pair = handleComponentTrim(c.copy(), amount);
            amount = pair.getFirst();
            newComponent.append(pair.getSecond());
        }
        return Pair.of(amount, newComponent);
    }
}
