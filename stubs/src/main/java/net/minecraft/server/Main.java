// Stand-in for Forge's mod loader and Minecraft's dedicated server (see README): starts the mods beside META-INF/mods.toml with one player and runs the lines typed at it.
package net.minecraft.server;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.tacz.guns.GunMod;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IGun;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.impl.WailaRegistration;

/**
 * Loads the mods and builds one level and player in boot, then handles each input line; run needs
 * boot first, since it uses the level, player, dispatcher and game folder boot sets, and it prints
 * runtime errors instead of stopping.
 */
public final class Main {
    private static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
    private static final WailaRegistration JADE = new WailaRegistration();
    public static ServerLevel level;
    public static Player player;
    private static Path gameDir;

    private Main() {
    }

    /** The optional argument is the game folder, "run" by default; lines are read until "stop" or the end of input. */
    public static void main(String[] args) throws Exception {
        boot(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null && !line.trim().equals("stop"); line = input.readLine()) {
            run(line.trim());
        }
    }

    public static void boot(Path game) throws Exception {
        gameDir = game;
        List<Class<?>> classes = modClasses();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null) {
                ModLoadingContext.get().setActiveNamespace(mod.value());
                type.getConstructor().newInstance();
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // The subscriber's dist and modid are ignored, so client-only subscribers are
            // registered too; Forge skips those not meant for the running side.
            if (subscriber != null) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // Only these five registries get a RegisterEvent, in this order; Forge fires one for every
        // registry.
        for (String registry : List.of("sound_event", "block", "item", "block_entity_type", "creative_mode_tab")) {
            modBus.post(new RegisterEvent(new ResourceKey<>(new ResourceLocation(registry))));
        }
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            // Every config type, server configs included, is read from <game>/config; Forge keeps
            // server configs in the world's serverconfig folder.
            Path file = game.resolve("config").resolve(config.getFileName());
            Files.createDirectories(file.getParent());
            CommentedFileConfig data = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
            data.load();
            config.spec().setConfig(data);
        }
        ServerLifecycleHooks.handleServerAboutToStart(new MinecraftServer(Main::findResource));
        MinecraftForge.EVENT_BUS.post(new AddReloadListenerEvent());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(COMMANDS));
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(WailaPlugin.class)) {
                // Both register and registerClient run in this one process; Jade calls
                // registerClient only on the client.
                IWailaPlugin plugin = (IWailaPlugin) type.getConstructor().newInstance();
                plugin.register(JADE);
                plugin.registerClient(JADE);
            }
        }
        level = new ServerLevel();
        player = new Player(level, new Vec3(0.5, 64, 0.5));
    }

    /** Every class in the class folders that hold a META-INF/mods.toml. */
    private static List<Class<?>> modClasses() throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        for (URL modsToml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path root = Path.of(modsToml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
        }
        return classes;
    }

    /** data/<namespace>/<path> from a gun pack folder <game>/tacz/<pack>/, else from the classpath. */
    private static Optional<Resource> findResource(ResourceLocation id) {
        String path = "data/" + id.m_135827_() + "/" + id.m_135815_();
        Path packs = gameDir.resolve("tacz");
        if (Files.isDirectory(packs)) {
            try (Stream<Path> list = Files.list(packs)) {
                // The first pack folder in name order that has the file wins, ahead of the
                // classpath; Minecraft's resource manager takes the highest-priority pack.
                Optional<Path> file = list.sorted().map(pack -> pack.resolve(path)).filter(Files::isRegularFile).findFirst();
                if (file.isPresent()) {
                    return Optional.of(new Resource(file.get().toUri().toURL()));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return Optional.ofNullable(Main.class.getClassLoader().getResource(path)).map(Resource::new);
    }

    public static void run(String line) {
        String[] words = line.split(" +");
        try {
            switch (words[0]) {
                case "hold" -> hold(words);
                case "place" -> place(pos(words), Direction.valueOf(words[4].toUpperCase(Locale.ROOT)));
                case "use" -> use(pos(words));
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        level.tick();
                    }
                }
                case "look" -> look(pos(words));
                case "tooltip" -> tooltip();
                case "inv" -> inventory();
                case "tab" -> tabs();
                case "loot" -> loot(new ResourceLocation(words[1]));
                case "reload" -> MinecraftForge.EVENT_BUS.post(new AddReloadListenerEvent());
                default -> {
                    if (line.startsWith("/")) {
                        command(line.substring(1));
                    } else if (!line.isEmpty()) {
                        System.out.println("unknown line: " + line);
                    }
                }
            }
        } catch (RuntimeException e) {
            System.out.println("[error] " + e);
        }
    }

    private static BlockPos pos(String[] words) {
        return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    private static void command(String command) {
        try {
            COMMANDS.execute(command, new CommandSourceStack(4));
        } catch (CommandSyntaxException | RuntimeException e) {
            System.out.println("[command error] " + e.getMessage());
        }
    }

    /** hold <id> [dummy <n> [max <m>]]: a registered item, or a gun from the gun packs. */
    private static void hold(String[] words) {
        ResourceLocation id = new ResourceLocation(words[1]);
        Item item = Registry.<Item>of(ForgeRegistries.ITEMS.getRegistryKey()).get(id);
        ItemStack stack = new ItemStack(item != null ? item : GunMod.MODERN_KINETIC_GUN.get());
        if (item == null) {
            if (TimelessAPI.getCommonGunIndex(id).isEmpty()) {
                System.out.println("no such item or gun: " + id);
                return;
            }
            IGun gun = IGun.getIGunOrNull(stack);
            gun.setGunId(stack, id);
            if (words.length > 3 && words[2].equals("dummy")) {
                gun.addDummyAmmoAmount(stack, Integer.parseInt(words[3]));
            }
            if (words.length > 5 && words[4].equals("max")) {
                gun.setMaxDummyAmmoAmount(stack, Integer.parseInt(words[5]));
            }
        }
        Inventory inventory = player.m_150109_();
        inventory.items.set(inventory.selected, stack);
        System.out.println("holding " + stack);
    }

    private static void place(BlockPos pos, Direction facing) {
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        if (!(stack.getItem() instanceof BlockItem item) || stack.m_41619_()) {
            System.out.println("not holding a block");
            return;
        }
        Block block = item.getBlock();
        BlockState state = block.m_5573_(new BlockPlaceContext(facing));
        // Places without checking whether the spot is free or the state can survive there, which
        // Minecraft's BlockItem checks.
        level.m_7731_(pos, state, 3);
        block.m_6402_(level, pos, state, player, stack);
        stack.setCount(stack.getCount() - 1);
        System.out.println("placed " + level.getBlockState(pos));
    }

    private static void use(BlockPos pos) {
        // The block is given a null hit result, where Minecraft passes the clicked face and point.
        BlockState state = level.getBlockState(pos);
        System.out.println("use -> " + (state == null ? "PASS"
                : state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, null)));
    }

    private static void look(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (state == null) {
            System.out.println("look -> air");
            return;
        }
        System.out.println("look -> " + state + " bounds " + state.m_60808_(level, pos).m_83215_());
        for (Component line : JADE.tooltip(level, state.m_60734_(), level.m_7702_(pos))) {
            System.out.println("[jade] " + line.getString());
        }
    }

    private static void tooltip() {
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        if (stack.m_41619_()) {
            System.out.println("[tooltip] empty hand");
            return;
        }
        List<Component> lines = new ArrayList<>(List.of(Component.m_237115_(stack.getItem().getDescriptionId())));
        // A null TooltipFlag is passed, where Minecraft always gives one.
        stack.getItem().m_7373_(stack, level, lines, null);
        lines.forEach(line -> System.out.println("[tooltip] " + line.getString()));
    }

    private static void inventory() {
        Inventory inventory = player.m_150109_();
        System.out.println("hand: " + player.m_21120_(InteractionHand.MAIN_HAND));
        for (int slot = 0; slot < inventory.items.size(); slot++) {
            if (!inventory.items.get(slot).m_41619_()) {
                System.out.println(slot + ": " + inventory.items.get(slot));
            }
        }
    }

    private static void tabs() {
        for (CreativeModeTab tab : Registry.<CreativeModeTab>of(Registries.f_279569_).values()) {
            System.out.println("[tab] " + tab.getDisplayName().getString() + " icon " + tab.getIconItem().getItem());
            tab.getDisplayItems().forEach(stack -> System.out.println("[tab] " + stack.getItem()));
        }
    }

    private static void loot(ResourceLocation id) {
        // Listeners see an empty table, where Forge fires the event with the table already loaded
        // from data.
        LootTable table = new LootTable();
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(id, table));
        System.out.println("[loot] " + id + ": " + table.getPools().size() + " pools");
        table.getPools().forEach(pool -> System.out.println("[loot] " + pool));
    }
}
