/*
 * Renders the permission catalog as a chat message: a gold header with the page position, one row
 * per permission with the label padded to the widest label on the page and the summary after a
 * separator, and a footer of paging links from VpermPagedListFormat. Rows show node, command and
 * description only on hover. Input is either a precomputed page view or the full definition list,
 * which is sliced here into pages of PermissionListConstants.PAGE_SIZE.
 */
package com.selnenix.api.permission;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;

/**
 * Formato del listado de permisos en chat.
 */
public final class PermissionListChatFormat {

    private PermissionListChatFormat() {
    }

    public static Component format(PermissionListPageView page) {
        return formatEntries(page.entries(), page.page(), page.totalPages());
    }

    public static Component format(List<PermissionDefinition> allEntries, int page, int totalPages) {
        // With PAGE_SIZE 10 and 25 entries: page 2 covers indices 10 to 19, page 3 covers 20 to
        // 24, and page 4 starts at 30, past the end, so it lists nothing. Page must be at least 1,
        // since a smaller page passes a negative start to subList.
        int from = (page - 1) * PermissionListConstants.PAGE_SIZE;
        int to = Math.min(from + PermissionListConstants.PAGE_SIZE, allEntries.size());
        List<PermissionDefinition> pageEntries = from >= allEntries.size()
                ? List.of()
                : allEntries.subList(from, to);

        // Width of the longest label on this page, or 0 on an empty page.
        int labelWidth = pageEntries.stream().mapToInt(entry -> entry.label().length()).max().orElse(0);

        MutableComponent message = Component.empty();
        message.append(header(page, totalPages));
        message.append(Component.literal("\n"));

        for (PermissionDefinition entry : pageEntries) {
            message.append(row(entry.label(), entry.summary(), entry.node(), entry.command(), entry.description(), labelWidth));
            message.append(Component.literal("\n"));
        }

        // The footer links always use a catalog query, so clicking them pages through the catalog
        // list.
        message.append(VpermPagedListFormat.footer(
                VpermPagedListQuery.catalog(page),
                page,
                totalPages
        ));
        return message;
    }

    private static Component formatEntries(
            List<PermissionListEntryView> entries,
            int page,
            int totalPages
    ) {
        int labelWidth = entries.stream().mapToInt(entry -> entry.label().length()).max().orElse(0);

        MutableComponent message = Component.empty();
        message.append(header(page, totalPages));
        message.append(Component.literal("\n"));

        for (PermissionListEntryView entry : entries) {
            message.append(row(entry.label(), entry.summary(), entry.node(), entry.command(), entry.description(), labelWidth));
            message.append(Component.literal("\n"));
        }

        message.append(VpermPagedListFormat.footer(
                VpermPagedListQuery.catalog(page),
                page,
                totalPages
        ));
        return message;
    }

    private static MutableComponent header(int page, int totalPages) {
        return styled("-------- Pagina (" + page + "/" + totalPages + ") --------",
                ChatFormatting.GOLD,
                ChatFormatting.BOLD
        );
    }

    private static MutableComponent row(
            String label,
            String summary,
            String node,
            String command,
            String description,
            int labelWidth
    ) {
        String padded = padRight(label, labelWidth);
        // A null or blank summary shows an em dash so every row keeps its separator and second
        // column.
        String summaryText = summary == null || summary.isBlank() ? "—" : summary;

        return styled(padded, ChatFormatting.GOLD, ChatFormatting.BOLD)
                .withStyle(style -> style.withHoverEvent(hoverText(node, command, description)))
                .append(styled(" | ", ChatFormatting.DARK_GRAY))
                .append(styled(summaryText, ChatFormatting.GRAY));
    }

    private static HoverEvent hoverText(String node, String command, String description) {
        StringBuilder text = new StringBuilder("No: ").append(node);
        // The command and description lines are added only when non-blank; the node line is always
        // present.
        if (command != null && !command.isBlank()) {
            text.append("\nComando: ").append(command);
        }
        if (description != null && !description.isBlank()) {
            text.append("\n").append(description);
        }
        return new HoverEvent.ShowText(Component.literal(text.toString()));
    }

    private static MutableComponent styled(String text, ChatFormatting... formats) {
        MutableComponent component = Component.literal(text);
        for (ChatFormatting format : formats) {
            component = component.withStyle(format);
        }
        return component;
    }

    /**
     * Text already at or past the width is returned unchanged; for example "abc" at width 5
     * becomes "abc  ".
     */
    private static String padRight(String text, int width) {
        if (text.length() >= width) {
            return text;
        }
        return text + " ".repeat(width - text.length());
    }
}
