// Stand-in for the host (Minecraft), written from this project's callers; not the game's code.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY(true),
    GRAY(true),
    AQUA(true),
    GREEN(true),
    YELLOW(true),
    GOLD(true),
    BOLD(false),
    UNDERLINE(false);

    private final boolean color;

    ChatFormatting(boolean color) {
        this.color = color;
    }

    public boolean isColor() {
        return color;
    }
}
