/*
 * Builds a trade menu over a 26-slot shared container, where container slots 0-11 hold player A's
 * offer, 12-23 player B's, and 24-25 act as cancel and confirm buttons. Menu slots are added in a
 * fixed order (the viewer's own grid, the partner's grid, the two action slots, 27 inventory
 * slots, then 9 hotbar slots), and quickMoveStack relies on that order. On the server, offer
 * edits, action clicks and closing go to a TradeMenuListener; on the client, forClient builds the
 * menu from a placeholder session view and the static TradeClientView cache.
 */
package com.selnenix.api.trade.menu;

import com.selnenix.api.trade.TradeOffer;
import com.selnenix.api.trade.TradeSessionStatus;
import com.selnenix.api.trade.TradeSessionView;

import java.util.Optional;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.ContainerListener;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Server + client menu for a trade.
 *
 * <p>The shared {@link TradeSessionView#container()} holds 12 offer slots for player A, 12 for
 * player B, and two action slots. The viewer's own offer is shown on the left and is editable; the
 * partner's offer is shown read-only on the right.
 */
public final class TradeScreenHandler extends AbstractContainerMenu {

	public static final int OFFER_SLOTS = TradeOffer.ITEM_SLOT_COUNT;
	/**
	 * These are container indices; because both 12-slot grids are added first, the action slots
	 * also sit at menu indices 24 and 25.
	 */
	public static final int ACTION_CANCEL = 24;
	public static final int ACTION_CONFIRM = 25;

	private final TradeSessionView session;
	private final UUID viewerUuid;
	private final boolean viewerIsPlayerA;
	private final TradeMenuListener listener;
	/**
	 * Read on every place, pickup and shift-click; on the client it reads TradeClientView's offer
	 * flag.
	 */
	private final BooleanSupplier canModifyOffer;
	private final String partnerName;

	public TradeScreenHandler(
			int syncId,
			Inventory playerInventory,
			TradeSessionView session,
			UUID viewerUuid,
			boolean viewerIsPlayerA,
			TradeMenuListener listener,
			BooleanSupplier canModifyOffer,
			String partnerName) {
		super(TradeMenus.TRADE, syncId);
		this.session = session;
		this.viewerUuid = viewerUuid;
		this.viewerIsPlayerA = viewerIsPlayerA;
		this.listener = listener;
		this.canModifyOffer = canModifyOffer;
		// A null partner name becomes a question mark, so partnerName() never returns null.
		this.partnerName = partnerName == null ? "?" : partnerName;

		SimpleContainer container = session.container();

		// The left grid is always the viewer's own offer; addOfferGrid maps it to container slots
		// 0-11 or 12-23 by side.
		addOfferGrid(container, true, 8, 30);
		addOfferGrid(container, false, 98, 30);
		// Action slots are kept off-screen
		addSlot(new ActionSlot(container, ACTION_CANCEL, -1000, -1000, Action.CANCEL));
		addSlot(new ActionSlot(container, ACTION_CONFIRM, -1000, -1000, Action.CONFIRM));

		// The main inventory lands at menu indices 26-52 and the hotbar at 53-61.
		addPlayerInventory(playerInventory, 8, 131);
		addPlayerHotbar(playerInventory, 8, 189);

		// Only the server-side menu gets this listener, so onOfferChanged fires only for server
		// players.
		if (playerInventory.player instanceof ServerPlayer serverPlayer) {
			addSlotListener(new ContainerListener() {
				@Override
				public void slotChanged(AbstractContainerMenu menu, int slotIndex, ItemStack stack) {
					// The index is a menu index; only offer slots pass, so changes to inventory
					// and action slots are ignored.
					if (slotIndex < 0 || slotIndex >= slots.size()) return;
					Slot changed = slots.get(slotIndex);
					if (!(changed instanceof TradeSlot)) return;
					int containerSlot = changed.getContainerSlot();
					// Changes in the partner's grid are not reported; for player B a change in
					// container slot 15 counts, since it lies in 12-23.
					if (isOwnOfferSlot(containerSlot)) {
						listener.onOfferChanged(serverPlayer);
					}
				}

				@Override
				public void dataChanged(AbstractContainerMenu menu, int id, int value) {
				}
			});
		}
	}

	/** Client-side factory used by the menu type. */
	public static TradeScreenHandler forClient(int syncId, Inventory playerInventory) {
		// The listener is a no-op here, and the side, partner name and editability come from
		// TradeClientView, which falls back to its defaults if apply has not run.
		return new TradeScreenHandler(
				syncId,
				playerInventory,
				new ClientTradeSessionView(),
				playerInventory.player.getUUID(),
				TradeClientView.isPlayerA(),
				player -> {},
				TradeClientView::isOfferEditable,
				TradeClientView.partnerName());
	}

	public String partnerName() {
		return partnerName;
	}

	public TradeSessionView session() {
		return session;
	}

	public UUID viewerUuid() {
		return viewerUuid;
	}

	public boolean viewerIsPlayerA() {
		return viewerIsPlayerA;
	}


	@Override
	public ItemStack quickMoveStack(Player player, int slotIndex) {
		// A locked offer blocks shift-click both ways, including taking items back out of one's
		// own grid.
		if (!canModifyOffer.getAsBoolean()) return ItemStack.EMPTY;
		Slot slot = slots.get(slotIndex);
		if (slot == null || !slot.hasItem() || slot instanceof ActionSlot) return ItemStack.EMPTY;

		ItemStack original = slot.getItem();
		ItemStack copy = original.copy();

		// Menu indices below 24 are the two offer grids and 24-25 the action slots, so the
		// player's slots run from 26 to the end.
		int offerMenuEnd = ACTION_CANCEL;
		int playerInvStart = offerMenuEnd + 2;

		if (slotIndex < offerMenuEnd) {
			// Shift-clicking a partner slot does nothing; own-offer items are moved from the last
			// slot backwards, so the hotbar is tried before the main inventory.
			if (!isOwnOfferSlot(slot.getContainerSlot())) return ItemStack.EMPTY;
			if (!moveItemStackTo(copy, playerInvStart, slots.size(), true)) return ItemStack.EMPTY;
		} else if (!moveItemStackTo(copy, 0, OFFER_SLOTS, false)) {
			return ItemStack.EMPTY;
		}

		// moveItemStackTo shrinks copy by what it moved, and the remainder is written back to the
		// source slot.
		if (copy.isEmpty()) slot.set(ItemStack.EMPTY);
		else slot.set(copy);
		return original;
	}

	@Override
	public void clicked(int slotId, int button, ContainerInput containerInput, Player player) {
		// A click on an action slot only tells the server-side listener which action it is.
		if (slotId >= 0 && slotId < slots.size() && slots.get(slotId) instanceof ActionSlot actionSlot) {
			// On the client the click is dropped without effect, so the action item is never
			// picked up; what cancel or confirm does is left to the listener.
			if (player instanceof ServerPlayer serverPlayer) listener.onAction(serverPlayer, actionSlot.action());
			return;
		}
		// Every other click goes through normal handling, where TradeSlot rules apply.
		super.clicked(slotId, button, containerInput, player);
	}

	@Override
	public void removed(Player player) {
		// The superclass handles its own closing first; only then is the listener told, and only
		// on the server.
		super.removed(player);
		if (player instanceof ServerPlayer serverPlayer) {
			listener.onClosed(serverPlayer);
		}
	}

	@Override
	public boolean stillValid(Player player) {
		// Once the session is complete or cancelled, the menu stops being valid for every viewer.
		return !session.isTerminal();
	}

	private void addOfferGrid(SimpleContainer container, boolean leftSide, int baseX, int baseY) {
		// For player A the left grid starts at 0 and the right at 12; for player B it is 12 and 0.
		int containerStart = (leftSide == viewerIsPlayerA) ? 0 : OFFER_SLOTS;
		// The right grid shows the partner's offer and rejects place and pickup.
		boolean editable = leftSide;

		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 4; col++) {
				// Row-major: on the right side for player A, row 1, col 2 gives 12 + 4 + 2 = 18,
				// placed at x 98 + 36, y 30 + 18.
				int containerSlot = containerStart + row * 4 + col;
				addSlot(new TradeSlot(
						container,
						containerSlot,
						baseX + col * 18,
						baseY + row * 18,
						editable,
						canModifyOffer));
			}
		}
	}

	private void addPlayerInventory(Inventory inventory, int left, int top) {
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 9; col++) {
				// Inventory indices 9-35 are the main grid and 0-8 the hotbar.
				addSlot(new Slot(inventory, 9 + col + row * 9, left + col * 18, top + row * 18));
			}
		}
	}

	private void addPlayerHotbar(Inventory inventory, int left, int top) {
		for (int col = 0; col < 9; col++) {
			addSlot(new Slot(inventory, col, left + col * 18, top));
		}
	}

	private boolean isOwnOfferSlot(int containerSlot) {
		// Action slots and out-of-range indices never count as own offer slots.
		if (containerSlot < 0 || containerSlot >= OFFER_SLOTS * 2) return false;
		return viewerIsPlayerA ? containerSlot < OFFER_SLOTS : containerSlot >= OFFER_SLOTS;
	}

	public enum Action {
		CANCEL,
		CONFIRM
	}

	@FunctionalInterface
	public interface TradeMenuListener {
		/**
		 * The only abstract method, so a lambda can serve as the listener.
		 */
		void onOfferChanged(ServerPlayer player);

		default void onAction(ServerPlayer player, Action action) {}

		default void onClosed(ServerPlayer player) {}
	}

	/** Client-side cache of the open trade's display state. */
	public static final class TradeClientView {

		/**
		 * Static, so the client holds the display state of one trade at a time; apply overwrites
		 * all of it.
		 */
		private static String myName = "?";
		private static String partnerName = "?";
		private static boolean playerA;
		private static UUID theirUuid;
		private static int feePercent;
		/**
		 * Volatile, so a write from one thread is seen by threads calling isOfferEditable.
		 */
		private static volatile boolean offerEditable = true;

		private TradeClientView() {}

		public static void apply(String mine, String theirs, boolean isPlayerA, UUID partnerUuid, int fee) {
			myName = mine == null || mine.isBlank() ? "?" : mine;
			partnerName = theirs == null || theirs.isBlank() ? "?" : theirs;
			playerA = isPlayerA;
			theirUuid = partnerUuid;
			// Negative fees are clamped to 0, and each apply reopens the offer for editing.
			feePercent = Math.max(0, fee);
			offerEditable = true;
		}

		public static void setOfferEditable(boolean editable) {
			offerEditable = editable;
		}

		public static boolean isOfferEditable() {
			return offerEditable;
		}

		public static String myName() {
			return myName;
		}

		public static String partnerName() {
			return partnerName;
		}

		public static boolean isPlayerA() {
			return playerA;
		}

		public static int feePercent() {
			return feePercent;
		}

		public static Optional<UUID> theirUuid() {
			return Optional.ofNullable(theirUuid);
		}
	}

	private static final class TradeSlot extends Slot {
		private final boolean editable;
		private final BooleanSupplier canModifyOffer;

		TradeSlot(Container container, int index, int x, int y, boolean editable, BooleanSupplier canModifyOffer) {
			super(container, index, x, y);
			this.editable = editable;
			this.canModifyOffer = canModifyOffer;
		}

		@Override
		public boolean mayPlace(ItemStack stack) {
			// The side flag and the live lock must both allow it; the supplier is read on each
			// call, so a lock takes effect without rebuilding the menu.
			return editable && canModifyOffer.getAsBoolean();
		}

		@Override
		public boolean mayPickup(Player player) {
			return editable && canModifyOffer.getAsBoolean();
		}
	}

	private static final class ActionSlot extends Slot {
		private final Action action;

		ActionSlot(Container container, int index, int x, int y, Action action) {
			super(container, index, x, y);
			this.action = action;
		}

		Action action() {
			return action;
		}

		@Override
		public boolean mayPlace(ItemStack stack) {
			// Never accepts or gives items; clicks on it are caught in clicked before slot logic
			// runs.
			return false;
		}

		@Override
		public boolean mayPickup(Player player) {
			return false;
		}
	}

	private static final class ClientTradeSessionView implements TradeSessionView {

		/**
		 * Same 26-slot layout as the server container; its contents arrive through menu sync.
		 */
		private final SimpleContainer container = new SimpleContainer(OFFER_SLOTS * 2 + 2);

		@Override
		public SimpleContainer container() {
			return container;
		}

		@Override
		public UUID playerA() {
			// A new random UUID on each call, so these values do not identify the players, and
			// isPlayerA always answers false.
			return UUID.randomUUID();
		}

		@Override
		public UUID playerB() {
			return UUID.randomUUID();
		}

		@Override
		public boolean isPlayerA(UUID player) {
			return false;
		}

		@Override
		public TradeSessionStatus statusOf(UUID player) {
			return TradeSessionStatus.ACTIVE;
		}

		@Override
		public boolean isTerminal() {
			return false;
		}
	}
}
