/*
 * Chest-style menu that lists housing spots in a 9 by 6 grid of locked slots, with one tab for
 * spots for sale and one for owned spots. The server instance holds the entry lists and fills the
 * display container for the current tab and scroll row. It also handles button and slot clicks by
 * passing a spot id to the visit or manage callback. The client instance, built by forClient with
 * empty lists, learns the scroll row, entry count and tab only through three data slots, so its
 * getters read those synced values. Scroll and tab changes run only on the server and are pushed
 * with broadcastChanges.
 */
package com.selnenix.api.housing.menu;

import com.selnenix.api.economy.CoinFormat;
import com.selnenix.api.housing.HousingIcons;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemLore;

public final class HousingCatalogMenu extends AbstractContainerMenu {

    public static final int COLS = 9;
    public static final int ROWS = 6;
    /**
     * 54 slots per page, and scrolling moves one row of 9 entries at a time.
     */
    public static final int PAGE_SIZE = COLS * ROWS;

    /**
     * Fixed button ids handled by clickMenuButton. They stay below 100, so they never fall into
     * the row-jump range.
     */
    public static final int BTN_SCROLL_UP = 0;
    public static final int BTN_SCROLL_DOWN = 1;
    public static final int BTN_TAB_BUY = 2;
    public static final int BTN_TAB_OWNED = 3;
    // Base dos ids de botao que saltam direto para uma linha.
    private static final int BTN_SCROLL_TO_BASE = 100;

    /**
     * Tab values also travel as data slot values. The menu opens on TAB_OWNED.
     */
    public static final int TAB_BUY = 0;
    public static final int TAB_OWNED = 1;

    /**
     * Holds the 54 stacks on display. Only the server fills it, and the client receives the
     * contents through normal slot sync.
     */
    private final SimpleContainer display;
    /**
     * Unmodifiable copies in which a null list becomes empty. List.copyOf rejects null entries
     * with a NullPointerException.
     */
    private final List<CatalogEntry> forSale;
    private final List<CatalogEntry> owned;
    /**
     * Receives the spot id of a clicked entry. A null callback is replaced with a no-op, so
     * clicked can call these without a null check.
     */
    private final IntConsumer onVisit;
    private final IntConsumer onManage;
    /**
     * True for the server instance that has real data and false for forClient. Most methods return
     * early when it is false.
     */
    private final boolean serverSide;

    /**
     * Top visible row, synced by data slot 0 and clamped on the server to the range 0 to
     * maxScrollRow.
     */
    private int scrollRow;
    /**
     * The server's authoritative tab. On the client it is overwritten whenever data slot 2
     * receives a value.
     */
    private int activeTab = TAB_OWNED;
    /**
     * Client copy of the active list size, taken from data slot 1. It starts at owned.size()
     * because the menu opens on the owned tab.
     */
    private int syncedEntryCount;
    /**
     * Last tab value received through data slot 2, which activeTab() returns on the client.
     */
    private int syncedActiveTab = TAB_OWNED;

    public HousingCatalogMenu(int syncId, Inventory playerInventory, List<CatalogEntry> forSale,
            List<CatalogEntry> owned, IntConsumer onVisit, IntConsumer onManage, boolean serverSide) {
        // HousingCatalogMenus.register must have run first, otherwise the menu type passed here is
        // null.
        super(HousingCatalogMenus.CATALOG, syncId);
        this.display = new SimpleContainer(PAGE_SIZE);
        this.forSale = List.copyOf(forSale == null ? List.of() : forSale);
        this.owned = List.copyOf(owned == null ? List.of() : owned);
        this.onVisit = onVisit == null ? id -> { } : onVisit;
        this.onManage = onManage == null ? id -> { } : onManage;
        this.serverSide = serverSide;
        this.syncedEntryCount = this.owned.size();
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                // Slot index matches container index row by row, with slots 18 pixels apart from
                // (8, 18); slot 10 (row 1, col 1) sits at (26, 36).
                int index = row * COLS + col;
                this.addSlot(new CatalogSlot(this.display, index, 8 + col * 18, 18 + row * 18));
            }
        }
        // Data slot 0 holds the scroll row, read and written directly on both sides.
        this.addDataSlot(new DataSlot() {
            @Override
            public int get() {
                return HousingCatalogMenu.this.scrollRow;
            }

            @Override
            public void set(int value) {
                HousingCatalogMenu.this.scrollRow = value;
            }
        });
        // Data slot 1 reports the live size of the active list on the server and the last received
        // size on the client.
        this.addDataSlot(new DataSlot() {
            @Override
            public int get() {
                return serverSide ? HousingCatalogMenu.this.activeEntries().size()
                        : HousingCatalogMenu.this.syncedEntryCount;
            }

            @Override
            public void set(int value) {
                HousingCatalogMenu.this.syncedEntryCount = value;
            }
        });
        // Data slot 2 holds the active tab. On the server, set only records syncedActiveTab, so
        // the server's activeTab changes only through setActiveTab.
        this.addDataSlot(new DataSlot() {
            @Override
            public int get() {
                return serverSide ? HousingCatalogMenu.this.activeTab : HousingCatalogMenu.this.syncedActiveTab;
            }

            @Override
            public void set(int value) {
                HousingCatalogMenu.this.syncedActiveTab = value;
                if (!serverSide) {
                    HousingCatalogMenu.this.activeTab = value;
                }
            }
        });
        // Fills the display at once on the server; on the client this call does nothing.
        this.refreshDisplay();
    }

    /**
     * Factory used by the registered menu type on the client: no entries, no-op callbacks, and
     * serverSide false, so all state comes from sync.
     */
    public static HousingCatalogMenu forClient(int syncId, Inventory playerInventory) {
        return new HousingCatalogMenu(syncId, playerInventory, List.of(), List.of(), id -> { }, id -> { }, false);
    }

    public int scrollRow() {
        return this.scrollRow;
    }

    public int activeTab() {
        return serverSide ? this.activeTab : this.syncedActiveTab;
    }

    public int maxScrollRow() {
        int count = this.entryCount();
        // Ceiling division: 55 entries need (55 + 8) / 9 = 7 rows, so with 6 visible rows the max
        // scroll is 1. With 54 or fewer entries it is 0.
        int rowsNeeded = (count + COLS - 1) / COLS;
        return Math.max(0, rowsNeeded - ROWS);
    }

    public int entryCount() {
        // On the client this is the latest value the server sent through data slot 1.
        return serverSide ? this.activeEntries().size() : this.syncedEntryCount;
    }

    private List<CatalogEntry> activeEntries() {
        return this.activeTab == TAB_OWNED ? this.owned : this.forSale;
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // The client instance ignores every id and returns false; only the server instance acts.
        if (!serverSide) {
            return false;
        }
        if (id == BTN_SCROLL_UP) {
            this.setScrollRow(this.scrollRow - 1);
            return true;
        }
        if (id == BTN_SCROLL_DOWN) {
            this.setScrollRow(this.scrollRow + 1);
            return true;
        }
        if (id == BTN_TAB_BUY) {
            this.setActiveTab(TAB_BUY);
            return true;
        }
        if (id == BTN_TAB_OWNED) {
            this.setActiveTab(TAB_OWNED);
            return true;
        }
        // Salto a uma linha absoluta (id - base = linha alvo).
        if (id >= BTN_SCROLL_TO_BASE) {
            // Rows past the end are clamped by setScrollRow, so id 150 on a tab whose max scroll
            // is 2 lands on row 2.
            this.setScrollRow(id - BTN_SCROLL_TO_BASE);
            return true;
        }
        return false;
    }

    public void setActiveTab(int tab) {
        // Rejects client calls, unknown tab values and a switch to the tab already open, so a
        // repeat click on the current tab keeps the scroll position.
        if (!serverSide || (tab != TAB_BUY && tab != TAB_OWNED) || this.activeTab == tab) {
            return;
        }
        this.activeTab = tab;
        // Returns to the top because the new list can be shorter than the old scroll position.
        this.scrollRow = 0;
        this.refreshDisplay();
        // Sends the new slot contents and data slot values to the client at once.
        this.broadcastChanges();
    }

    public void setScrollRow(int row) {
        if (!serverSide) {
            return;
        }
        // Clamps against the current tab's limit, so scrolling up from row 0 stays at 0.
        this.scrollRow = Math.max(0, Math.min(row, this.maxScrollRow()));
        this.refreshDisplay();
        this.broadcastChanges();
    }

    // Preenche o container a partir da aba ativa com a linha de rolagem atual.
    private void refreshDisplay() {
        if (!serverSide) {
            return;
        }
        List<CatalogEntry> entries = this.activeEntries();
        for (int i = 0; i < PAGE_SIZE; i++) {
            // A page starts at scrollRow * 9, so row 2 shows entries 18 through 71. Indexes past
            // the list clear their slot, so no item from a previous page or tab remains.
            int entryIndex = this.scrollRow * COLS + i;
            if (entryIndex < entries.size()) {
                this.display.setItem(i, toStack(entries.get(entryIndex), this.activeTab == TAB_OWNED));
            } else {
                this.display.setItem(i, ItemStack.EMPTY);
            }
        }
    }

    /**
     * Builds the icon stack for one entry: the resolved item, a gold name, and a lore block that
     * differs by tab.
     */
    private static ItemStack toStack(CatalogEntry entry, boolean ownedTab) {
        Item item = resolveItem(entry.iconItem());
        ItemStack stack = new ItemStack(item);
        stack.set(DataComponents.ITEM_NAME,
                Component.literal(entry.name()).withStyle(ChatFormatting.GOLD));
        List<Component> lore = new ArrayList<>();
        if (ownedTab) {
            // Aba de casas possuidas: mostra o dono em vez do preco.
            String ownerName = entry.ownerName();
            // A null or blank owner name falls back to a generic label.
            if (ownerName == null || ownerName.isBlank()) {
                lore.add(Component.literal("Sua casa").withStyle(ChatFormatting.GREEN));
            } else {
                lore.add(Component.literal("Casa de: " + ownerName + ".").withStyle(ChatFormatting.GREEN));
            }
            lore.add(Component.literal(entry.sizeX() + "x" + entry.sizeZ()).withStyle(ChatFormatting.GRAY));
            lore.add(Component.literal("Esquerdo: teleportar").withStyle(ChatFormatting.AQUA));
            lore.add(Component.literal("Direito: configuracoes").withStyle(ChatFormatting.YELLOW));
        } else {
            // The buy tab shows the formatted price, the size and a visit hint.
            lore.add(Component.literal(CoinFormat.format(entry.price()) + " Coins")
                    .withStyle(ChatFormatting.YELLOW));
            lore.add(Component.literal(entry.sizeX() + "x" + entry.sizeZ()).withStyle(ChatFormatting.GRAY));
            lore.add(Component.literal("Clique para visitar").withStyle(ChatFormatting.AQUA));
        }
        stack.set(DataComponents.LORE, new ItemLore(lore));
        return stack;
    }

    private static Item resolveItem(String iconItem) {
        // normalize maps any unknown id to the oak door, so the fallbacks below apply only if
        // parsing fails or the registry lacks the item.
        Identifier id = Identifier.tryParse(HousingIcons.normalize(iconItem));
        if (id == null) {
            return Items.OAK_DOOR;
        }
        return BuiltInRegistries.ITEM.getOptional(id).orElse(Items.OAK_DOOR);
    }

    @Override
    public void clicked(int slotId, int button, ContainerInput containerInput, Player player) {
        // Acts only for a server player on the server instance. super is never called, so no
        // vanilla pickup, swap or quick-move logic runs in this menu.
        if (!(player instanceof ServerPlayer serverPlayer) || !serverSide) {
            return;
        }
        // Ignores ids outside the 54 display slots, including the negative id used for clicks
        // outside the window.
        if (slotId < 0 || slotId >= PAGE_SIZE) {
            return;
        }
        List<CatalogEntry> entries = this.activeEntries();
        // Uses the same index formula as refreshDisplay, so a click maps to the entry the slot
        // shows; empty slots past the list end are ignored.
        int entryIndex = this.scrollRow * COLS + slotId;
        if (entryIndex < 0 || entryIndex >= entries.size()) {
            return;
        }
        int spotId = entries.get(entryIndex).spotId();
        boolean ownedTab = this.activeTab == TAB_OWNED;
        // Botao esquerdo = teleportar, botao direito = gerenciar
        // (apenas na aba de casas possuidas).
        if (button == 1 && ownedTab) {
            serverPlayer.closeContainer();
            this.onManage.accept(spotId);
            return;
        }
        // Every button other than left does nothing here, including a right click on the buy tab.
        if (button != 0) {
            return;
        }
        serverPlayer.closeContainer();
        this.onVisit.accept(spotId);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // The menu has nothing to transfer, so EMPTY is returned.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    /**
     * Display data for one spot. spotId is what the callbacks receive, and ownerName is shown only
     * on the owned tab.
     */
    public record CatalogEntry(int spotId, String name, long price, int sizeX, int sizeZ, String iconItem,
            String ownerName) {
    }

    /**
     * Display-only slot where items can be neither placed nor taken, so slot logic cannot edit the
     * grid.
     */
    private static final class CatalogSlot extends Slot {

        CatalogSlot(SimpleContainer container, int index, int x, int y) {
            super(container, index, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return false;
        }

        @Override
        public boolean mayPickup(Player player) {
            return false;
        }
    }
}
