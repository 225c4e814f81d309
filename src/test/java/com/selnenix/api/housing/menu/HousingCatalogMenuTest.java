/*
 * Opens a HousingCatalogMenu for a test server player with 60 lots for sale and two owned houses,
 * then checks the tab it starts on, how entries render as named door items with lore, how
 * scrolling and left or right clicks reach the visit and manage callbacks, and that a client copy
 * follows the server only through synced slots and data. The visited and managed lists record the
 * ids those callbacks receive.
 */
package com.selnenix.api.housing.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnenix.api.TestHost;
import com.selnenix.api.housing.menu.HousingCatalogMenu.CatalogEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HousingCatalogMenuTest {

    private final ServerPlayer player = new ServerPlayer(UUID.randomUUID());
    private final List<Integer> visited = new ArrayList<>();
    private final List<Integer> managed = new ArrayList<>();
    private HousingCatalogMenu menu;

    @BeforeEach
    void open() {
        // A second register call must not fail, so each setup can call it.
        HousingCatalogMenus.register();
        HousingCatalogMenus.register();
        List<CatalogEntry> forSale = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            // Only lot 0 carries a door icon, padded with spaces; the stone icon of the other lots
            // is expected to show as an oak door.
            forSale.add(new CatalogEntry(100 + i, "Lote " + i, 12_450L, 16, 24, i == 0 ? " birch_door " : "minecraft:stone", null));
        }
        List<CatalogEntry> owned = List.of(new CatalogEntry(7, "Minha", 0L, 8, 8, "minecraft:iron_door", " "),
                new CatalogEntry(8, "Da Ana", 0L, 9, 10, null, "Ana"));
        menu = new HousingCatalogMenu(1, player.getInventory(), forSale, owned, visited::add, managed::add, true);
        player.containerMenu = menu;
    }

    private static List<String> lore(ItemStack stack) {
        return stack.get(DataComponents.LORE).lines().stream().map(Component::getString).toList();
    }

    private static Item item(String path) {
        return BuiltInRegistries.ITEM.getOptional(Identifier.fromNamespaceAndPath("minecraft", path)).orElseThrow();
    }

    private ItemStack shown(int slot) {
        return menu.slots.get(slot).getItem();
    }

    @Test
    void tabsScrollingIconsLoreAndClicks() {
        assertSame(HousingCatalogMenus.CATALOG, menu.getType());
        assertEquals(HousingCatalogMenu.TAB_OWNED, menu.activeTab());
        assertSame(item("iron_door"), shown(0).getItem());
        assertEquals("Minha", shown(0).getHoverName().getString());
        // The owned house with a blank owner text gets "Sua casa" as lore, while the one with an
        // owner name starts its lore with that name.
        assertEquals(List.of("Sua casa", "8x8", "Esquerdo: teleportar", "Direito: configuracoes"), lore(shown(0)));
        assertSame(Items.OAK_DOOR, shown(1).getItem());
        assertEquals("Casa de: Ana.", lore(shown(1)).getFirst());
        assertTrue(shown(2).isEmpty());

        assertTrue(menu.clickMenuButton(player, HousingCatalogMenu.BTN_TAB_BUY));
        assertEquals(60, menu.entryCount());
        assertSame(item("birch_door"), shown(0).getItem());
        assertSame(Items.OAK_DOOR, shown(1).getItem());
        assertEquals(List.of("12.450 Coins", "16x24", "Clique para visitar"), lore(shown(0)));

        // Rows hold 9 entries: with 60 entries the highest row is 1, so the second scroll-down
        // stays there; from row 1 slot 0 shows lot 9 and slot 51 is the first slot past entry 59.
        assertTrue(menu.clickMenuButton(player, HousingCatalogMenu.BTN_SCROLL_DOWN));
        assertTrue(menu.clickMenuButton(player, HousingCatalogMenu.BTN_SCROLL_DOWN));
        assertEquals(1, menu.scrollRow());
        assertEquals("Lote 9", shown(0).getHoverName().getString());
        assertTrue(shown(51).isEmpty());
        menu.clickMenuButton(player, HousingCatalogMenu.BTN_SCROLL_UP);
        assertEquals(0, menu.scrollRow());
        // Button 140 is expected to leave the view on row 1, the highest row here.
        menu.clickMenuButton(player, 100 + 40);
        assertEquals(1, menu.scrollRow());

        // On the buy tab a right click manages nothing and keeps the menu open; a left click
        // visits listing 109, the lot shown at slot 0 on row 1, and closes the menu, so the empty
        // slot 51 later triggers no visit.
        menu.clicked(0, 1, ContainerInput.PICKUP, player);
        assertEquals(List.of(), managed);
        assertSame(menu, player.containerMenu);
        menu.clicked(0, 0, ContainerInput.PICKUP, player);
        assertEquals(List.of(109), visited);
        assertNull(player.containerMenu);
        menu.clicked(51, 0, ContainerInput.PICKUP, player);
        assertEquals(List.of(109), visited);

        // Switching tab resets the row to 0; the visit closed the menu, so it is set on the player
        // again before the right click manages house 8 and closes it, and the click leaves the
        // first inventory slot empty.
        menu.clickMenuButton(player, HousingCatalogMenu.BTN_TAB_OWNED);
        assertEquals(0, menu.scrollRow());
        player.containerMenu = menu;
        menu.clicked(1, 1, ContainerInput.PICKUP, player);
        assertEquals(List.of(8), managed);
        assertNull(player.containerMenu);
        assertTrue(player.getInventory().getItem(0).isEmpty());
    }

    @Test
    void clientCopyFollowsTheDataSlots() {
        // The client copy comes from the menu type without entry lists, so its tab, count and slot
        // items can only arrive through the listener mirror adds.
        HousingCatalogMenu client = TestHost.mirror(menu,
                HousingCatalogMenus.CATALOG.create(1, new Player(player.getUUID()).getInventory()));
        assertEquals(HousingCatalogMenu.TAB_OWNED, client.activeTab());
        assertEquals(2, client.entryCount());

        menu.setActiveTab(HousingCatalogMenu.TAB_BUY);
        // Row 5 is clamped to 1 on the server, and the client derives its own max row of 1 from
        // the mirrored count of 60.
        menu.setScrollRow(5);
        assertEquals(HousingCatalogMenu.TAB_BUY, client.activeTab());
        assertEquals(60, client.entryCount());
        assertEquals(1, client.maxScrollRow());
        assertEquals(1, client.scrollRow());
        assertEquals("Lote 9", client.slots.get(0).getItem().getHoverName().getString());

        // The client refuses the scroll button and its setScrollRow and slot click change nothing:
        // the row stays at the server's 1 and no visit is recorded.
        assertFalse(client.clickMenuButton(player, HousingCatalogMenu.BTN_SCROLL_UP));
        client.setScrollRow(0);
        client.clicked(0, 0, ContainerInput.PICKUP, player);
        assertEquals(1, client.scrollRow());
        assertEquals(List.of(), visited);
    }
}
