/*
 * Builds a vperm list chat message: a gold bold header with title and page position, each line in
 * gray on its own line, and a footer of clickable previous and next links. The footer is also used
 * by the catalog listing; each link carries the query from withPage for the target page, encoded
 * as a custom click payload under PAGE_ACTION.
 */
package com.selnenix.api.permission;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Formato compartido del listado paginado de {@code vperm} (catalogo, grupos, miembros, fichas).
 */
public final class VpermPagedListFormat {

    private VpermPagedListFormat() {
    }

    public static Component format(VpermPagedListView view) {
        return format(view.title(), view.lines(), view.page(), view.totalPages(), view.query());
    }

    public static Component format(
            String title,
            List<String> lines,
            int page,
            int totalPages,
            VpermPagedListQuery query
    ) {
        MutableComponent message = styled(
                "-------- " + title + " (" + page + "/" + totalPages + ") --------",
                ChatFormatting.GOLD,
                ChatFormatting.BOLD
        );
        for (String line : lines) {
            message.append(Component.literal("\n")).append(styled(line, ChatFormatting.GRAY));
        }
        message.append(footer(query, page, totalPages));
        return message;
    }

    public static MutableComponent footer(VpermPagedListQuery query, int page, int totalPages) {
        // A single page, or none, needs no links, so the footer is empty.
        if (totalPages <= 1) {
            return Component.empty();
        }
        MutableComponent footer = Component.literal("\n");
        // Example: page 1 of 3 shows only Proximo linking to page 2; page 2 of 3 shows both,
        // separated by three spaces; page 3 of 3 shows only Anterior.
        boolean hasPrevious = page > 1;
        boolean hasNext = page < totalPages;
        if (hasPrevious) {
            footer.append(pageLink("<< Anterior", query.withPage(page - 1)));
        }
        if (hasPrevious && hasNext) {
            footer.append(styled("   ", ChatFormatting.DARK_GRAY));
        }
        if (hasNext) {
            footer.append(pageLink("Proximo >>", query.withPage(page + 1)));
        }
        return footer;
    }

    private static MutableComponent pageLink(String label, VpermPagedListQuery query) {
        return styled(label, ChatFormatting.AQUA, ChatFormatting.UNDERLINE)
                .withStyle(style -> style.withClickEvent(new ClickEvent.Custom(
                        PermissionListClickIds.PAGE_ACTION,
                        VpermPagedListClickPayload.encode(query)
                )));
    }

    /**
     * Applies each format in turn to the same literal.
     */
    private static MutableComponent styled(String text, ChatFormatting... formats) {
        MutableComponent component = Component.literal(text);
        for (ChatFormatting format : formats) {
            component = component.withStyle(format);
        }
        return component;
    }
}
