/*
 * Checks how permission listings become one system chat message: the catalog page and the generic
 * paged list are built as component trees, and the tests read back header, rows, hover texts and
 * page links by walking siblings. Each link must be a custom click with the page action id, aqua
 * and underlined, whose payload decodes to the query for the neighbouring page.
 */
package com.selnenix.api.permission;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

/** The permission catalog and the /vperm listings as chat messages. */
class PermissionChatTest {

    /**
     * Walks depth-first, parent before its siblings, so the parts come in the same order as
     * getString prints them; every node is cast, so each must be a MutableComponent.
     */
    private static List<MutableComponent> flatten(Component component) {
        List<MutableComponent> all = new ArrayList<>();
        MutableComponent mutable = (MutableComponent) component;
        all.add(mutable);
        mutable.getSiblings().forEach(sibling -> all.addAll(flatten(sibling)));
        return all;
    }

    /**
     * Collects each show-text hover as plain text in tree order; any other hover kind would fail
     * the cast.
     */
    private static List<String> hovers(Component message) {
        return flatten(message).stream().filter(c -> c.getStyle().hoverEvent() != null)
                .map(c -> ((HoverEvent.ShowText) c.getStyle().hoverEvent()).value().getString()).toList();
    }

    /** Each page link as its label and the query its click carries. */
    private static List<String> links(Component message) {
        // orElseThrow makes the test fail when a click payload does not decode to a query.
        return flatten(message).stream().filter(c -> c.getStyle().clickEvent() != null).map(c -> {
            ClickEvent.Custom click = (ClickEvent.Custom) c.getStyle().clickEvent();
            assertEquals(PermissionListClickIds.PAGE_ACTION, click.id());
            assertEquals(ChatFormatting.AQUA, c.getStyle().color());
            assertTrue(c.getStyle().underlined());
            return c.getString() + " " + VpermPagedListClickPayload.decode(click.payload()).orElseThrow();
        }).toList();
    }

    @Test
    void catalogPageIsDeliveredAsOneMessageWithPaddedRowsHoversAndPageLinks() {
        ServerPlayer player = new ServerPlayer(UUID.randomUUID());
        // The second entry has a blank description and no detail or command, which is expected to
        // show as "—" in its row and as only the node line in its hover.
        PermissionListPageView view = new PermissionListPageView(List.of(
                new PermissionListEntryView("vanilla.build", "Construir", "Pode construir", "Em todo lugar", "/build"),
                new PermissionListEntryView("vanilla.fly", "Voar", " ", null, null)), 2, 3);

        PermissionListDelivery.deliver(player, view);

        assertEquals(1, player.systemMessages().size());
        Component message = player.systemMessages().getFirst();
        // Labels are padded to the widest one, "Construir", so the bars line up; page 2 of 3 shows
        // both links after a blank line.
        assertEquals("-------- Pagina (2/3) --------\n"
                + "Construir | Pode construir\n"
                + "Voar      | —\n"
                + "\n<< Anterior   Proximo >>", message.getString());
        // A hover lists the node, then the command if present, then the detail, one per line.
        assertEquals(List.of("No: vanilla.build\nComando: /build\nEm todo lugar", "No: vanilla.fly"), hovers(message));
        assertEquals(List.of("<< Anterior " + VpermPagedListQuery.catalog(1), "Proximo >> " + VpermPagedListQuery.catalog(3)),
                links(message));
        // The root's first sibling is the header line, styled gold and bold.
        MutableComponent header = (MutableComponent) ((MutableComponent) message).getSiblings().getFirst();
        assertEquals(ChatFormatting.GOLD, header.getStyle().color());
        assertTrue(header.getStyle().bold());
    }

    @Test
    void fullCatalogIsSlicedToThePage() {
        List<PermissionDefinition> all = new ArrayList<>();
        for (int i = 1; i <= 25; i++) {
            all.add(new PermissionDefinition("vanilla.n" + i, "L" + i, "s" + i, "d" + i));
        }

        // Page 3 starting at L21 means ten definitions a page; labels are padded to the widest on
        // the page, so on page 1 "L1" is padded to the width of "L10".
        Component last = PermissionListChatFormat.format(all, 3, 3);
        String text = last.getString();
        assertTrue(text.startsWith("-------- Pagina (3/3) --------\nL21 | s21\n"), text);
        assertTrue(text.endsWith("L25 | s25\n\n<< Anterior"), text);
        assertEquals(List.of("<< Anterior " + VpermPagedListQuery.catalog(2)), links(last));
        assertEquals("No: vanilla.n21\nd21", hovers(last).getFirst());

        assertTrue(PermissionListChatFormat.format(all, 1, 3).getString()
                .startsWith("-------- Pagina (1/3) --------\nL1  | s1\n"));
        // A page past the total still prints its header, no rows and only the back link.
        assertEquals("-------- Pagina (4/3) --------\n\n<< Anterior", PermissionListChatFormat.format(all, 4, 3).getString());
    }

    @Test
    void pagedListIsDeliveredWithLinksCarryingTheSameQuery() {
        ServerPlayer player = new ServerPlayer(UUID.randomUUID());
        // The query carries its page, and both links must carry the same query with pages 1 and 3.
        VpermPagedListQuery query = VpermPagedListQuery.groupMembers("mods", 2);

        VpermPagedListDelivery.deliver(player, new VpermPagedListView("Membros de mods", List.of("Ana", "Bia"), 2, 3, query));

        assertEquals(1, player.systemMessages().size());
        Component message = player.systemMessages().getFirst();
        // Unlike the catalog, no blank line comes before the footer.
        assertEquals("-------- Membros de mods (2/3) --------\nAna\nBia\n<< Anterior   Proximo >>", message.getString());
        assertEquals(List.of("<< Anterior " + VpermPagedListQuery.groupMembers("mods", 1),
                "Proximo >> " + VpermPagedListQuery.groupMembers("mods", 3)), links(message));
    }

    @Test
    void pagedListFooterShowsOnlyTheLinksThatLeadSomewhere() {
        VpermPagedListQuery query = VpermPagedListQuery.playerInfo(UUID.randomUUID(), 1);
        // On a single page no footer is added, not even a newline; page 1 of 2 gets only the next
        // link, and page 2 of 2 only the back link.
        assertEquals("-------- Ana (1/1) --------\nGrupo: vip",
                VpermPagedListFormat.format("Ana", List.of("Grupo: vip"), 1, 1, query).getString());
        assertEquals(List.of("Proximo >> " + query.withPage(2)),
                links(VpermPagedListFormat.format("Ana", List.of(), 1, 2, query)));
        assertEquals(Optional.of("<< Anterior " + query.withPage(1)),
                links(VpermPagedListFormat.footer(query.withPage(2), 2, 2)).stream().findFirst());
    }
}
