/*
 * Tests the trade menu that each of two players opens on one shared 26-slot container. Each side
 * edits only its own twelve offer slots and sees the partner's twelve read-only. Offer edits are
 * reported to a listener only when broadcastChanges runs. Edits stop while the editability
 * supplier says no, and the cancel and confirm slots only report clicks. The end of the session,
 * closing the menu and building the client-side menu from static TradeClientView state are also
 * covered.
 */
package com.selnenix.api.trade.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnenix.api.TestHost;
import com.selnenix.api.trade.TradeSessionView;
import com.selnenix.api.trade.menu.TradeScreenHandler.Action;
import com.selnenix.api.trade.menu.TradeScreenHandler.TradeClientView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TradeScreenHandlerTest {

    /** Menu slots: 0-11 own offer, 12-23 partner's offer, 24 cancel, 25 confirm, 26-52 inventory, 53-61 hotbar. */
    private static final int HOTBAR_0 = 53;
    /**
     * Menu slot 26 is the first main-inventory slot, which is player inventory index 9 because the
     * hotbar takes indices 0-8.
     */
    private static final int INVENTORY_9 = 26;

    private final ServerPlayer playerA = new ServerPlayer(UUID.randomUUID());
    private final ServerPlayer playerB = new ServerPlayer(UUID.randomUUID());
    /**
     * Twelve offer slots per side, side A's at 0-11 and side B's at 12-23, plus the two action
     * slots.
     */
    private final SimpleContainer container = new SimpleContainer(26);
    /**
     * Read by the session's isTerminal, which is what stillValid follows.
     */
    private final AtomicBoolean terminal = new AtomicBoolean();
    /**
     * The menus get !locked as their editability supplier, so setting this refuses offer edits on
     * both sides.
     */
    private final AtomicBoolean locked = new AtomicBoolean();
    /**
     * Each entry is the menu side, the event and whether the reported player is that menu's own
     * player, e.g. "A CANCEL true".
     */
    private final List<String> events = new ArrayList<>();
    private TradeScreenHandler menuA;
    private TradeScreenHandler menuB;

    @BeforeEach
    void open() {
        TradeMenus.register();
        // Registering a second time must not fail.
        TradeMenus.register();
        // The session fake answers only container and isTerminal; any other call fails the test.
        TradeSessionView session = TestHost.service(TradeSessionView.class, (method, args) -> switch (method) {
            case "container" -> container;
            case "isTerminal" -> terminal.get();
            default -> throw new UnsupportedOperationException(method);
        });
        menuA = menu(playerA, session, true);
        menuB = menu(playerB, session, false);
    }

    private TradeScreenHandler menu(ServerPlayer player, TradeSessionView session, boolean sideA) {
        String side = sideA ? "A " : "B ";
        TradeScreenHandler.TradeMenuListener listener = new TradeScreenHandler.TradeMenuListener() {
            @Override
            public void onOfferChanged(ServerPlayer changed) {
                events.add(side + "offer " + (changed == player));
            }

            @Override
            public void onAction(ServerPlayer clicker, Action action) {
                events.add(side + action + " " + (clicker == player));
            }

            @Override
            public void onClosed(ServerPlayer closer) {
                events.add(side + "closed " + (closer == player));
            }
        };
        // Both menus share the session and container, and sideA decides which half of the
        // container each menu treats as its own offer.
        return new TradeScreenHandler(1, player.getInventory(), session, player.getUUID(), sideA, listener,
                () -> !locked.get(), sideA ? "Bia" : "Ana");
    }

    @Test
    void eachSideEditsItsOwnOfferAndReadsThePartners() {
        assertSame(TradeMenus.TRADE, menuA.getType());
        playerA.getInventory().setItem(0, new ItemStack(Items.DIAMOND, 10));
        playerA.getInventory().setItem(9, new ItemStack(Items.STONE, 20));
        playerB.getInventory().setItem(0, new ItemStack(Items.BREAD, 6));

        menuA.clicked(HOTBAR_0, 0, ContainerInput.PICKUP, playerA);
        // The diamonds carried from hotbar slot 0 are placed into own-offer slot 0, which is
        // container slot 0 for side A.
        menuA.clicked(0, 0, ContainerInput.PICKUP, playerA);
        menuA.clicked(INVENTORY_9, 0, ContainerInput.QUICK_MOVE, playerA);
        // For side B, a quick move lands in its own offer, which starts at container slot 12.
        menuB.clicked(HOTBAR_0, 0, ContainerInput.QUICK_MOVE, playerB);
        assertEquals(List.of("10 Diamond", "20 Stone"), List.of(container.getItem(0).toString(), container.getItem(1).toString()));
        assertEquals("6 Bread", container.getItem(12).toString());
        assertTrue(playerA.getInventory().getItem(0).isEmpty());

        menuA.broadcastChanges();
        menuB.broadcastChanges();
        // Clicks alone report nothing. Only broadcastChanges does, and only for the menu's own
        // offer: menuA reports twice and menuB once. menuB does not report the partner slots it
        // sees change.
        assertEquals(List.of("A offer true", "A offer true", "B offer true"), events);

        // Menu slot 12 shows the partner's offer, which for side B is container slot 0.
        assertEquals("10 Diamond", menuB.slots.get(12).getItem().toString());
        menuB.clicked(12, 0, ContainerInput.PICKUP, playerB);
        // Neither a pickup nor a quick move takes anything out of the partner's offer: nothing is
        // carried and the container keeps the diamonds.
        menuB.clicked(12, 0, ContainerInput.QUICK_MOVE, playerB);
        assertTrue(menuB.getCarried().isEmpty());
        assertEquals("10 Diamond", container.getItem(0).toString());

        menuA.clicked(1, 0, ContainerInput.QUICK_MOVE, playerA);
        assertTrue(container.getItem(1).isEmpty());
        // Quick-moving out of the offer fills from the last menu slot backwards, so the stone
        // lands in hotbar index 8 rather than the now empty index 0 or 9.
        assertEquals("20 Stone", playerA.getInventory().getItem(8).toString());
    }

    @Test
    void aLockedOfferRefusesChangesAndInventoryMovesAreNoOfferChange() {
        container.setItem(0, new ItemStack(Items.DIAMOND, 3));
        playerA.getInventory().setItem(0, new ItemStack(Items.STONE, 4));
        menuA.broadcastChanges();
        // The direct setItem would otherwise show up as an offer change in the first broadcast;
        // clearing the events hides it.
        events.clear();

        locked.set(true);
        menuA.clicked(0, 0, ContainerInput.PICKUP, playerA);
        menuA.clicked(0, 0, ContainerInput.QUICK_MOVE, playerA);
        // While locked, pickups, quick moves out and quick moves in are all refused for the offer
        // slots.
        menuA.clicked(HOTBAR_0, 0, ContainerInput.QUICK_MOVE, playerA);
        assertTrue(menuA.getCarried().isEmpty());
        // Picking up from the hotbar still works, but placing into offer slot 1 is refused, so
        // container slot 1 stays empty.
        menuA.clicked(HOTBAR_0, 0, ContainerInput.PICKUP, playerA);
        menuA.clicked(1, 0, ContainerInput.PICKUP, playerA);
        assertEquals("3 Diamond", container.getItem(0).toString());
        assertTrue(container.getItem(1).isEmpty());

        // Dropping the carried stone into hotbar slot 1 is only an inventory move, so the
        // broadcast below reports no offer change.
        menuA.clicked(HOTBAR_0 + 1, 0, ContainerInput.PICKUP, playerA);
        menuA.broadcastChanges();
        assertEquals(List.of(), events);
    }

    @Test
    void actionSlotClicksReachTheListenerAndMoveNothing() {
        container.setItem(0, new ItemStack(Items.DIAMOND, 3));
        container.setItem(12, new ItemStack(Items.BREAD, 2));
        menuA.setCarried(new ItemStack(Items.STONE, 5));

        menuA.clicked(TradeScreenHandler.ACTION_CANCEL, 0, ContainerInput.PICKUP, playerA);
        // Any click type and button on an action slot is passed on as the action, with the
        // clicking player.
        menuA.clicked(TradeScreenHandler.ACTION_CONFIRM, 1, ContainerInput.QUICK_MOVE, playerA);

        assertEquals(List.of("A CANCEL true", "A CONFIRM true"), events);
        // The carried stack, both offers and the action slot in the container stay as they were.
        assertEquals("5 Stone", menuA.getCarried().toString());
        assertEquals(List.of("3 Diamond", "2 Bread"), List.of(container.getItem(0).toString(), container.getItem(12).toString()));
        assertTrue(container.getItem(TradeScreenHandler.ACTION_CANCEL).isEmpty());
    }

    @Test
    void closingAndTheSessionEndAreReported() {
        assertTrue(menuA.stillValid(playerA));
        terminal.set(true);
        // Once the session is terminal, the menu stops being valid for its player.
        assertFalse(menuA.stillValid(playerA));

        menuA.setCarried(new ItemStack(Items.STONE, 5));
        // Makes this the player's open menu, so closeContainer closes it.
        playerA.containerMenu = menuA;
        playerA.closeContainer();
        assertEquals(List.of("A closed true"), events);
        // Closing reports the closing player and puts the carried stack back into the player's
        // inventory.
        assertEquals("5 Stone", playerA.getInventory().getItem(0).toString());
    }

    @Test
    void clientMenuIsBuiltFromTradeClientView() {
        // With these static values, the client menu below shows "?" as the partner name, sits on
        // side B even though player A's UUID is passed, and reads -3 as a fee of 0 percent.
        TradeClientView.apply("Bia", " ", false, playerA.getUUID(), -3);
        Player client = new Player(playerB.getUUID());
        // The client menu takes its state from the static TradeClientView rather than from a
        // session, and its viewer UUID comes from the client player.
        TradeScreenHandler menu = TradeMenus.TRADE.create(2, client.getInventory());

        assertEquals("?", menu.partnerName());
        assertFalse(menu.viewerIsPlayerA());
        assertEquals(playerB.getUUID(), menu.viewerUuid());
        assertEquals(0, TradeClientView.feePercent());
        // On side B, menu slot 0 maps to container slot OFFER_SLOTS, where B's offer begins, and
        // menu slot 12 maps to container slot 0.
        assertEquals(TradeScreenHandler.OFFER_SLOTS, menu.slots.get(0).getContainerSlot());
        assertEquals(0, menu.slots.get(12).getContainerSlot());
        assertTrue(menu.slots.get(0).mayPlace(new ItemStack(Items.STONE)));
        assertFalse(menu.slots.get(12).mayPlace(new ItemStack(Items.STONE)));
        // Own-offer slots accept items only while the client view marks the offer as editable;
        // partner slots never accept them.
        TradeClientView.setOfferEditable(false);
        assertFalse(menu.slots.get(0).mayPlace(new ItemStack(Items.STONE)));

        // Clicking confirm on the client menu must not fail, and the menu stays valid.
        menu.clicked(TradeScreenHandler.ACTION_CONFIRM, 0, ContainerInput.PICKUP, client);
        assertTrue(menu.stillValid(client));
    }
}
