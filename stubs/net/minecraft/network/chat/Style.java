// Stand-in for the host (Minecraft), written from this project's callers; not the game's code.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Keeps only color, bold, underline, hover and click; Minecraft's Style also keeps italic and
 * font.
 */
public record Style(ChatFormatting color, boolean bold, boolean underlined, HoverEvent hoverEvent,
        ClickEvent clickEvent) {
    public static final Style EMPTY = new Style(null, false, false, null, null);

    public Style applyFormat(ChatFormatting format) {
        return new Style(format.isColor() ? format : color, bold || format == ChatFormatting.BOLD,
                underlined || format == ChatFormatting.UNDERLINE, hoverEvent, clickEvent);
    }

    public Style withHoverEvent(HoverEvent event) {
        return new Style(color, bold, underlined, event, clickEvent);
    }

    public Style withClickEvent(ClickEvent event) {
        return new Style(color, bold, underlined, hoverEvent, event);
    }
}
