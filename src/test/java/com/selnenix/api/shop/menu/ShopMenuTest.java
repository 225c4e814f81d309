/*
 * Drives ShopMenu for a test server player through buying, selling and admin editing, checking
 * slot contents, the carried stack, cart and sale totals, the exported draft and what returns to
 * the inventory or drops on close. Catalog items are lots tagged with listing id, price and lot
 * size; sale values come from a ShopService proxy bound through VanillaServices, and each sale
 * total reaches the player as a ShopSellTotalPayload. Setup registers the menus twice and the play
 * payload types; teardown unbinds the services.
 */
package com.selnenix.api.shop.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnenix.api.TestHost;
import com.selnenix.api.service.VanillaServices;
import com.selnenix.api.shop.ShopDraftListing;
import com.selnenix.api.shop.ShopService;
import com.selnenix.api.shop.network.ShopPayloadTypes;
import com.selnenix.api.shop.network.ShopSellTotalPayload;
import com.selnenix.example.CallerExample;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ShopMenuTest {

    private final ServerPlayer player = new ServerPlayer(UUID.randomUUID());
    private final Inventory inventory = player.getInventory();

    @BeforeEach
    void register() {
        // A second register call must not fail, so each test's setup can call it.
        ShopMenus.register();
        ShopMenus.register();
        ShopPayloadTypes.registerPlay();
    }

    @AfterEach
    void unbind() {
        VanillaServices.bind(null);
    }

    /**
     * The stack count equals the lot size, and tagShopMeta stores listing id, price and lot size
     * on it.
     */
    private static ItemStack lot(Item item, int listingId, long price, int lotSize) {
        ItemStack stack = new ItemStack(item, lotSize);
        ShopMenu.tagShopMeta(stack, listingId, price, lotSize);
        return stack;
    }

    /**
     * Category 0 has no lots, category 1 has stone (16 for 3) and diamond (1 for 100), category 2
     * has bread (8 for 2) and ender pearl (4 for 50); extra categories go after these.
     */
    private static List<ShopMenu.ShopCategory> categories(ShopMenu.ShopCategory... more) {
        List<ShopMenu.ShopCategory> categories = new ArrayList<>(List.of(
                new ShopMenu.ShopCategory(0, "Busca", "minecraft:compass", true, true, List.of()),
                new ShopMenu.ShopCategory(1, "Blocos", "minecraft:stone", true, false,
                        List.of(lot(Items.STONE, 11, 3L, 16), lot(Items.DIAMOND, 12, 100L, 1))),
                new ShopMenu.ShopCategory(2, "Comida", "minecraft:bread", false, false,
                        List.of(lot(Items.BREAD, 21, 2L, 8), lot(Items.ENDER_PEARL, 22, 50L, 4)))));
        categories.addAll(List.of(more));
        return categories;
    }

    private static Item shown(ShopMenu menu, int slot) {
        return menu.slots.get(slot).getItem().getItem();
    }

    /**
     * Sums the counts of that item over every inventory slot.
     */
    private int count(Item item) {
        int total = 0;
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            total += inventory.getItem(i).getItem() == item ? inventory.getItem(i).getCount() : 0;
        }
        return total;
    }

    /** A shop whose sell value is 7 a diamond and 1 for anything else. */
    private static void bindShop() {
        // The proxy answers any abstract ShopService call this way, reading the first argument as
        // an ItemStack and multiplying by its count.
        CallerExample.Registry services = new CallerExample.Registry();
        services.register(ShopService.class, TestHost.service(ShopService.class, (method, args) -> {
            ItemStack stack = (ItemStack) args[0];
            return (stack.getItem() == Items.DIAMOND ? 7L : 1L) * stack.getCount();
        }));
        VanillaServices.bind(services);
    }

    private long lastSellTotal() {
        // The last payload sent must be a sell total; any other payload type last would fail the
        // cast.
        return ((ShopSellTotalPayload) player.receivedPayloads().getLast()).total();
    }

    @Test
    void buyingBrowsesSearchesScrollsAndTakesLotsIntoTheCart() {
        List<ItemStack> many = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            many.add(lot(Items.DIAMOND, 100 + i, 100L, 1));
        }
        // Category 3 holds 50 diamond lots with listing ids 100 to 149 and an icon id that does
        // not resolve.
        ShopMenu menu = new ShopMenu(1, inventory, categories(new ShopMenu.ShopCategory(3, "Muitos", "minecraft:nope", false, false, many)), true, false);
        assertSame(ShopMenus.SHOP, menu.getType());
        assertEquals(1, menu.activeCategoryId());
        assertSame(Items.STONE, shown(menu, 0));
        // The menu opens on category 1 and shows the unresolved icon as a barrier.
        assertSame(Items.BARRIER, menu.categories().get(3).iconStack().getItem());

        assertTrue(menu.clickMenuButton(player, ShopMenu.BTN_CATEGORY_BASE + 2));
        assertSame(Items.BREAD, shown(menu, 0));
        assertTrue(menu.clickMenuButton(player, ShopMenu.BTN_SEARCH_TAB));
        // The search tab lists every lot from all categories: 2 + 2 + 50 = 54. The query is
        // trimmed and case-insensitive and matches the spaced name or the full id; matching only
        // bread leaves slot 1 empty.
        assertEquals(54, menu.entryCount());
        menu.setSearchQuery(" PEARL ");
        assertEquals(1, menu.entryCount());
        assertSame(Items.ENDER_PEARL, shown(menu, 0));
        menu.setSearchQuery("ender pearl");
        assertEquals(1, menu.entryCount());
        menu.setSearchQuery("minecraft:bread");
        assertSame(Items.BREAD, shown(menu, 0));
        assertTrue(menu.slots.get(1).getItem().isEmpty());

        // Changing category clears the query. 50 lots at 9 a row need 6 rows and the grid shows 5,
        // so the highest row is 1; buttons 309 and scroll-down both end on row 1.
        menu.clickMenuButton(player, ShopMenu.BTN_CATEGORY_BASE + 3);
        assertEquals("", menu.searchQuery());
        assertEquals(1, menu.maxScrollRow());
        menu.clickMenuButton(player, ShopMenu.BTN_SCROLL_DOWN);
        menu.clickMenuButton(player, 300 + 9);
        assertEquals(1, menu.scrollRow());
        // Row 1 begins at entry 9, listing 109; entries 9 to 49 fill slots 0 to 40, so slot 41 is
        // empty.
        assertEquals(109, ShopMenu.listingIdOf(menu.slots.get(0).getItem()));
        assertTrue(menu.slots.get(41).getItem().isEmpty());

        menu.clickMenuButton(player, ShopMenu.BTN_CATEGORY_BASE + 1);
        assertEquals(0, menu.scrollRow());
        // Each left click on a catalog lot adds one lot to the carried stack while the slot keeps
        // its 16: two clicks carry 32 stone, which go into cart slot 0. Quick-moving the diamond
        // lot carries a full 64.
        menu.clicked(0, 0, ContainerInput.PICKUP, player);
        menu.clicked(0, 0, ContainerInput.PICKUP, player);
        assertEquals(32, menu.getCarried().getCount());
        assertEquals(16, menu.slots.get(0).getItem().getCount());
        menu.clicked(ShopMenu.CART_START, 0, ContainerInput.PICKUP, player);
        menu.clicked(1, 0, ContainerInput.QUICK_MOVE, player);
        assertEquals(64, menu.getCarried().getCount());
        // A right click puts one diamond in the second cart slot and a left click the other 63 in
        // the third, leaving the hand empty.
        menu.clicked(ShopMenu.CART_START + 1, 1, ContainerInput.PICKUP, player);
        menu.clicked(ShopMenu.CART_START + 2, 0, ContainerInput.PICKUP, player);
        assertTrue(menu.getCarried().isEmpty());

        // Prices are per lot: 32 stone is 2 lots of 16 at 3, plus 64 diamonds at 100, giving 6 +
        // 100 + 6300 = 6406.
        assertEquals(3 * 2 + 100 + 100 * 63, menu.cartTotal());
        assertEquals(List.of("0:32", "1:1", "2:63"),
                menu.checkoutEntries().stream().map(e -> e.slot() + ":" + e.stack().getCount()).toList());
        // Quick-moving a cart slot drops that entry, so the single diamond's 100 leaves the total.
        menu.clicked(ShopMenu.CART_START + 1, 0, ContainerInput.QUICK_MOVE, player);
        assertEquals(3 * 2 + 100 * 63, menu.cartTotal());

        // Closing empties the checkout and gives nothing to the inventory, so unpaid cart items
        // are not kept.
        player.containerMenu = menu;
        player.closeContainer();
        assertTrue(menu.checkoutEntries().isEmpty());
        assertEquals(0, count(Items.STONE) + count(Items.DIAMOND));
    }

    @Test
    void sellingMovesItemsToTheSaleGridAndSendsTheTotal() {
        // Diamonds sit in inventory slot 9 and stone in slot 10; the sell button clears the grid
        // and sends a total of 0 at once.
        bindShop();
        inventory.setItem(9, new ItemStack(Items.DIAMOND, 10));
        inventory.setItem(10, new ItemStack(Items.STONE, 5));
        ShopMenu menu = new ShopMenu(1, inventory, categories(), true, false);

        assertTrue(menu.clickMenuButton(player, ShopMenu.BTN_MODE_SELL));
        assertTrue(menu.isSelling());
        assertTrue(menu.slots.get(0).getItem().isEmpty());
        assertEquals(0, lastSellTotal());
        // Menu slot CART_START picks up the diamonds from inventory slot 9; a right click on sale
        // slot 0 places one diamond, sending 7.
        menu.clicked(ShopMenu.CART_START, 0, ContainerInput.PICKUP, player);
        assertTrue(inventory.getItem(9).isEmpty());
        menu.clicked(0, 1, ContainerInput.PICKUP, player);
        assertEquals(7, lastSellTotal());
        // The other nine go to slot 0, and quick-moving stone from CART_START + 1 fills slot 1: 10
        // × 7 + 5 × 1 = 75.
        menu.clicked(0, 0, ContainerInput.PICKUP, player);
        menu.clicked(ShopMenu.CART_START + 1, 0, ContainerInput.QUICK_MOVE, player);
        assertEquals(75, lastSellTotal());
        assertEquals(75, menu.sellTotal());
        assertTrue(inventory.getItem(10).isEmpty());
        assertEquals(List.of("0:10", "1:5"), menu.checkoutEntries().stream().map(e -> e.slot() + ":" + e.stack().getCount()).toList());

        // Quick-moving sale slot 1 takes the stone out (total 70); a right click then picks up
        // half of the 10 diamonds.
        menu.clicked(1, 0, ContainerInput.QUICK_MOVE, player);
        assertEquals(70, lastSellTotal());
        menu.clicked(0, 1, ContainerInput.PICKUP, player);
        assertEquals(5, menu.getCarried().getCount());
        // Switching to buy returns the grid and the carried 5 to the inventory, sends 0 and shows
        // the catalog again.
        menu.clickMenuButton(player, ShopMenu.BTN_MODE_BUY);
        assertFalse(menu.isSelling());
        assertEquals(0, lastSellTotal());
        assertEquals(List.of(10, 5), List.of(count(Items.DIAMOND), count(Items.STONE)));
        assertTrue(menu.getCarried().isEmpty());
        assertSame(Items.STONE, shown(menu, 0));

        menu.clickMenuButton(player, ShopMenu.BTN_MODE_SELL);
        // Every empty inventory slot is then filled with swords, so on close the stone in the sale
        // grid cannot fit and drops at the player, while the diamonds stay.
        menu.clicked(ShopMenu.CART_START, 0, ContainerInput.QUICK_MOVE, player);
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            if (inventory.getItem(i).isEmpty()) {
                inventory.setItem(i, new ItemStack(Items.DIAMOND_SWORD));
            }
        }
        player.containerMenu = menu;
        player.closeContainer();
        assertEquals(List.of("5 Stone"), player.dropped().stream().map(ItemStack::toString).toList());
        assertEquals(10, count(Items.DIAMOND));
    }

    @Test
    void removingAQueuedSaleEntryFinalizesItWithoutGivingTheItemsBack() {
        bindShop();
        inventory.setItem(9, new ItemStack(Items.DIAMOND, 10));
        ShopMenu menu = new ShopMenu(1, inventory, categories(), true, false);
        menu.clickMenuButton(player, ShopMenu.BTN_MODE_SELL);
        menu.clicked(ShopMenu.CART_START, 0, ContainerInput.QUICK_MOVE, player);
        assertEquals(70, lastSellTotal());

        // Removing a queued entry is a finished sale: the total falls to 0 and the diamonds
        // neither return nor drop.
        menu.removeCheckoutEntry(0);
        assertEquals(0, lastSellTotal());
        assertTrue(menu.checkoutEntries().isEmpty());
        assertEquals(0, count(Items.DIAMOND));
        assertTrue(player.dropped().isEmpty());
    }

    @Test
    void adminEditMovesDeletesAndPricesTheDraft() {
        // With the last flag true the menu takes the SHOP_EDIT type.
        ShopMenu menu = new ShopMenu(1, inventory, categories(), true, true);
        assertSame(ShopMenus.SHOP_EDIT, menu.getType());

        // In edit mode a click picks up the listing itself, leaving its slot empty, and placing it
        // elsewhere moves it.
        menu.clicked(0, 0, ContainerInput.PICKUP, player);
        assertEquals(11, ShopMenu.listingIdOf(menu.getCarried()));
        assertTrue(menu.slots.get(0).getItem().isEmpty());
        menu.clicked(5, 0, ContainerInput.PICKUP, player);
        assertSame(Items.STONE, shown(menu, 5));
        // Picking up the diamond and clicking slot 5 swaps it with the stone, which is now
        // carried; a right click on empty slot 1 keeps the stone in hand.
        menu.clicked(1, 0, ContainerInput.PICKUP, player);
        menu.clicked(5, 0, ContainerInput.PICKUP, player);
        assertSame(Items.DIAMOND, shown(menu, 5));
        assertEquals(11, ShopMenu.listingIdOf(menu.getCarried()));
        menu.clicked(1, 1, ContainerInput.PICKUP, player);
        assertEquals(11, ShopMenu.listingIdOf(menu.getCarried()));
        menu.clicked(1, 0, ContainerInput.PICKUP, player);
        // Quick-moving a listing removes it from the draft, so listing 12 is absent from the
        // export.
        menu.clicked(5, 0, ContainerInput.QUICK_MOVE, player);
        assertTrue(menu.slots.get(5).getItem().isEmpty());

        inventory.setItem(9, new ItemStack(Items.BREAD, 3));
        // Quick-moving bread from inventory slot 9 creates a new listing with id -2 in the first
        // empty grid slot.
        menu.clicked(ShopMenu.CART_START, 0, ContainerInput.QUICK_MOVE, player);
        assertTrue(inventory.getItem(9).isEmpty());
        assertSame(Items.BREAD, shown(menu, 0));
        menu.draftSetPrice(-2, 40L);
        // A negative price is stored as 0, as the stone's export shows.
        menu.draftSetPrice(11, -5L);
        menu.draftDelete(22);

        // The export goes category by category in slot order, with the last value matching the
        // category id; listing 22 is gone after draftDelete.
        assertEquals(List.of(new ShopDraftListing(-2, "minecraft:bread", 40L, 3, 1),
                new ShopDraftListing(11, "minecraft:stone", 0L, 16, 1),
                new ShopDraftListing(21, "minecraft:bread", 2L, 8, 2)), menu.exportDraft());
    }

    @Test
    void aCatalogCopyInHandIsDiscardedWhenSellModeStarts() {
        bindShop();
        inventory.setItem(9, new ItemStack(Items.DIAMOND, 10));
        ShopMenu menu = new ShopMenu(1, inventory, categories(), true, false);
        menu.clicked(1, 0, ContainerInput.QUICK_MOVE, player);
        assertEquals(64, menu.getCarried().getCount());

        menu.clickMenuButton(player, ShopMenu.BTN_MODE_SELL);
        assertTrue(menu.getCarried().isEmpty());
        menu.clicked(ShopMenu.CART_START, 0, ContainerInput.QUICK_MOVE, player);
        assertEquals(70, lastSellTotal());
        menu.clickMenuButton(player, ShopMenu.BTN_MODE_BUY);
        assertEquals(10, count(Items.DIAMOND));

        menu.clicked(1, 0, ContainerInput.QUICK_MOVE, player);
        menu.clickMenuButton(player, ShopMenu.BTN_MODE_SELL);
        player.containerMenu = menu;
        player.closeContainer();
        assertEquals(10, count(Items.DIAMOND));
        assertTrue(player.dropped().isEmpty());
    }

    @Test
    void movingAnUntaggedDraftEntryKeepsItsTempIdAndPrice() {
        // Category 3 holds two untagged stacks, which have no listing id.
        ShopMenu menu = new ShopMenu(1, inventory, categories(new ShopMenu.ShopCategory(3, "Portas", "minecraft:oak_door", false, false,
                List.of(new ItemStack(Items.OAK_DOOR, 2), new ItemStack(Items.STONE, 5)))), true, true);
        menu.clickMenuButton(player, ShopMenu.BTN_CATEGORY_BASE + 3);
        // Moving the door to slot 9 and the stone to slot 10 keeps ids -2 and -3 with them, and
        // the bread from inventory takes -4 and the now-empty slot 0.
        menu.clicked(0, 0, ContainerInput.PICKUP, player);
        menu.clicked(9, 0, ContainerInput.PICKUP, player);
        menu.clicked(1, 0, ContainerInput.PICKUP, player);
        menu.clicked(10, 0, ContainerInput.PICKUP, player);
        inventory.setItem(9, new ItemStack(Items.BREAD, 3));
        menu.clicked(ShopMenu.CART_START, 0, ContainerInput.QUICK_MOVE, player);

        // The first four exported entries belong to categories 1 and 2, so index 4 starts category
        // 3.
        assertEquals(List.of(new ShopDraftListing(-4, "minecraft:bread", 1L, 3, 3),
                new ShopDraftListing(-2, "minecraft:oak_door", 10L, 2, 3),
                new ShopDraftListing(-3, "minecraft:stone", 10L, 5, 3)), menu.exportDraft().subList(4, 7));
    }

    @Test
    void theClientCopyMirrorsTheServersEntryCountInEveryMode() {
        ShopMenu edit = new ShopMenu(1, inventory, categories(new ShopMenu.ShopCategory(3, "Quatro", "minecraft:stone", false, false,
                List.of(lot(Items.STONE, 31, 1L, 1), lot(Items.BREAD, 32, 1L, 1), lot(Items.COMPASS, 33, 1L, 1), lot(Items.OAK_DOOR, 34, 1L, 1)))), true, true);
        ShopMenu editClient = TestHost.mirror(edit, ShopMenus.SHOP_EDIT.create(1, new Player(player.getUUID()).getInventory()));
        edit.clickMenuButton(player, ShopMenu.BTN_CATEGORY_BASE + 3);
        // With a listing moved to slot 44 the edit menu reports 54 entries and max row 1, and the
        // client copy must read the same through data slots.
        edit.clicked(3, 0, ContainerInput.PICKUP, player);
        edit.clicked(44, 0, ContainerInput.PICKUP, player);
        assertEquals(List.of(54, 1), List.of(edit.entryCount(), edit.maxScrollRow()));
        assertEquals(List.of(54, 1), List.of(editClient.entryCount(), editClient.maxScrollRow()));
        edit.clickMenuButton(player, ShopMenu.BTN_SEARCH_TAB);
        // The search tab counts every lot: 2 + 2 + 4 = 8.
        assertEquals(List.of(8, 8), List.of(edit.entryCount(), editClient.entryCount()));

        ShopMenu buy = new ShopMenu(2, inventory, categories(), true, false);
        ShopMenu buyClient = TestHost.mirror(buy, ShopMenus.SHOP.create(2, new Player(player.getUUID()).getInventory()));
        // The buy client sees category 1's two lots; in sell mode it reads PAGE_SIZE entries and a
        // max row of 0, one full page.
        assertEquals(2, buyClient.entryCount());
        buy.clickMenuButton(player, ShopMenu.BTN_MODE_SELL);
        assertEquals(List.of(ShopMenu.PAGE_SIZE, 0), List.of(buyClient.entryCount(), buyClient.maxScrollRow()));
    }
}
