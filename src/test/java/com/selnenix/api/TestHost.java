package com.selnenix.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import io.netty.buffer.Unpooled;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerListener;
import net.minecraft.world.item.ItemStack;

/** What the tests share: services answered by name, and the wire. */
public final class TestHost {

    private TestHost() {
    }

    public interface Answers {
        Object answer(String method, Object[] args);
    }

    /** A service whose abstract methods the answers give by name; default methods run as written. */
    public static <T> T service(Class<T> type, Answers answers) {
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            return switch (method.getName()) {
                case "equals" -> proxy == args[0];
                case "hashCode" -> System.identityHashCode(proxy);
                case "toString" -> type.getSimpleName();
                default -> answers.answer(method.getName(), args);
            };
        };
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }

    /** Encodes with the codec registered for the payload's id in that direction and decodes the bytes. */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> T wire(PayloadTypeRegistry direction, T payload) {
        StreamCodec<RegistryFriendlyByteBuf, T> codec =
                (StreamCodec<RegistryFriendlyByteBuf, T>) direction.codec(payload.type().id());
        assertNotNull(codec, payload.type().id() + " is not registered in this direction");
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        codec.encode(buf, payload);
        T decoded = codec.decode(buf);
        assertEquals(0, buf.readableBytes(), "bytes left after decoding " + payload.type().id());
        return decoded;
    }

    /** Through the wire server to client; the type must not be registered serverbound. */
    public static <T extends CustomPacketPayload> T clientbound(T payload) {
        assertNull(PayloadTypeRegistry.serverboundPlay().codec(payload.type().id()), "also serverbound");
        return wire(PayloadTypeRegistry.clientboundPlay(), payload);
    }

    /** Through the wire client to server; the type must not be registered clientbound. */
    public static <T extends CustomPacketPayload> T serverbound(T payload) {
        assertNull(PayloadTypeRegistry.clientboundPlay().codec(payload.type().id()), "also clientbound");
        return wire(PayloadTypeRegistry.serverboundPlay(), payload);
    }

    /** Keeps the client's copy in step with the server menu's slot and data changes, from now on. */
    public static <M extends AbstractContainerMenu> M mirror(AbstractContainerMenu server, M client) {
        server.addSlotListener(new ContainerListener() {
            @Override
            public void slotChanged(AbstractContainerMenu changed, int slotIndex, ItemStack stack) {
                client.slots.get(slotIndex).set(stack);
            }

            @Override
            public void dataChanged(AbstractContainerMenu changed, int id, int value) {
                client.setData(id, value);
            }
        });
        server.broadcastChanges();
        return client;
    }
}
