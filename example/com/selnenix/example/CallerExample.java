/*
 * Wires a caller into the API and drives it end to end. It fills an in-memory friends service with
 * two accepted friendships, puts that service in a map-backed registry, binds the registry through
 * VanillaServices, and registers the friend payload and housing menu types. It then opens a
 * housing catalog menu on a player, switches it to the buy tab, prints the items on its first page
 * and left-clicks one. Next it sends a friends snapshot and a permission page, and finally prints
 * every payload and chat message the player received. All registrations run before the menu is
 * built and before anything is sent to the player.
 */
package com.selnenix.example;

import com.selnenix.api.friends.FriendEntry;
import com.selnenix.api.friends.FriendsException;
import com.selnenix.api.friends.FriendsService;
import com.selnenix.api.friends.network.FriendPayloadTypes;
import com.selnenix.api.housing.menu.HousingCatalogMenu;
import com.selnenix.api.housing.menu.HousingCatalogMenus;
import com.selnenix.api.permission.PermissionListDelivery;
import com.selnenix.api.permission.PermissionListEntryView;
import com.selnenix.api.permission.PermissionListPageView;
import com.selnenix.api.service.ServiceRegistry;
import com.selnenix.api.service.VanillaServices;
import com.selnenix.api.social.SocialHubSnapshots;
import com.selnenix.api.social.SocialHubTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;

/**
 * A module's part, on the host stand-in: bind its services, register the payload and menu types,
 * then open a housing catalog, send a social hub snapshot and deliver a permission page.
 */
public final class CallerExample {

    /** The caller's own service registry. */
    public static final class Registry implements ServiceRegistry {
        /**
         * Keys are the service interfaces and values their implementations; register's generic
         * signature pairs each value with its own class key.
         */
        private final Map<Class<?>, Object> services = new HashMap<>();

        @Override
        public <T> void register(Class<T> type, T service) {
            // Registering a key that is already present replaces the earlier service.
            services.put(type, service);
        }

        @Override
        public <T> Optional<T> get(Class<T> type) {
            // A missing key gives null from the map, and type.cast passes null through, so the
            // result is Optional.empty().
            return Optional.ofNullable(type.cast(services.get(type)));
        }

        @Override
        public <T> T require(Class<T> type) {
            // Fails with IllegalStateException naming the class when nothing was registered for
            // it.
            return get(type).orElseThrow(() -> new IllegalStateException("No service " + type.getName()));
        }
    }

    /** The caller's friends module, in memory: accepted requests become friendships both ways. */
    static final class Friends implements FriendsService {
        /**
         * Display names by player; list() reads friend names from here, so a friend missing from
         * this map gets a null name.
         */
        private final Map<UUID, String> names = new HashMap<>();
        /**
         * Kept symmetric: accept adds both directions and remove deletes both.
         */
        private final Map<UUID, Set<UUID>> friends = new HashMap<>();
        /**
         * Keyed by the recipient: pending.get(to) holds every sender with an open request to that
         * player.
         */
        private final Map<UUID, Set<UUID>> pending = new HashMap<>();
        private final Set<UUID> online = new HashSet<>();

        @Override
        public boolean areFriends(UUID a, UUID b) {
            return friends.getOrDefault(a, Set.of()).contains(b);
        }

        @Override
        public boolean hasPending(UUID a, UUID b) {
            // True when a has sent b a request, because pending is keyed by the recipient b.
            return pending.getOrDefault(b, Set.of()).contains(a);
        }

        @Override
        public void request(UUID from, UUID to) throws FriendsException {
            // Rejects self-requests and existing friends; a repeated request only re-adds the same
            // sender to the set, with no error.
            if (from.equals(to) || areFriends(from, to)) {
                throw new FriendsException("Ja sao amigos");
            }
            pending.computeIfAbsent(to, k -> new HashSet<>()).add(from);
        }

        @Override
        public void accept(UUID from, UUID to) throws FriendsException {
            // deny first checks that a request from `from` to `to` exists, throwing if not, and
            // then clears it, so accept needs an earlier request(from, to).
            deny(from, to);
            friends.computeIfAbsent(from, k -> new HashSet<>()).add(to);
            friends.computeIfAbsent(to, k -> new HashSet<>()).add(from);
        }

        @Override
        public void deny(UUID from, UUID to) throws FriendsException {
            if (!hasPending(from, to)) {
                throw new FriendsException("Sem pedido");
            }
            // hasPending just returned true, so pending already holds a set for to.
            pending.get(to).remove(from);
        }

        @Override
        public void remove(UUID a, UUID b) throws FriendsException {
            if (!areFriends(a, b)) {
                throw new FriendsException("Nao sao amigos");
            }
            // Both sets exist here: areFriends found b in a's set, and accept fills both sides
            // together.
            friends.get(a).remove(b);
            friends.get(b).remove(a);
        }

        @Override
        public List<FriendEntry> list(UUID player) {
            List<FriendEntry> out = new ArrayList<>();
            for (UUID friend : friends.getOrDefault(player, Set.of())) {
                out.add(new FriendEntry(friend, names.get(friend), online.contains(friend)));
            }
            // Sorted by display name, so Bia comes before Caio in the example.
            out.sort((a, b) -> a.name().compareTo(b.name()));
            return out;
        }

        @Override
        public long tpCooldownRemainingSeconds(UUID player) {
            // No cooldown is tracked; every player gets 0.
            return 0L;
        }
    }

    private CallerExample() {
    }

    public static void main(String[] args) throws FriendsException {
        ServerPlayer player = new ServerPlayer(UUID.fromString("0000000a-0000-4000-8000-000000000001"));
        Friends friends = new Friends();
        friends.names.put(player.getUUID(), "Ana");
        // Each friend's UUID is the name-based UUID of the name's bytes, so the same name always
        // yields the same id, which lets Bia's id be rebuilt below to mark her online.
        for (String name : List.of("Caio", "Bia")) {
            UUID friend = UUID.nameUUIDFromBytes(name.getBytes());
            friends.names.put(friend, name);
            // The request must come first: accept goes through deny, which throws when no request
            // is pending.
            friends.request(friend, player.getUUID());
            friends.accept(friend, player.getUUID());
        }
        // Only Bia is online, so list gives Bia as online and Caio as offline.
        friends.online.add(UUID.nameUUIDFromBytes("Bia".getBytes()));

        Registry registry = new Registry();
        // The friends service is in the registry before VanillaServices.bind receives it.
        registry.register(FriendsService.class, friends);
        VanillaServices.bind(registry);
        FriendPayloadTypes.registerPlay();
        HousingCatalogMenus.register();

        // Two for-sale entries, one with a bare door id and one with a namespaced id, both with a
        // null last field.
        List<HousingCatalogMenu.CatalogEntry> forSale = List.of(
                new HousingCatalogMenu.CatalogEntry(1, "Casa do Lago", 12_450L, 16, 16, "spruce_door", null),
                new HousingCatalogMenu.CatalogEntry(2, "Torre", 98_000L, 9, 9, "minecraft:iron_door", null));
        // One owned entry, with price 0 and an empty last field.
        List<HousingCatalogMenu.CatalogEntry> owned = List.of(
                new HousingCatalogMenu.CatalogEntry(3, "Minha casa", 0L, 12, 10, "cherry_door", ""));
        // The visit and manage callbacks only print the spot id they receive.
        HousingCatalogMenu menu = new HousingCatalogMenu(1, player.getInventory(), forSale, owned,
                spotId -> System.out.println("Visit spot " + spotId),
                spotId -> System.out.println("Manage spot " + spotId), true);
        // The menu is set as the player's open container before any button or slot click reaches
        // it.
        player.containerMenu = menu;
        menu.clickMenuButton(player, HousingCatalogMenu.BTN_TAB_BUY);
        System.out.println("Housing catalog, for-sale tab:");
        // Scans only the first PAGE_SIZE slots and skips empty stacks, printing each stack's name,
        // item and lore lines.
        for (int slot = 0; slot < HousingCatalogMenu.PAGE_SIZE; slot++) {
            ItemStack stack = menu.slots.get(slot).getItem();
            if (!stack.isEmpty()) {
                List<String> lore = stack.get(DataComponents.LORE).lines().stream().map(Component::getString).toList();
                System.out.println("  slot " + slot + ": " + stack.getHoverName().getString() + " (" + stack.getItem() + ") " + lore);
            }
        }
        System.out.println("Left click on slot 1:");
        // Slot 1 with button 0 and PICKUP is a plain left click on the second catalog slot.
        menu.clicked(1, 0, ContainerInput.PICKUP, player);

        SocialHubSnapshots.send(player, SocialHubTab.FRIENDS);
        // Two entries, the second with an empty last text and a null command; the page view is
        // built with 1 and 2.
        PermissionListDelivery.deliver(player, new PermissionListPageView(List.of(
                new PermissionListEntryView("vanilla.home", "Casa", "Teleporta para casa", "Vai ao ponto salvo", "/home"),
                new PermissionListEntryView("vanilla.fly", "Voar", "Modo voo", "", null)), 1, 2));

        System.out.println("Payloads the player received:");
        // Everything sent to the player above is read back from the player object and printed.
        player.receivedPayloads().forEach(payload -> System.out.println("  " + payload));
        System.out.println("Chat message:");
        player.systemMessages().forEach(message -> System.out.println(message.getString()));
    }
}
