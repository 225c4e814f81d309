/*
 * Runs a two-panel shop screen on both server and client in three modes: buying, where catalog
 * listings are copied into a lot-aligned cart; selling, where real items move between the player's
 * main inventory rows and a sale grid whose value the shop service sums; and editing, where an
 * admin rearranges an in-memory draft of listings. Scrolling, switching category or mode, and
 * searching update fields; on the server, refreshDisplay then rebuilds the 45-cell page and
 * broadcastChanges pushes it. clicked routes each click by slot id range and mode to one handler.
 * Four data slots mirror scroll row, category, entry count and the sell flag to the client, and
 * the sale total travels by a network payload. Listing metadata lives in three custom-data keys,
 * written by tagShopMeta and read by listingIdOf, unitPrice and lotSizeOf.
 */
package com.selnenix.api.shop.menu;

import com.selnenix.api.service.VanillaServices;
import com.selnenix.api.shop.ShopDraftListing;
import com.selnenix.api.shop.ShopService;
import com.selnenix.api.shop.network.ShopSellTotalPayload;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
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
import net.minecraft.world.item.component.CustomData;

/**
 * Two-panel shop menu.
 *
 * <p><b>Left:</b> catalog display + categories. This is a <b>menu display</b>, not a world container.
 * <b>Right:</b> logical cart in buy mode, the player's main inventory rows in sell and edit mode.
 */
public final class ShopMenu extends AbstractContainerMenu {

    /**
     * The catalog page is 9 columns by 5 rows, so PAGE_SIZE is 45 and catalog slot ids run 0..44.
     */
    public static final int COLS = 9;
    public static final int ROWS = 5;
    public static final int PAGE_SIZE = COLS * ROWS;

    /** Cart backing store — 9x3 logical slots. */
    public static final int CART_COLS = 9;
    public static final int CART_ROWS = 3;
    /**
     * 27 right-panel cells, matching the 27 main inventory slots 9..35 that stand in for them in
     * sell and edit mode.
     */
    public static final int CART_SIZE = CART_COLS * CART_ROWS;
    /** Menu protocol indices for the right panel. */
    public static final int CART_START = 45;
    /**
     * Exclusive bound: right-panel ids are 45..71, directly after the 45 catalog slots; the locked
     * hotbar slots follow as ids 72..80.
     */
    public static final int CART_END = 72;

    /** Client slot layout — catalog 9x5 at top-left. */
    public static final int SLOT_X0 = 9;
    public static final int SLOT_Y0 = 44;
    /**
     * Each cell is 18 pixels, so catalog cell row 2, col 3 sits at x = 9 + 3*18 = 63, y = 44 +
     * 2*18 = 80.
     */
    public static final int SLOT_SIZE = 18;

    /** Right panel origin and its first slot position. */
    public static final int CART_PANEL_X = 199;
    public static final int CART_PANEL_Y = 0;
    public static final int CART_SLOT_X0 = 207;
    public static final int CART_SLOT_Y0 = 31;

    /**
     * Button ids read by clickMenuButton: 0 and 1 scroll one row, 100 + id selects category id,
     * 200 selects the search tab, and 300..399 jump to row id - 300.
     */
    public static final int BTN_SCROLL_UP = 0;
    public static final int BTN_SCROLL_DOWN = 1;
    public static final int BTN_CATEGORY_BASE = 100;
    public static final int BTN_SEARCH_TAB = 200;
    /** Buy cart checkout. */
    public static final int BTN_BUY = 250;
    public static final int BTN_SAVE = 251;
    /** Checkout mode toggle (mutually exclusive). */
    public static final int BTN_MODE_BUY = 252;
    public static final int BTN_MODE_SELL = 253;

    /**
     * Id of the search category; isSearchTab, setActiveCategory and resolvePlaceCategoryId compare
     * against it.
     */
    public static final int CATEGORY_SEARCH = 0;
    /** Default unit price for stacks without a price tag. */
    public static final long MOCK_UNIT_PRICE = 10L;

    /**
     * In buy and edit mode this holds copies of the visible catalog page; in sell mode it holds
     * the real items offered for sale, which returnSaleItems hands back.
     */
    private final SimpleContainer display = new SimpleContainer(PAGE_SIZE);
    /** Logical cart buffer for buy mode. */
    private final SimpleContainer cart = new SimpleContainer(CART_SIZE);
    private final Inventory playerInventory;
    private final List<ShopCategory> categories;
    /**
     * Picks authoritative behaviour (server) or mirrored values (client); most mutators only
     * refresh and broadcast when this is true.
     */
    private final boolean serverSide;
    /** Admin catalog editor — player inventory on right, draft catalog in-memory. */
    private final boolean editMode;
    /** Server-side draft after edits; exported on save. */
    private final List<DraftEntry> draft = new ArrayList<>();
    /**
     * Temp ids count down from -2, below the untagged value -1 of {@link #listingIdOf}, so they
     * never collide with it or with positive listing ids.
     */
    private int nextTempId = -2;

    /**
     * Server-side category; the constructor moves it to the first non-search category. Callers
     * read activeCategoryId(), which returns the synced copy on the client.
     */
    private int activeCategoryId = 1;
    /**
     * Top visible row; page cell i shows entry scrollRow * 9 + i. Mirrored by the first data slot.
     */
    private int scrollRow;
    /** Client mirror of the active category. */
    private int syncedCategoryId = 1;
    /**
     * Client copy of the server's entryCount(); it drives maxScrollRow on the client.
     */
    private int syncedEntryCount;
    /** Substring search query. */
    private String searchQuery = "";
    /** Sell mode — inventory sale panel; catalog grid disabled. */
    private boolean selling;
    /** Server-computed total for sale contents (mirrored client-side). */
    private long sellTotal;

    /** Menu slot id of the cart slot the carried stack was picked up from, or -1. */
    private int cartPickupSource = -1;

    /**
     * Both sides must build the same slot and data-slot sequence: 45 catalog slots, 27 right-panel
     * slots, 9 locked hotbar slots, then four data slots, because ids are matched by position.
     */
    public ShopMenu(int syncId, Inventory playerInventory, List<ShopCategory> categories, boolean serverSide, boolean editMode) {
        super(editMode ? ShopMenus.SHOP_EDIT : ShopMenus.SHOP, syncId);
        // Copies into a mutable list so replaceClientCategories can clear and refill it;
        // clientShellCategories returns an immutable List.of.
        this.categories = new ArrayList<>(categories == null || categories.isEmpty() ? clientShellCategories() : categories);
        this.playerInventory = playerInventory;
        this.serverSide = serverSide;
        this.editMode = editMode;

        // Only the server edit menu holds a draft; a client edit menu keeps an empty draft and
        // shows what the server syncs.
        if (editMode && serverSide) {
            loadDraftFromCategories();
        }
        // Starts on the first non-search category. With the client shell only the search category
        // exists, so the id stays 1 until the server syncs the real one.
        for (ShopCategory category : this.categories) {
            if (!category.search()) {
                this.activeCategoryId = category.id();
                this.syncedCategoryId = category.id();
                break;
            }
        }

        // Catalog display grid.
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                int index = row * COLS + col;
                // Slot index row * 9 + col equals the page cell index that refreshDisplay fills.
                this.addSlot(new CatalogSlot(this.display, index, SLOT_X0 + col * SLOT_SIZE, SLOT_Y0 + row * SLOT_SIZE, this));
            }
        }

        // Right panel slots at 45..72.
        // Buy/sell mode: side panel slots. Edit mode: real player inventory rows 0..2 in the same place.
        for (int row = 0; row < CART_ROWS; row++) {
            for (int col = 0; col < CART_COLS; col++) {
                int index = row * CART_COLS + col;
                int x = CART_SLOT_X0 + col * SLOT_SIZE;
                int y = CART_SLOT_Y0 + row * SLOT_SIZE;
                if (editMode) {
                    // Edit mode binds the panel to inventory index row * 9 + col + 9, i.e. the
                    // main rows 9..35; row 2, col 8 gives 35.
                    this.addSlot(new Slot(playerInventory, col + row * 9 + 9, x, y));
                } else {
                    // Buy and sell mode use one slot type that switches between the cart and the
                    // inventory rows at call time, so toggling sell mode needs no new slots.
                    this.addSlot(new SidePanelSlot(this, index, x, y));
                }
            }
        }

        // Hidden, locked hotbar slots.
        if (!editMode) {
            // Both branches add the same hotbar 0..8 slots off-screen as ids 72..80; clicked
            // ignores them, but they keep the slot count equal in every mode.
            for (int col = 0; col < CART_COLS; col++) {
                this.addSlot(new LockedSlot(playerInventory, col, -2000, -2000));
            }
        } else {
            for (int col = 0; col < CART_COLS; col++) {
                this.addSlot(new LockedSlot(playerInventory, col, -2000, -2000));
            }
        }

        // Data slots are matched between server and client by registration order, so these four
        // must stay in this order on both sides.
        this.addDataSlot(new DataSlot() {
            @Override
            public int get() {
                return scrollRow;
            }

            @Override
            public void set(int value) {
                scrollRow = value;
            }
        });
        this.addDataSlot(new DataSlot() {
            @Override
            public int get() {
                // The server reports its authoritative id; the client returns its mirror so a
                // resend does not replace it with a stale field.
                return serverSide ? activeCategoryId : syncedCategoryId;
            }

            @Override
            public void set(int value) {
                syncedCategoryId = value;
                // On the client the plain field follows too, which keeps replaceClientCategories'
                // validity check in step with the synced id.
                if (!serverSide) {
                    activeCategoryId = value;
                }
            }
        });
        this.addDataSlot(new DataSlot() {
            @Override
            public int get() {
                // The server reports its own entryCount(), so the client mirrors it in every mode.
                // This is evaluated on every sync, so the server recounts on each broadcast.
                return serverSide ? entryCount() : syncedEntryCount;
            }

            @Override
            public void set(int value) {
                syncedEntryCount = value;
            }
        });
        this.addDataSlot(new DataSlot() {
            @Override
            public int get() {
                // The sell flag travels as 1 or 0.
                return selling ? 1 : 0;
            }

            @Override
            public void set(int value) {
                selling = value != 0;
            }
        });

        // Only the server fills the first page; the client display is filled by normal slot sync.
        if (serverSide) {
            refreshDisplay();
        }
    }

    /**
     * Rebuilds the draft from the server categories. Slot indices count only non-empty stacks, so
     * a category [A, empty, B] gives A slot 0 and B slot 1.
     */
    private void loadDraftFromCategories() {
        draft.clear();
        for (ShopCategory category : categories) {
            if (category.search()) {
                continue;
            }
            int slot = 0;
            for (ItemStack stack : category.items()) {
                if (stack.isEmpty()) {
                    continue;
                }
                Identifier key = BuiltInRegistries.ITEM.getKey(stack.getItem());
                // Positive listing ids are kept; untagged stacks (-1) and id 0 take the next
                // negative temp id.
                int listingId = listingIdOf(stack);
                long price = unitPrice(stack);
                draft.add(new DraftEntry(
                        listingId > 0 ? listingId : nextTempId--,
                        key.toString(),
                        Math.max(0L, price),
                        Math.max(1, stack.getCount()),
                        category.id(),
                        slot++
                ));
            }
        }
    }

    public static ShopMenu forClient(int syncId, Inventory playerInventory) {
        return new ShopMenu(syncId, playerInventory, clientShellCategories(), false, false);
    }

    public static ShopMenu forClientEdit(int syncId, Inventory playerInventory) {
        return new ShopMenu(syncId, playerInventory, clientShellCategories(), false, true);
    }

    /** Minimal client shell until server pushes real catalog. */
    public static List<ShopCategory> clientShellCategories() {
        // A single search category with id 0 and no items; the constructor also uses it for null
        // or empty input.
        return List.of(new ShopCategory(0, "Busca", "minecraft:compass", true, true, List.of()));
    }

    public void replaceClientCategories(List<ShopCategory> next) {
        // Ignored on the server and for null or empty input, so the client keeps its current list
        // in those cases.
        if (serverSide || next == null || next.isEmpty()) {
            return;
        }
        this.categories.clear();
        this.categories.addAll(next);
        // Keeps the current category if the new list still has it; otherwise falls back to the
        // first non-search category.
        boolean stillValid = false;
        for (ShopCategory category : this.categories) {
            if (category.id() == this.activeCategoryId) {
                stillValid = true;
                break;
            }
        }
        if (!stillValid) {
            for (ShopCategory category : this.categories) {
                if (!category.search()) {
                    this.activeCategoryId = category.id();
                    this.syncedCategoryId = activeCategoryId;
                    break;
                }
            }
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** True while sell mode is active. */
    public boolean isSelling() {
        // Edit mode reports false even if the flag were set, so its grid is never treated as a
        // sale grid.
        return !editMode && selling;
    }

    /** Toggle sell mode — items move through inventory/sell panel, not the logical cart. */
    public void setSelling(boolean next) {
        // Edit mode has no sell mode, and repeating the current state does nothing, so items are
        // not returned twice.
        if (editMode || this.selling == next) {
            return;
        }
        if (next) {
            // Entering sell mode: the display and the hand only hold catalog copies at this point,
            // so clearing them loses no real items, as closing in buy mode discards the hand too.
            // From now on the display is the sale grid.
            display.clearContent();
            setCarried(ItemStack.EMPTY);
            scrollRow = 0;
            searchQuery = "";
        } else {
            // Leaving sell mode: returnSaleItems runs while selling is still true, before
            // refreshDisplay replaces the grid with catalog copies.
            returnSaleItems();
        }
        this.selling = next;
        // refreshDisplay does nothing while isSelling() holds, so the flag is set before the
        // catalog is redrawn.
        if (!selling && serverSide) {
            refreshDisplay();
        }
        if (serverSide) {
            // Also runs when leaving sell mode; selling is false then, so the client is sent a
            // total of 0.
            syncSellTotal();
            broadcastChanges();
        }
    }

    /** Current sale total (server-computed, mirrored on the client). */
    public long sellTotal() {
        return sellTotal;
    }

    /** Client mirrors server total; server recomputes authoritatively. */
    public void setSellTotal(long total) {
        // The server keeps its own recomputed value and ignores this setter.
        if (!serverSide) {
            this.sellTotal = total;
        }
    }

    private void syncSellTotal() {
        if (!serverSide) {
            return;
        }
        long total = 0L;
        if (selling) {
            // Without a shop service the total stays 0.
            ShopService shop = VanillaServices.shop().orElse(null);
            if (shop != null) {
                // Sums the sell value of each sale-grid cell, e.g. 3 cells worth 5, 0 and 12 give
                // 17.
                for (int i = 0; i < display.getContainerSize(); i++) {
                    total += shop.sellValueOf(display.getItem(i));
                }
            }
        }
        this.sellTotal = total;
        // The payload goes only to a server player whose client accepts that payload type.
        if (playerInventory.player instanceof ServerPlayer sp
                && ServerPlayNetworking.canSend(sp, ShopSellTotalPayload.TYPE)) {
            ServerPlayNetworking.send(sp, new ShopSellTotalPayload(total));
        }
    }

    @Deprecated
    public static List<ShopCategory> mockCategories() {
        return clientShellCategories();
    }

    public List<ShopCategory> categories() {
        return categories;
    }

    public int activeCategoryId() {
        // On the client this is the value synced by the second data slot.
        return serverSide ? activeCategoryId : syncedCategoryId;
    }

    public boolean isSearchTab() {
        // Sell mode never counts as the search tab, even when the synced category id is 0.
        return !isSelling() && activeCategoryId() == CATEGORY_SEARCH;
    }

    public ShopCategory activeCategory() {
        int id = activeCategoryId();
        for (ShopCategory category : categories) {
            if (category.id() == id) {
                return category;
            }
        }
        // Falls back to the first category when the id is missing, e.g. the client's initial id 1
        // against the shell list, which only has id 0.
        return categories.getFirst();
    }

    public int scrollRow() {
        return scrollRow;
    }

    public int entryCount() {
        if (isSelling()) {
            // Sell mode reports exactly one page, so maxScrollRow is 0 and the sale grid cannot
            // scroll.
            return PAGE_SIZE;
        }
        if (!serverSide) {
            return Math.max(0, syncedEntryCount);
        }
        if (editMode) {
            // Search tab = flat reorganize view; category tabs = fixed 45-slot pages (draft is slot-indexed).
            if (isSearchTab()) {
                return activeDraftStacksPacked().size();
            }
            // Category pages are slot-indexed and keep one spare row after the last used slot: max
            // slot 50 gives 60 entries, 7 rows, 2 scroll rows; an empty category gives 45, one
            // page.
            return Math.max(PAGE_SIZE, maxDraftSlot(activeCategoryId()) + 1 + COLS);
        }
        return activeItems().size();
    }

    private int maxDraftSlot(int categoryId) {
        int max = -1;
        for (DraftEntry entry : draft) {
            if (entry.categoryId == categoryId) {
                max = Math.max(max, entry.slotIndex);
            }
        }
        return max;
    }

    public int maxScrollRow() {
        // Rounds up to whole rows: 46 entries need 6 rows, so one scroll step is allowed.
        int rowsNeeded = (entryCount() + COLS - 1) / COLS;
        return Math.max(0, rowsNeeded - ROWS);
    }

    public boolean canScroll() {
        return maxScrollRow() > 0;
    }

    /** Update global search query; resets page to 0. Server recomputes items & syncs. */
    public void setSearchQuery(String query) {
        String next = query == null ? "" : query;
        // An unchanged query returns early, so repeated sends do not reset the scroll row.
        if (next.equals(this.searchQuery)) {
            return;
        }
        this.searchQuery = next;
        this.scrollRow = 0;
        if (serverSide) {
            refreshDisplay();
            broadcastChanges();
        }
    }

    public String searchQuery() {
        return searchQuery;
    }

    private List<ItemStack> activeItems() {
        // The server edit menu lists the draft, not the category items, so edits show before they
        // are saved.
        if (editMode && serverSide) {
            return activeDraftStacksPacked();
        }
        ShopCategory category = activeCategory();
        // The search category lists every non-search category's items in category order.
        if (category.search()) {
            List<ItemStack> all = new ArrayList<>();
            for (ShopCategory c : categories) {
                if (!c.search()) {
                    all.addAll(c.items());
                }
            }
            if (searchQuery.isBlank()) {
                return all;
            }
            // Case-insensitive, trimmed substring match against the id path, the display name, or
            // the full id; e.g. "oak" matches oak_log and dark_oak_planks.
            String q = searchQuery.toLowerCase(Locale.ROOT).trim();
            List<ItemStack> filtered = new ArrayList<>();
            for (ItemStack s : all) {
                Identifier key = BuiltInRegistries.ITEM.getKey(s.getItem());
                String path = key.getPath();
                String name = s.getHoverName().getString().toLowerCase(Locale.ROOT);
                if (path.contains(q) || name.contains(q) || key.toString().contains(q)) {
                    filtered.add(s);
                }
            }
            return filtered;
        }
        return category.items();
    }

    private List<ItemStack> activeDraftStacksPacked() {
        int categoryId = activeCategoryId();
        // In the search tab entries from all categories are included, with no category filter.
        boolean search = categoryId == CATEGORY_SEARCH;
        List<ItemStack> out = new ArrayList<>();
        String q = searchQuery.toLowerCase(Locale.ROOT).trim();

        // Collect in-scope entries sorted by slot index.
        List<DraftEntry> ordered = new ArrayList<>();
        for (DraftEntry entry : draft) {
            if (!search && entry.categoryId != categoryId) {
                continue;
            }
            ordered.add(entry);
        }
        // Sorts by slot index only; the list sort is stable, so in the search tab equal indices
        // from different categories keep draft order.
        ordered.sort((a, b) -> Integer.compare(a.slotIndex, b.slotIndex));

        for (DraftEntry entry : ordered) {
            ItemStack stack = stackFromDraft(entry);
            // Entries whose item id does not resolve are dropped, so the packed list can be
            // shorter than the draft.
            if (stack.isEmpty()) {
                continue;
            }
            // The query filters only the search tab; a category view shows all its entries.
            if (search && !q.isBlank()) {
                Identifier key = BuiltInRegistries.ITEM.getKey(stack.getItem());
                String path = key.getPath();
                String name = stack.getHoverName().getString().toLowerCase(Locale.ROOT);
                if (!path.contains(q) && !name.contains(q) && !key.toString().contains(q)) {
                    continue;
                }
            }
            out.add(stack);
        }
        return out;
    }

    private ItemStack stackFromDraft(DraftEntry entry) {
        Identifier id = Identifier.tryParse(entry.itemId);
        // An unparseable or unregistered id becomes air, which yields EMPTY.
        Item item = id == null ? Items.AIR : BuiltInRegistries.ITEM.getOptional(id).orElse(Items.AIR);
        if (item == Items.AIR) {
            return ItemStack.EMPTY;
        }
        // A stored amount below 1 becomes 1; the stack count doubles as the lot size written into
        // the tag.
        int amount = Math.max(1, entry.amount);
        ItemStack stack = new ItemStack(item, amount);
        tagShopMeta(stack, entry.id, entry.buyPrice, amount);
        return stack;
    }

    /** Attach logical shop metadata to a representative stack. Amount is the listing lot size. */
    public static void tagShopMeta(ItemStack stack, int listingId, long buyPrice, int lotSize) {
        if (stack.isEmpty()) {
            return;
        }
        long safe = Math.max(0L, buyPrice);
        int lot = Math.max(1, lotSize);
        // Builds a fresh tag and sets it as the whole custom data, so any earlier custom data on
        // the stack is replaced.
        CompoundTag tag = new CompoundTag();
        tag.putInt("vanilla_shop_id", listingId);
        tag.putLong("vanilla_shop_buy", safe);
        tag.putInt("vanilla_shop_amount", lot);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    /** Listing lot size stored on a catalog representative stack. */
    public static int lotSizeOf(ItemStack stack) {
        if (stack.isEmpty()) {
            return 1;
        }
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data != null) {
            CompoundTag tag = data.copyTag();
            if (tag.contains("vanilla_shop_amount")) {
                // Tagged lot sizes below 1 are read as 1.
                return Math.max(1, tag.getIntOr("vanilla_shop_amount", 1));
            }
        }
        // Untagged stacks use their own count as the lot, e.g. a plain stack of 8 counts as lot 8.
        return Math.max(1, stack.getCount());
    }

    /** Largest stack count allowed in checkout: multiple of {@link #lotSizeOf}, at most max stack size. */
    public static int maxAlignedCount(ItemStack stack) {
        int lot = lotSizeOf(stack);
        int max = Math.max(1, stack.getMaxStackSize());
        // Rounds the max stack size down to whole lots: lot 16, max 64 gives 64; lot 24 gives 48;
        // lot 100 gives 100, above the stack limit.
        return Math.max(lot, (max / lot) * lot);
    }

    public static boolean isValidLotStack(ItemStack stack) {
        if (stack.isEmpty() || listingIdOf(stack) < 1) {
            return false;
        }
        int lot = lotSizeOf(stack);
        int count = stack.getCount();
        // Needs a listing id of 1 or more and a count that is a whole number of lots between one
        // lot and maxAlignedCount; lot 16 accepts 16, 32, 48, 64.
        return count >= lot && count % lot == 0 && count <= maxAlignedCount(stack);
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Buttons act only on the server; the client result is false.
        if (!serverSide) {
            return false;
        }
        if (id == BTN_SCROLL_UP) {
            setScrollRow(scrollRow - 1);
            return true;
        }
        if (id == BTN_SCROLL_DOWN) {
            setScrollRow(scrollRow + 1);
            return true;
        }
        // Row jump: 300 + row.
        if (id >= 300 && id < 400) {
            // Row 305 jumps to row 5; setScrollRow clamps values past maxScrollRow.
            setScrollRow(id - 300);
            return true;
        }
        if (id == BTN_SEARCH_TAB) {
            setActiveCategory(CATEGORY_SEARCH);
            return true;
        }
        if (id == BTN_BUY) {
            return true;
        }
        if (id == BTN_MODE_BUY || id == BTN_MODE_SELL) {
            setSelling(id == BTN_MODE_SELL);
            return true;
        }
        if (id == BTN_SAVE) {
            return editMode;
        }
        if (id >= BTN_CATEGORY_BASE && id < BTN_SEARCH_TAB) {
            // Ids 100..199 map to category ids 0..99; setActiveCategory ignores ids not in the
            // list.
            setActiveCategory(id - BTN_CATEGORY_BASE);
            return true;
        }
        return false;
    }

    public void setActiveCategory(int categoryId) {
        boolean found = false;
        for (ShopCategory category : categories) {
            if (category.id() == categoryId) {
                found = true;
                break;
            }
        }
        int current = activeCategoryId();
        // Unknown ids and the current id return early, so scroll and query are kept.
        if (!found || current == categoryId) {
            return;
        }
        activeCategoryId = categoryId;
        syncedCategoryId = categoryId;
        scrollRow = 0;
        // Leaving for a category clears the query; switching into the search tab keeps it.
        if (categoryId != CATEGORY_SEARCH) {
            searchQuery = "";
        }
        if (serverSide) {
            refreshDisplay();
            broadcastChanges();
        }
    }

    /** Jump page by row index (0..maxScrollRow). */
    public void setScrollRow(int row) {
        // Clamps to 0..maxScrollRow: -1 becomes 0, and 9 becomes 2 when only 2 scroll rows exist.
        scrollRow = Math.max(0, Math.min(row, maxScrollRow()));
        if (serverSide) {
            refreshDisplay();
            broadcastChanges();
        }
    }

    private void refreshDisplay() {
        // The sale grid holds real items, so it is never overwritten from the catalog.
        if (isSelling()) {
            // Inventory sale panel only — draft catalog untouched.
            return;
        }
        // Edit category pages read by absolute slot, so an empty draft slot shows as a gap instead
        // of shifting later entries.
        if (editMode && serverSide && !isSearchTab()) {
            int categoryId = activeCategoryId();
            for (int i = 0; i < PAGE_SIZE; i++) {
                // With scrollRow 2, cell 0 shows absolute slot 18 and cell 44 shows slot 62.
                int abs = scrollRow * COLS + i;
                DraftEntry entry = findDraftAt(categoryId, abs);
                display.setItem(i, entry == null ? ItemStack.EMPTY : stackFromDraft(entry));
            }
            return;
        }
        List<ItemStack> items = activeItems();
        for (int i = 0; i < PAGE_SIZE; i++) {
            int index = scrollRow * COLS + i;
            if (index < items.size()) {
                // Copies so edits to a display cell never reach the category's own stacks.
                display.setItem(i, items.get(index).copy());
            } else {
                display.setItem(i, ItemStack.EMPTY);
            }
        }
    }

    @Override
    public void clicked(int slotId, int button, ContainerInput containerInput, Player player) {
        // Catalog cells route by mode: sell grid, edit grid, or buy catalog.
        if (slotId >= 0 && slotId < PAGE_SIZE) {
            if (isSelling()) {
                handleSellClick(slotId, button, containerInput, player);
            } else if (editMode) {
                handleEditCatalogClick(slotId, button, containerInput, player);
            } else {
                handleCatalogClick(slotId, button, containerInput);
            }
            return;
        }
        if (slotId >= CART_START && slotId < CART_END) {
            // In edit mode a left shift or clone click on an inventory row moves that stack into
            // the draft at the first free slot of the place category, taking it out of the
            // inventory.
            if (editMode && serverSide
                    && (containerInput == ContainerInput.QUICK_MOVE || containerInput == ContainerInput.CLONE)
                    && button == 0) {
                Slot slot = slots.get(slotId);
                ItemStack inCart = slot.getItem();
                if (!inCart.isEmpty()) {
                    placeIntoDraftAt(inCart.copy(), firstFreeSlot(resolvePlaceCategoryId()), true);
                    slot.set(ItemStack.EMPTY);
                    slot.setChanged();
                    refreshDisplay();
                    broadcastChanges();
                    return;
                }
            }
            // Outside edit mode the panel is either the inventory rows (sell) or the cart (buy).
            if (!editMode) {
                if (isSelling()) {
                    handleSellClick(slotId, button, containerInput, player);
                } else {
                    handleCartClick(slotId, button, containerInput);
                }
            } else {
                // In edit mode the panel is the real inventory, so vanilla click handling applies.
                super.clicked(slotId, button, containerInput, player);
            }
            return;
        }
        // Clicks on other slots are ignored.
    }

    /**
     * Sell panel: standard container semantics between the sale grid and the player inventory rows.
     * Moves only relocate items.
     */
    private void handleSellClick(int slotId, int button, ContainerInput containerInput, Player player) {
        // Shift-click moves stacks only with the left button.
        if (containerInput == ContainerInput.QUICK_MOVE) {
            if (button == 0) {
                quickMoveStack(player, slotId);
            }
            return;
        }
        if (containerInput != ContainerInput.PICKUP) {
            return;
        }
        Slot slot = slots.get(slotId);
        ItemStack inSlot = slot.getItem();
        ItemStack carried = getCarried();

        if (carried.isEmpty()) {
            if (inSlot.isEmpty()) {
                return;
            }
            // Left takes the whole stack; right takes half rounded up, e.g. 5 gives 3.
            int take = button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2;
            setCarried(slot.remove(take));
        } else if (inSlot.isEmpty()) {
            // Left places the whole hand and right places one, both capped at what the slot
            // accepts.
            int place = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried));
            if (place < 1) {
                return;
            }
            slot.set(carried.split(place));
            setCarried(carried.isEmpty() ? ItemStack.EMPTY : carried);
        } else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
            // Merges into a matching stack only up to the slot's limit; a full slot leaves the
            // hand unchanged.
            int space = slot.getMaxStackSize(inSlot) - inSlot.getCount();
            int move = Math.min(button == 0 ? carried.getCount() : 1, Math.max(0, space));
            if (move < 1) {
                return;
            }
            inSlot.grow(move);
            carried.shrink(move);
            slot.set(inSlot);
            setCarried(carried.isEmpty() ? ItemStack.EMPTY : carried);
        } else {
            // Different items swap only on a left click and only when the carried stack fits the
            // slot.
            if (button != 0 || carried.getCount() > slot.getMaxStackSize(carried)) {
                return;
            }
            ItemStack swap = inSlot.copy();
            slot.set(carried.copy());
            setCarried(swap);
        }
        slot.setChanged();
        // The total is re-summed after each change; on the client this call returns at once.
        syncSellTotal();
        if (serverSide) {
            broadcastChanges();
        }
    }

    /**
     * Catalog clicks in buy mode: the carried stack is a lot-aligned copy of a listing.
     * Left adds one lot (shift/clone fills to the max), right removes one lot.
     */
    private void handleCatalogClick(int slotId, int button, ContainerInput containerInput) {
        // Drag, collect-all, throw and hotbar swap have no meaning for catalog copies and are
        // ignored.
        if (containerInput == ContainerInput.QUICK_CRAFT
                || containerInput == ContainerInput.PICKUP_ALL
                || containerInput == ContainerInput.THROW
                || containerInput == ContainerInput.SWAP) {
            return;
        }

        Slot slot = slots.get(slotId);
        ItemStack catalog = slot.getItem();
        ItemStack carried = getCarried();

        // An empty hand has no cart origin any more, so a later right-click can't take lots back
        // from a stale slot.
        if (carried.isEmpty()) {
            cartPickupSource = -1;
        }

        // Shift-click and middle-click both act as "fill to max".
        boolean quick = containerInput == ContainerInput.QUICK_MOVE || containerInput == ContainerInput.CLONE;

        if (catalog.isEmpty()) {
            if (carried.isEmpty()) {
                return;
            }
            int lot = lotSizeOf(carried);
            // Over an empty cell a left click discards the carried copy; a right click removes one
            // lot.
            if (button == 0) {
                setCarried(ItemStack.EMPTY);
                cartPickupSource = -1;
            } else if (carried.getCount() >= lot) {
                carried.shrink(lot);
                if (carried.isEmpty()) {
                    setCarried(ItemStack.EMPTY);
                    cartPickupSource = -1;
                }
            }
            return;
        }

        int lot = lotSizeOf(catalog);
        int max = maxAlignedCount(catalog);

        // Same listing in hand: left adds a lot up to the max (lot 16: 16, 32, 48, 64), shift sets
        // it to the max, right removes a lot.
        if (!carried.isEmpty() && ItemStack.isSameItemSameComponents(carried, catalog)) {
            if (button == 0) {
                if (quick) {
                    carried.setCount(max);
                } else if (carried.getCount() + lot <= max) {
                    carried.grow(lot);
                }
            } else if (carried.getCount() >= lot) {
                carried.shrink(lot);
                if (carried.isEmpty()) {
                    setCarried(ItemStack.EMPTY);
                }
            }
            return;
        }

        if (carried.isEmpty()) {
            // An empty hand picks up one lot, or the aligned max with shift; catalog cells are
            // left unchanged.
            int count = quick ? max : lot;
            setCarried(catalog.copyWithCount(count));
        } else if (button == 0) {
            setCarried(ItemStack.EMPTY);
        } else {
            // A right click over another listing removes a lot of the carried stack's own size.
            int carriedLot = lotSizeOf(carried);
            if (carried.getCount() >= carriedLot) {
                carried.shrink(carriedLot);
                if (carried.isEmpty()) {
                    setCarried(ItemStack.EMPTY);
                }
            }
        }
    }

    /**
     * Cart panel: each slot holds a lot multiple capped at {@link #maxAlignedCount}.
     * Drop aligns down; partial merge keeps lot multiples; right-click moves one lot.
     * Right-click takes a lot back only on the slot the stack came from.
     */
    private void handleCartClick(int slotId, int button, ContainerInput containerInput) {
        if (containerInput == ContainerInput.QUICK_CRAFT
                || containerInput == ContainerInput.PICKUP_ALL
                || containerInput == ContainerInput.THROW
                || containerInput == ContainerInput.SWAP) {
            return;
        }

        // Shift-click removes the stack from the cart outright; the cart only holds listing
        // copies.
        if (containerInput == ContainerInput.QUICK_MOVE) {
            Slot slot = slots.get(slotId);
            if (slot.hasItem()) {
                slot.set(ItemStack.EMPTY);
                slot.setChanged();
            }
            if (cartPickupSource == slotId) {
                cartPickupSource = -1;
            }
            return;
        }

        Slot slot = slots.get(slotId);
        ItemStack inSlot = slot.getItem();
        ItemStack carried = getCarried();

        if (carried.isEmpty()) {
            // Left takes the whole valid stack and right takes one lot; either way this slot
            // becomes the pickup source.
            if (!inSlot.isEmpty() && isValidLotStack(inSlot)) {
                int lot = lotSizeOf(inSlot);
                if (button == 0) {
                    setCarried(inSlot.copy());
                    slot.set(ItemStack.EMPTY);
                } else {
                    setCarried(inSlot.copyWithCount(lot));
                    inSlot.shrink(lot);
                    slot.set(inSlot.isEmpty() ? ItemStack.EMPTY : inSlot);
                }
                cartPickupSource = slotId;
                slot.setChanged();
            } else if (!inSlot.isEmpty()) {
                // Drop illegal residue
                slot.set(ItemStack.EMPTY);
                slot.setChanged();
            }
            return;
        }

        // Returns only when the listing id is below 1, since isValidLotStack already fails for
        // those stacks.
        if (!isValidLotStack(carried) && listingIdOf(carried) < 1) {
            return;
        }
        int lot = lotSizeOf(carried);
        // A count that is not a whole number of lots can't be placed.
        if (carried.getCount() % lot != 0) {
            return;
        }
        int max = maxAlignedCount(carried);

        if (inSlot.isEmpty()) {
            if (button == 0) {
                // Places up to the aligned max, rounded down to lots: carrying 64 with lot 24
                // places 48 and keeps 16.
                int place = Math.min(carried.getCount(), max);
                place = (place / lot) * lot;
                if (place < lot) {
                    return;
                }
                slot.set(carried.copyWithCount(place));
                carried.shrink(place);
                setCarried(carried.isEmpty() ? ItemStack.EMPTY : carried);
            } else if (carried.getCount() >= lot) {
                slot.set(carried.copyWithCount(lot));
                carried.shrink(lot);
                setCarried(carried.isEmpty() ? ItemStack.EMPTY : carried);
            }
            if (getCarried().isEmpty()) {
                cartPickupSource = -1;
            }
            slot.setChanged();
            return;
        }

        if (ItemStack.isSameItemSameComponents(carried, inSlot)) {
            if (button == 0) {
                // Moves only whole lots into the remaining space: slot 48, hand 32, lot 16, max 64
                // moves 16, leaving slot 64 and hand 16.
                int space = max - inSlot.getCount();
                int move = Math.min(space, carried.getCount());
                move = (move / lot) * lot;
                if (move >= lot) {
                    inSlot.grow(move);
                    carried.shrink(move);
                    slot.set(inSlot);
                    setCarried(carried.isEmpty() ? ItemStack.EMPTY : carried);
                    slot.setChanged();
                }
                if (getCarried().isEmpty()) {
                    cartPickupSource = -1;
                }
            } else {
                // Right-click: on origin slot take one lot back; elsewhere drop one lot.
                if (slotId == cartPickupSource) {
                    // Taking back is refused when it would push the hand past the aligned max.
                    if (inSlot.getCount() >= lot && carried.getCount() + lot <= max) {
                        inSlot.shrink(lot);
                        carried.grow(lot);
                        slot.set(inSlot.isEmpty() ? ItemStack.EMPTY : inSlot);
                        setCarried(carried);
                        slot.setChanged();
                    }
                } else if (carried.getCount() >= lot && inSlot.getCount() + lot <= max) {
                    inSlot.grow(lot);
                    carried.shrink(lot);
                    slot.set(inSlot);
                    setCarried(carried.isEmpty() ? ItemStack.EMPTY : carried);
                    if (getCarried().isEmpty()) {
                        cartPickupSource = -1;
                    }
                    slot.setChanged();
                }
            }
            return;
        }

        // A different listing swaps only on left click and only with a valid slot stack; the
        // swapped slot becomes the pickup source.
        if (button == 0 && isValidLotStack(inSlot)) {
            ItemStack swap = inSlot.copy();
            slot.set(carried.copy());
            setCarried(swap);
            cartPickupSource = slotId;
            slot.setChanged();
        }
    }

    /**
     * Admin edit clicks on the 9x5 grid. Left = pickup/place/swap, shift = delete; right-click and drag are ignored.
     */
    private void handleEditCatalogClick(int slotId, int button, ContainerInput containerInput, Player player) {
        // The right button is ignored entirely, whatever the input type.
        if (button == 1) {
            return; // no drag / split
        }
        if (containerInput == ContainerInput.QUICK_CRAFT) {
            return;
        }
        // Draft edits happen only on the server; client edit clicks do nothing and wait for sync.
        if (!serverSide) {
            return;
        }
        if (isSearchTab()) {
            // Search tab only allows shift-click delete.
            Slot slot = slots.get(slotId);
            ItemStack catalog = slot.getItem();
            if (containerInput == ContainerInput.QUICK_MOVE && !catalog.isEmpty()) {
                // The search tab is packed, so the entry is found by the shown stack's listing id,
                // not by slot.
                int listingId = listingIdOf(catalog);
                if (removeDraftEntry(listingId) != null) {
                    refreshDisplay();
                    broadcastChanges();
                }
            }
            return;
        }
        int categoryId = resolvePlaceCategoryId();
        // Absolute slot in the category: with scrollRow 1, cell 4 is slot 13.
        int absSlot = scrollRow * COLS + slotId;
        ItemStack carried = getCarried();
        DraftEntry atSlot = findDraftAt(categoryId, absSlot);

        // Shift-click deletes the entry at this slot from the draft.
        if (containerInput == ContainerInput.QUICK_MOVE) {
            if (atSlot != null && removeDraftEntry(atSlot.id) != null) {
                refreshDisplay();
                broadcastChanges();
            }
            return;
        }

        // Placing into an empty slot adds the carried listing; placing onto a taken slot swaps it
        // into the hand.
        if (!carried.isEmpty()) {
            DraftEntry fromHand = draftEntryFromCarried(carried, categoryId, absSlot);
            if (atSlot == null) {
                draft.add(fromHand);
                setCarried(ItemStack.EMPTY);
            } else {
                // The stack to hand back is built before its entry is removed, as removal discards
                // it.
                ItemStack give = stackFromDraft(atSlot);
                removeDraftEntry(atSlot.id);
                draft.add(fromHand);
                setCarried(give);
            }
            refreshDisplay();
            broadcastChanges();
            return;
        }

        if (atSlot == null) {
            return;
        }
        // An empty hand picks the entry up as a tagged stack and removes it from the draft until
        // it is placed again.
        ItemStack give = stackFromDraft(atSlot);
        removeDraftEntry(atSlot.id);
        setCarried(give);
        refreshDisplay();
        broadcastChanges();
    }

    /** Category to place into when editing on the search tab (best-effort: first real category). */
    private int resolvePlaceCategoryId() {
        int categoryId = activeCategoryId();
        if (categoryId == CATEGORY_SEARCH) {
            for (ShopCategory category : categories) {
                if (!category.search()) {
                    return category.id();
                }
            }
            // With no non-search category the place category is 1.
            return 1;
        }
        return categoryId;
    }

    private DraftEntry findDraftAt(int categoryId, int slotIndex) {
        for (DraftEntry entry : draft) {
            if (entry.categoryId == categoryId && entry.slotIndex == slotIndex) {
                return entry;
            }
        }
        return null;
    }

    private int firstFreeSlot(int categoryId) {
        // Scans upward for the lowest unused slot index, e.g. used 0, 1, 3 gives 2.
        int slot = 0;
        while (findDraftAt(categoryId, slot) != null) {
            slot++;
        }
        return slot;
    }

    private DraftEntry draftEntryFromCarried(ItemStack carried, int categoryId, int slotIndex) {
        int id = listingIdOf(carried);
        long price = unitPrice(carried);
        // An untagged stack becomes a new listing with a temp id and price 1; tagged listings with
        // a price of 0 or less also get 1.
        if (id == -1) {
            id = nextTempId--;
            price = 1L;
        } else if (price <= 0L) {
            price = 1L;
        }
        // Removing any entry with the same id first keeps one entry per id, so dropping a
        // picked-up listing moves it rather than copying it.
        removeDraftEntry(id);
        Identifier key = BuiltInRegistries.ITEM.getKey(carried.getItem());
        return new DraftEntry(id, key.toString(), Math.max(1L, price), Math.max(1, carried.getCount()), categoryId, slotIndex);
    }

    private void placeIntoDraftAt(ItemStack source, int slotIndex, boolean clearSourceUnused) {
        if (source.isEmpty()) {
            return;
        }
        // Uses the place category, so an item shift-clicked in from the search tab lands in the
        // first real category.
        int categoryId = resolvePlaceCategoryId();
        draft.add(draftEntryFromCarried(source, categoryId, slotIndex));
    }

    private DraftEntry removeDraftEntry(int id) {
        Iterator<DraftEntry> it = draft.iterator();
        while (it.hasNext()) {
            DraftEntry entry = it.next();
            if (entry.id == id) {
                it.remove();
                return entry;
            }
        }
        return null;
    }

    /** Server: delete draft entry by id. */
    public void draftDelete(int id) {
        // Only the server edit menu holds a draft.
        if (!editMode || !serverSide) {
            return;
        }
        if (removeDraftEntry(id) != null) {
            refreshDisplay();
            broadcastChanges();
        }
    }

    /** Server: update buy price in the in-memory draft. */
    public void draftSetPrice(int id, long price) {
        if (!editMode || !serverSide) {
            return;
        }
        // Negative prices are stored as 0; an unknown id changes nothing.
        long safe = Math.max(0L, price);
        for (int i = 0; i < draft.size(); i++) {
            DraftEntry entry = draft.get(i);
            if (entry.id == id) {
                // Records are immutable, so the entry is replaced in place, keeping its position
                // in the list.
                draft.set(i, new DraftEntry(entry.id, entry.itemId, safe, entry.amount, entry.categoryId, entry.slotIndex));
                refreshDisplay();
                broadcastChanges();
                return;
            }
        }
    }

    /** Snapshot of the draft listings for persistence. */
    public List<ShopDraftListing> exportDraft() {
        // Sorts a copy by category, then slot, so the draft itself keeps its order.
        List<DraftEntry> ordered = new ArrayList<>(draft);
        // Preserve slot order per category.
        ordered.sort((a, b) -> {
            int c = Integer.compare(a.categoryId, b.categoryId);
            if (c != 0) {
                return c;
            }
            return Integer.compare(a.slotIndex, b.slotIndex);
        });
        List<ShopDraftListing> out = new ArrayList<>(ordered.size());
        for (DraftEntry entry : ordered) {
            // The slot index is not exported; gaps collapse and only the relative order survives.
            out.add(new ShopDraftListing(entry.id, entry.itemId, entry.buyPrice, entry.amount, entry.categoryId));
        }
        return out;
    }

    public boolean commitReady() {
        // True only for a server edit menu, the only kind that holds a draft.
        return editMode && serverSide;
    }

    /** Strip logical shop tags from a stack. */
    private static void stripShopTags(ItemStack stack) {
        if (stack.isEmpty()) {
            return;
        }
        // Lore is removed along with the three shop keys.
        stack.remove(DataComponents.LORE);
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null) {
            return;
        }
        CompoundTag tag = data.copyTag();
        tag.remove("vanilla_shop_id");
        tag.remove("vanilla_shop_buy");
        tag.remove("vanilla_shop_amount");
        // Drops the custom data component when no other keys remain.
        if (tag.isEmpty()) {
            stack.remove(DataComponents.CUSTOM_DATA);
        } else {
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        }
    }

    private static final class CatalogSlot extends Slot {
        private final ShopMenu menu;

        CatalogSlot(SimpleContainer container, int index, int x, int y, ShopMenu menu) {
            super(container, index, x, y);
            this.menu = menu;
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            // Only the sell grid accepts placed items.
            return menu.isSelling();
        }

        @Override
        public boolean mayPickup(Player player) {
            return !getItem().isEmpty();
        }

        @Override
        public ItemStack remove(int amount) {
            // In sell mode the cell holds real items, so removal takes them from the container.
            if (menu.isSelling()) {
                return super.remove(amount);
            }
            ItemStack stack = getItem();
            if (stack.isEmpty()) {
                return ItemStack.EMPTY;
            }
            int lot = lotSizeOf(stack);
            // Returns an aligned copy and leaves the catalog cell unchanged: lot 16 asked for 64
            // gives 64, asked for 1 gives 16.
            int take = Math.max(lot, (Math.min(amount, maxAlignedCount(stack)) / lot) * lot);
            return stack.copyWithCount(take);
        }
    }

    /**
     * Right panel slot: the cart in buy mode (lot-aligned, capped at {@link #maxAlignedCount}),
     * the player's main inventory rows in sell mode.
     */
    private static final class SidePanelSlot extends Slot {
        private final ShopMenu menu;
        private final int panelIndex;

        SidePanelSlot(ShopMenu menu, int panelIndex, int x, int y) {
            // Registered on the cart container, but get, set and remove are redirected below
            // according to the current mode.
            super(menu.cart, panelIndex, x, y);
            this.menu = menu;
            this.panelIndex = panelIndex;
        }

        private int invIndex() {
            // Panel cell 0 maps to inventory slot 9, the first main row above the hotbar.
            return panelIndex + 9;
        }

        @Override
        public ItemStack getItem() {
            if (menu.isSelling()) {
                return menu.playerInventory.getItem(invIndex());
            }
            return menu.cart.getItem(panelIndex);
        }

        @Override
        public void set(ItemStack stack) {
            if (menu.isSelling()) {
                menu.playerInventory.setItem(invIndex(), stack);
            } else {
                menu.cart.setItem(panelIndex, stack);
            }
            setChanged();
        }

        @Override
        public void setChanged() {
            if (menu.isSelling()) {
                menu.playerInventory.setChanged();
            } else {
                menu.cart.setChanged();
            }
        }

        @Override
        public ItemStack remove(int amount) {
            if (menu.isSelling()) {
                return menu.playerInventory.removeItem(invIndex(), amount);
            }
            ItemStack stack = menu.cart.getItem(panelIndex);
            if (stack.isEmpty()) {
                return ItemStack.EMPTY;
            }
            int lot = lotSizeOf(stack);
            // Takes whole lots from the cart: stack 48, lot 16, asked 40 gives 32; asked 5 still
            // gives one lot of 16.
            int take = Math.max(lot, (Math.min(amount, stack.getCount()) / lot) * lot);
            return menu.cart.removeItem(panelIndex, take);
        }

        @Override
        public int getMaxStackSize(ItemStack stack) {
            if (menu.isSelling()) {
                return super.getMaxStackSize(stack);
            }
            if (stack.isEmpty()) {
                // An empty stack reports the usual limit of 64.
                return 64;
            }
            return maxAlignedCount(stack);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            if (menu.isSelling()) {
                return true;
            }
            // Also accepts lot multiples above the aligned max; placement is then capped by
            // getMaxStackSize.
            return isValidLotStack(stack)
                    || (!stack.isEmpty() && listingIdOf(stack) >= 1 && stack.getCount() % lotSizeOf(stack) == 0);
        }

        @Override
        public boolean mayPickup(Player player) {
            return !getItem().isEmpty();
        }

        @Override
        public boolean isActive() {
            return !menu.editMode;
        }
    }

    private static final class LockedSlot extends Slot {
        LockedSlot(Inventory inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            // Hotbar slots can't be placed into, picked from, or shown.
            return false;
        }

        @Override
        public boolean mayPickup(Player player) {
            return false;
        }

        @Override
        public boolean isActive() {
            return false;
        }
    }

    public record ShopCategory(int id, String title, String iconItemId, boolean topRow, boolean search, List<ItemStack> items) {
        public ItemStack iconStack() {
            Identifier id = Identifier.tryParse(iconItemId);
            // Unknown or unparseable icon ids show a barrier; the category title is set as the
            // item name.
            Item item = id == null ? Items.BARRIER : BuiltInRegistries.ITEM.getOptional(id).orElse(Items.BARRIER);
            ItemStack stack = new ItemStack(item);
            stack.set(DataComponents.ITEM_NAME, Component.literal(title));
            return stack;
        }
    }

    /**
     * Admin draft entry. {@code slotIndex} is the absolute grid slot inside {@code categoryId}
     * (0-based). Empty cells are simply missing indices.
     */
    public record DraftEntry(int id, String itemId, long buyPrice, int amount, int categoryId, int slotIndex) {
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Edit and client menus move nothing by shift-click.
        if (editMode || !serverSide) {
            return ItemStack.EMPTY;
        }
        if (isSelling()) {
            return quickMoveSellStack(index);
        }
        // Purchase cart: clear only.
        if (index >= CART_START && index < CART_END) {
            // In buy mode shift-click on a cart slot only clears it; nothing moves to the
            // inventory.
            Slot slot = slots.get(index);
            if (slot.hasItem()) {
                slot.set(ItemStack.EMPTY);
                slot.setChanged();
            }
        }
        return ItemStack.EMPTY;
    }

    /** Shift-click between the sell grid (0–44) and the player's main inventory rows (45–71). */
    private ItemStack quickMoveSellStack(int index) {
        if (index >= CART_START && index < CART_END) {
            Slot from = slots.get(index);
            if (!from.hasItem()) {
                return ItemStack.EMPTY;
            }
            ItemStack moving = from.getItem().copy();
            // Grid to inventory and back use moveItemStackTo, which reduces the copy; false means
            // nothing moved, so the source is left as is.
            if (!moveItemStackTo(moving, 0, CART_START, false)) {
                return ItemStack.EMPTY;
            }
            // Writes back what did not fit, or empties the slot when everything moved.
            from.set(moving.isEmpty() ? ItemStack.EMPTY : moving);
            from.setChanged();
            syncSellTotal();
            broadcastChanges();
            return ItemStack.EMPTY;
        }
        if (index >= 0 && index < CART_START) {
            Slot from = slots.get(index);
            if (!from.hasItem()) {
                return ItemStack.EMPTY;
            }
            ItemStack moving = from.getItem().copy();
            if (!moveItemStackTo(moving, CART_START, CART_END, false)) {
                return ItemStack.EMPTY;
            }
            from.set(moving.isEmpty() ? ItemStack.EMPTY : moving);
            from.setChanged();
            syncSellTotal();
            broadcastChanges();
            return ItemStack.EMPTY;
        }
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // Always valid, so distance or block checks never close the menu.
        return true;
    }

    @Override
    public void removed(Player player) {
        ItemStack carried = getCarried();
        if (editMode) {
            // In edit mode the carried stack goes to the inventory or is dropped when it does not
            // fit.
            if (!carried.isEmpty() && !player.getInventory().add(carried)) {
                player.drop(carried, false);
            }
            setCarried(ItemStack.EMPTY);
        } else if (serverSide) {
            // Sell mode hands the sale grid back; a buy-mode hand is only a catalog copy and is
            // discarded.
            if (isSelling()) {
                returnSaleItems();
            } else {
                setCarried(ItemStack.EMPTY);
            }
            // The cart holds only copies and is emptied on close.
            cart.clearContent();
        } else {
            setCarried(ItemStack.EMPTY);
        }
        super.removed(player);
    }

    public boolean isCatalogSlot(int index) {
        return index >= 0 && index < PAGE_SIZE;
    }

    public boolean isCartSlot(int index) {
        return index >= CART_START && index < CART_END;
    }

    /** Total buy-cart cost from listing prices; saturates at {@link Long#MAX_VALUE} on overflow. */
    public long cartTotal() {
        long total = 0L;
        for (int i = 0; i < CART_SIZE; i++) {
            ItemStack stack = cart.getItem(i);
            if (stack.isEmpty()) {
                continue;
            }
            int lot = lotSizeOf(stack);
            // Stacks that are not whole lots are left out of the total.
            if (lot < 1 || stack.getCount() % lot != 0) {
                continue;
            }
            try {
                // The unit price is per lot: price 5, lot 16, count 48 gives 3 lots, so 15.
                total = Math.addExact(total, Math.multiplyExact(unitPrice(stack), stack.getCount() / lot));
            } catch (ArithmeticException ignored) {
                return Long.MAX_VALUE;
            }
        }
        return total;
    }

    /** Non-empty logical entries shown in the finalize queue (buy cart or sale contents). */
    public List<CheckoutEntry> checkoutEntries() {
        // Sell mode lists the sale grid; buy mode lists the cart, each with its container index.
        Container source = isSelling() ? display : cart;
        List<CheckoutEntry> out = new ArrayList<>();
        for (int i = 0; i < source.getContainerSize(); i++) {
            ItemStack stack = source.getItem(i);
            if (!stack.isEmpty()) {
                out.add(new CheckoutEntry(i, stack.copy()));
            }
        }
        return out;
    }

    /** Remove one queued entry from the active staging container. */
    public void removeCheckoutEntry(int slot) {
        Container source = isSelling() ? display : cart;
        if (slot >= 0 && slot < source.getContainerSize()) {
            // Out-of-range indices leave the container unchanged, but the total is still
            // recomputed and changes broadcast.
            source.setItem(slot, ItemStack.EMPTY);
        }
        syncSellTotal();
        broadcastChanges();
    }

    public record CheckoutEntry(int slot, ItemStack stack) {
    }

    /** Return carried and sale contents to the player inventory, dropping what does not fit. */
    private void returnSaleItems() {
        if (!serverSide) {
            // On the client only the local view is cleared; the server returns the real items.
            setCarried(ItemStack.EMPTY);
            display.clearContent();
            return;
        }
        ItemStack carried = getCarried();
        if (!carried.isEmpty()) {
            setCarried(ItemStack.EMPTY);
            if (!playerInventory.add(carried)) {
                playerInventory.player.drop(carried, false);
            }
        }
        for (int i = 0; i < display.getContainerSize(); i++) {
            // Empties each cell as it goes, so the grid is clear after the loop.
            ItemStack stack = display.removeItemNoUpdate(i);
            if (stack.isEmpty()) {
                continue;
            }
            if (!playerInventory.add(stack)) {
                playerInventory.player.drop(stack, false);
            }
        }
    }

    public static long unitPrice(ItemStack stack) {
        if (stack.isEmpty()) {
            return 0L;
        }
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data != null) {
            CompoundTag tag = data.copyTag();
            if (tag.contains("vanilla_shop_buy")) {
                // Tagged prices below 0 read as 0; untagged stacks cost the default 10.
                return Math.max(0L, tag.getLongOr("vanilla_shop_buy", MOCK_UNIT_PRICE));
            }
        }
        return MOCK_UNIT_PRICE;
    }

    public static int listingIdOf(ItemStack stack) {
        if (stack.isEmpty()) {
            return -1;
        }
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null) {
            return -1;
        }
        CompoundTag tag = data.copyTag();
        // Empty stacks and stacks without the id key report -1.
        return tag.contains("vanilla_shop_id") ? tag.getIntOr("vanilla_shop_id", -1) : -1;
    }

    /**
     * Exposes the live cart container, not a copy.
     */
    public SimpleContainer cartContainer() {
        return cart;
    }
}
