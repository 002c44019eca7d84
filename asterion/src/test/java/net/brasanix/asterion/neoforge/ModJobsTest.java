/*
 * Exercises the loaded mod by posting NeoForge events and reading what each player's connection
 * recorded. Referencing StartMod loads the mod once for the process. Listeners registered by one
 * test therefore stay on the buses and event lists for later tests, while each test instance gets
 * a fresh level, players and seen list. Tests cover the Afterblow charge, scar and debris
 * payloads, payload registration and codecs, the command, connection, tracking and respawn
 * callbacks, client registration through the mod bus, and NativeBus cancellation.
 */
package net.brasanix.asterion.neoforge;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;

import net.brasanix.asterion.Asterion;
import net.brasanix.asterion.example.StartMod;
import net.brasanix.asterion.game.WeaponScars;
import net.brasanix.asterion.nativeapi.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.brasanix.asterion.nativeapi.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.brasanix.asterion.nativeapi.fabric.api.command.v2.CommandRegistrationCallback;
import net.brasanix.asterion.nativeapi.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.brasanix.asterion.nativeapi.fabric.api.networking.v1.*;
import net.brasanix.asterion.nativeapi.fabric.api.resource.*;
import net.brasanix.asterion.nativeapi.loader.api.FabricLoader;
import net.brasanix.asterion.network.*;
import net.brasanix.asterion.worldgen.ArenaDebris;
import net.minecraft.client.KeyMapping;
import net.minecraft.commands.Commands;
import net.minecraft.core.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.*;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.packs.PackType;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class ModJobsTest {
    /**
     * Shared by every player this test makes; player() adds each one to level.players.
     */
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = player(0);
    /**
     * The first player's recorded outgoing payloads, in send order.
     */
    private final List<CustomPacketPayload> sent = player.connection.sent;
    private final List<Object> seen = new ArrayList<>();
    private final IEventBus modBus = StartMod.MOD_BUS;

    /** A player at (x, 60, 0) whose connection has both of the mod's channels. */
    private ServerPlayer player(double x) {
        var joined = new ServerPlayer(level);
        joined.position = new Vec3(x, 60, 0);
        joined.connection = new ServerGamePacketListenerImpl();
        // Without these channels, ServerPlayNetworking.canSend is false for the player.
        joined.connection.channels.addAll(List.of(BossTelegraphPayload.TYPE, ArenaDebrisPayload.TYPE));
        level.players.add(joined);
        return joined;
    }

    /**
     * Posts on the game bus and returns the event, so its cancel flag and amount can be read after
     * the listeners have run.
     */
    private static <T extends Event> T post(T event) {
        return NeoForge.EVENT_BUS.post(event);
    }

    /** Returns the damage taken. */
    private float hit(LivingEntity victim, Entity direct, Entity cause, float amount) {
        // Follows the game's order: the incoming event may cancel the hit or change its amount,
        // then Post reports the original and final amounts with nothing blocked.
        var source = new DamageSource(direct, cause);
        var incoming = post(new LivingIncomingDamageEvent(victim, source, amount));
        // A cancelled hit deals nothing and skips Post.
        if (incoming.isCanceled()) return 0;
        post(new LivingDamageEvent.Post(victim, source, amount, incoming.getAmount(), 0));
        return incoming.getAmount();
    }

    private float block(LivingEntity attacker, float amount) {
        // Raises the Afterblow through its own use, so the player is already using it when the
        // attacker's hit arrives.
        Asterion.AFTERBLOW.use(level, player, InteractionHand.MAIN_HAND);
        return hit(player, attacker, attacker, amount);
    }

    /**
     * Trace: unraised, a 5 lands in full; raised, a 6 is stopped and stored at tick 0; at tick 100
     * the next melee 4 deals 4 + 6 = 10, and the one after deals only 4.
     */
    @Test
    void afterblowDealsABlockedBlowBackWithTheNextMeleeHitOnce() {
        var zombie = new LivingEntity(level);
        player.mainHand = new ItemStack(Asterion.AFTERBLOW);
        assertEquals(5, hit(player, zombie, zombie, 5));
        // Cancelled, so nothing is taken, and the 6 is stored with game time 0.
        assertEquals(0, block(zombie, 6));
        // Still within WINDOW, since consumeStored accepts a gap of exactly 100.
        level.gameTime = 100;
        assertEquals(List.of(10F, 4F), List.of(hit(zombie, player, player, 4), hit(zombie, player, player, 4)));
        // An owned projectile and a zero hit keep the charge; 101 ticks after the block it is gone.
        block(zombie, 6);
        // The 6 was stored at tick 100; the final 4 + 6 = 10 shows that neither earlier hit spent
        // it.
        assertEquals(List.of(3F, 0F, 10F), List.of(hit(zombie, new Entity(level), player, 3),
                hit(zombie, player, player, 0), hit(zombie, player, player, 4)));
        block(zombie, 6);
        level.gameTime = 201;
        assertEquals(4, hit(zombie, player, player, 4));
    }

    /**
     * Four scar calls reach only the first player, who is near and has both channels.
     */
    @Test
    void scarsReachPlayersInRangeWithTheChannel() {
        // At x = 200, out of range.
        var far = player(200).connection.sent;
        // Near, but canSend is false once its channels are cleared.
        player(0).connection.channels.clear();
        // Built directly, so this test sets neither its position nor its connection.
        level.players.add(new ServerPlayer(level));
        var from = new Vec3(0, 5, 0);
        WeaponScars.line(level, from, new Vec3(3, 9, 4));
        WeaponScars.line(level, from, new Vec3(0.04, 3, 0));
        WeaponScars.line(level, from, new Vec3(16.1, 5, 0));
        WeaponScars.arc(level, from, 0, 4);
        // Ids are assigned by WeaponScars, so the first id is read back and only its sign is
        // checked.
        int id = ((BossTelegraphPayload) sent.get(0)).id();
        // From (0, 5, 0) to (3, 9, 4): the rise of 4 is dropped, and the flat offset (3, 4) has
        // length 5 and unit direction (0.6, 0, 0.8).
        assertEquals(new BossTelegraphPayload(from, new Vec3(0.6, 0, 0.8), 5, 600, 7, id, 0, 0.065F, 0), sent.get(0));
        // Index 2 of level.players is the channel-less player, after this test's player and the
        // far one.
        assertEquals(List.of(true, 9, 0, 0), List.of(id < 0, sent.size(), far.size(), level.players.get(2).connection.sent.size()));

        // Only the side face of a dry block is marked: not a floor, a miss, or a block with fluid.
        var wall = new BlockPos(0, 1, 3);
        // The hit point on the north face of the wall block.
        var face = new Vec3(0.5, 1, 3);
        for (var hit : List.of(new BlockHitResult(HitResult.Type.BLOCK, face, Direction.UP, wall),
                new BlockHitResult(HitResult.Type.MISS, face, Direction.NORTH, wall),
                new BlockHitResult(HitResult.Type.BLOCK, face, Direction.NORTH, wall))) {
            level.clipResult = hit;
            WeaponScars.wallSlash(level, player, 0, 0.3F);
        }
        // clipResult still holds the north hit, so this pass only adds fluid at the wall.
        level.wet.add(wall);
        WeaponScars.wallSlash(level, player, 0, 0.3F);
        // Only the dry north hit yields a payload. Its point is moved 0.012 out along the north
        // normal, and as the tenth payload its id is nine below the first.
        assertEquals(List.of(new BossTelegraphPayload(new Vec3(0.5, 1, 3 - 0.012), Direction.NORTH.getUnitVec3(),
                3.5F, 600, 8, id - 9, 0.3F, 0.06F, 0)), sent.subList(9, sent.size()));
    }

    /** Height and distance from block 0.5, 0.5 of a batch's last fragment (outer ring), and its size. */
    private List<Integer> batch(int index) {
        var fragments = ((ArenaDebrisPayload) sent.get(index)).fragments();
        var last = fragments.get(fragments.size() - 1).position();
        // Height is truncated and the flat distance rounded; for example, a last fragment at
        // (48.5, 62.7, 0.5) gives 62 and 48.
        return List.of((int) last.y, (int) Math.round(Math.hypot(last.x - 0.5, last.z - 0.5)), fragments.size());
    }

    /**
     * A burst at (0, 40, 0) facing +x, with one chunk unloaded, run first with the default layout
     * and then with the authored one.
     */
    @Test
    void entranceBurstQueuesFragmentsOverLoadedChunksOnly(@TempDir Path game) throws Exception {
        // Roots the game paths in the temp directory, so the config file that AuthoredCatacombs
        // reads is missing at first.
        FMLPaths.loadAbsolutePaths(game);
        // Marks the 7 by 7 chunks from (-3, -3) to (3, 3) as loaded.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) level.getChunkSource().loaded().add(List.of(x, z));
        }
        // Chunk (1, 0) holds the first sector of the inner ring and of the middle one.
        level.getChunkSource().loaded().remove(List.of(1, 0));
        ArenaDebris.entranceBurst(level, new BlockPos(0, 40, 0), new Vec3(1, 0, 0), 4);
        // Sends the queued fragments at once, with a null server, instead of waiting for a server
        // tick.
        ArenaDebris.flush(null);
        // Default layout: the outer ring is 62 high and 48 out, with 22 fragments in the batch.
        assertEquals(List.of(62, 48, 22), batch(0));
        // 2 + 22 particles, the first being the door smoke.
        assertEquals(List.of(2 + 22, Asterion.DOOR_SMOKE), List.of(level.particles.size(), level.particles.get(0)));
        // enabled() re-reads the file on every call, so the next burst sees authoredCatacombs
        // switched on.
        Files.writeString(Files.createDirectories(FMLPaths.CONFIGDIR.get()).resolve("asterion.properties"), "authoredCatacombs=true");
        ArenaDebris.entranceBurst(level, new BlockPos(0, 40, 0), new Vec3(1, 0, 0), 4);
        ArenaDebris.flush(null);
        // Authored layout: the outer ring rises to 93 and reaches 56 out.
        assertEquals(List.of(93, 56), batch(1).subList(0, 2));
    }

    /**
     * One tick sends each player its nearby fragments; clearing the level sends an empty batch,
     * and a server stop discards whatever is still queued.
     */
    @Test
    void eachServerTickSendsEachPlayerItsNearbyQueuedFragmentsOnce() {
        // Far player at x = 500.
        var far = player(500).connection.sent;
        // Alternates x = 0 and x = 500, fifty fragments at each.
        for (int i = 0; i < 100; i++) ArenaDebris.queue(level, new Vec3(i % 2 * 500, 60, 0), Vec3.ZERO);
        post(new ServerTickEvent.Post(null));
        // The second tick sends nothing new, as the assertions below show.
        post(new ServerTickEvent.Post(null));
        ArenaDebris.clear(level);
        // Queued after the clear and dropped by the server stop, so the last tick sends nothing.
        ArenaDebris.queue(level, Vec3.ZERO, Vec3.ZERO);
        post(new ServerStoppedEvent());
        post(new ServerTickEvent.Post(null));
        // At most 96 are queued, half near each player; clearing the level sends an empty batch.
        assertEquals(List.of(48, 48), List.of(batch(0).get(2), ((ArenaDebrisPayload) far.get(0)).fragments().size()));
        // After the first batch, the near player received only the clear's empty batch.
        assertEquals(List.of(new ArenaDebrisPayload(List.of(), 0)), sent.subList(1, sent.size()));
        // Both players received equal empty batches.
        assertEquals(sent.get(1), far.get(1));
    }

    /** The host's part: across the wire through the registered codec, then to the registered handler. */
    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(T payload) {
        // The entry that NativeNetworking.register added for this type under version 1.
        var entry = (PayloadRegistrar.Entry<T>) StartMod.PAYLOADS.registrar("1").playToClient.get(payload.type());
        var wire = new FriendlyByteBuf();
        entry.codec().encode(wire, payload);
        // The decoded copy is a new record, so the later equality shows the codec kept every
        // field. The null context goes nowhere, because receive builds its own.
        entry.handler().handle(entry.codec().decode(wire), null);
    }

    /**
     * Checks what the started mod registered, and a full send, encode, decode and receive round
     * trip.
     */
    @Test
    void startedModRegistersItsContentAndItsPayloadsReachTheirReceiversIntact() {
        // Exactly the two entries that Asterion.register adds.
        assertEquals(Map.of(Asterion.id("afterblow"), Asterion.AFTERBLOW, Asterion.id("door_smoke"), Asterion.DOOR_SMOKE),
                StartMod.REGISTRY.registered);
        ClientPlayNetworking.PlayPayloadHandler<CustomPacketPayload> receiver = (payload, context) -> seen.add(payload);
        assertTrue(ClientPlayNetworking.registerGlobalReceiver(BossTelegraphPayload.TYPE, receiver::receive));
        assertTrue(ClientPlayNetworking.registerGlobalReceiver(ArenaDebrisPayload.TYPE, receiver::receive));
        // A second receiver for the same type is refused.
        assertFalse(ClientPlayNetworking.registerGlobalReceiver(ArenaDebrisPayload.TYPE, receiver::receive));
        WeaponScars.line(level, Vec3.ZERO, new Vec3(2, 0, 1));
        ArenaDebris.queue(level, new Vec3(1, 2, 3), new Vec3(0, -0.25, 0.5));
        ArenaDebris.flush(null);
        // Each sent payload goes through its registered codec and handler to the receiver above.
        sent.forEach(ModJobsTest::deliver);
        // seen matches sent in both order and content.
        assertEquals(sent, seen);
        var loader = FabricLoader.getInstance();
        // FabricLoader reports the mod that StartMod put in the ModList, under the name given
        // there.
        assertTrue(loader.isModLoaded(Asterion.MOD_ID) && !loader.isModLoaded("absent"));
        assertEquals("Asterion", loader.getAllMods().iterator().next().getMetadata().getName());
    }

    /**
     * Each callback receives what the matching NeoForge event carries.
     */
    @Test
    void commandsAndConnectionsReachTheirCallbacks() {
        CommandRegistrationCallback.EVENT.register((commands, context, selection) -> seen.add(selection));
        ServerPlayConnectionEvents.JOIN.register((handler, server) -> seen.add("join"));
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> seen.add(handler));
        // Null dispatcher and build context; the listener above records only the selection.
        post(new RegisterCommandsEvent(null, null, Commands.CommandSelection.DEDICATED));
        post(new PlayerEvent.PlayerLoggedInEvent(player));
        post(new PlayerEvent.PlayerLoggedOutEvent(player));
        // The disconnect listener is handed the player's connection as its packet listener.
        assertEquals(List.of(Commands.CommandSelection.DEDICATED, "join", player.connection), seen);
    }

    /**
     * Expected list: two starts and a count of 2, then two stops, then, for each kind of leave,
     * one start and the count that remains.
     */
    @Test
    void trackingFollowsStartStopLogoutLeaveAndServerStop() {
        var boss = new Entity(level);
        var other = player(0);
        EntityTrackingEvents.START_TRACKING.register((entity, watcher) -> seen.add("start"));
        EntityTrackingEvents.STOP_TRACKING.register((entity, watcher) -> seen.add("stop"));
        post(new PlayerEvent.StartTracking(player, boss));
        post(new PlayerEvent.StartTracking(other, boss));
        // Both players now watch the boss.
        seen.add(NativeLifecycle.tracking(boss).size());
        post(new PlayerEvent.StopTracking(player, boss));
        // The count of 1 in the first loop pass shows that this logout already removed the other
        // player.
        post(new PlayerEvent.PlayerLoggedOutEvent(other));
        // Stopping with no entry left still fires.
        post(new PlayerEvent.StopTracking(player, boss));
        // Leaving a client level keeps the watchers; leaving a server level, or a server stop, forgets them.
        var client = new Level();
        client.clientSide = true;
        // Each pass first re-adds this test's player, so the counts read 1, 0 and 0.
        for (var leave : List.of(new EntityLeaveLevelEvent(boss, client), new EntityLeaveLevelEvent(boss, level), new ServerStoppedEvent())) {
            post(new PlayerEvent.StartTracking(player, boss));
            post(leave);
            seen.add(NativeLifecycle.tracking(boss).size());
        }
        assertEquals(List.of("start", "start", 2, "stop", "stop", "start", 1, "start", 0, "start", 0), seen);
    }

    @Test
    void cloneThenRespawnFiresAfterRespawnOnce() {
        var replacement = player(0);
        // Same UUID, so the entry remembered under the new player's UUID is found on respawn.
        replacement.uuid = player.uuid;
        ServerPlayerEvents.AFTER_RESPAWN.register((old, fresh, alive) -> seen.addAll(List.of(old, fresh, alive)));
        // The clone's death flag comes out inverted as alive: death true fires alive false, as the
        // expected list shows.
        for (var death : List.of(true, false)) {
            post(new PlayerEvent.Clone(replacement, player, death));
            post(new PlayerEvent.PlayerRespawnEvent(replacement));
        }
        // A third respawn with no clone before it fires nothing.
        post(new PlayerEvent.PlayerRespawnEvent(replacement));
        // A logout between clone and respawn drops the pending respawn.
        post(new PlayerEvent.Clone(replacement, player, false));
        post(new PlayerEvent.PlayerLoggedOutEvent(replacement));
        post(new PlayerEvent.PlayerRespawnEvent(replacement));
        // Two firings only, one for each clone that a respawn followed.
        assertEquals(List.of(player, replacement, false, player, replacement, true), seen);
    }

    /** The client entry was built before the mod bus was bound, so these listeners waited in NativeBus. */
    @Test
    void keyMappingsAndClientReloadListenersReachTheModBus() {
        // registerKeyMapping returns the mapping it was given, which the event then lists.
        var key = KeyMappingHelper.registerKeyMapping(new KeyMapping());
        IdentifiableResourceReloadListener models = () -> Asterion.id("models");
        ResourceManagerHelper.get(PackType.CLIENT_RESOURCES).registerReloadListener(models);
        // A server-data listener, absent from the client reload event's list.
        ResourceManagerHelper.get(PackType.SERVER_DATA).registerReloadListener(() -> Asterion.id("loot"));
        seen.addAll(modBus.post(new RegisterKeyMappingsEvent()).registered);
        // The client reload event lists only the client-resource listener.
        seen.addAll(modBus.post(new AddClientReloadListenersEvent()).registered.values());
        assertEquals(List.of(key, models), seen);
    }

    /**
     * A cancellable event used only by the test below.
     */
    static final class Ping extends Event implements ICancellableEvent {}

    @Test
    void nativeBusShowsCancelledEventsOnlyToTheTwoArgumentListener() {
        NativeBus.event(Ping.class).addListener(ping -> seen.add("plain"));
        // The two-argument form also receives the cancel flag.
        NativeBus.event(Ping.class).addListener((ping, cancelled) -> seen.add(cancelled));
        post(new Ping());
        var cancelled = new Ping();
        cancelled.setCanceled(true);
        post(cancelled);
        // The plain listener ran only for the first post; the two-argument one saw both posts,
        // false and then true.
        assertEquals(List.of("plain", false, true), seen);
    }
}
