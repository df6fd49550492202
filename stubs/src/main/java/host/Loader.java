// Host glue (not a copy of anything): loads the mod as Forge and its mod launcher do, with its mixins woven by the real Mixin library.
package host;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import com.google.gson.Gson;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;
import org.spongepowered.asm.service.MixinService;

public final class Loader {
    private static final Map<String, FMLJavaModLoadingContext> MODS = new LinkedHashMap<>();
    private static final List<String> MIXIN_CONFIGS = new ArrayList<>();
    private static final Set<String> MIXIN_TARGETS = new TreeSet<>();
    private static final ClassLoader LOADER = Loader.class.getClassLoader();
    private static boolean booted;

    private Loader() {
    }

    public static synchronized void boot() throws Exception {
        if (booted) {
            return;
        }
        booted = true;
        Path root = Path.of(LOADER.getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(Files::isRegularFile).toList();
        }
        MixinBootstrap.init();
        files.stream().map(file -> root.relativize(file).toString()).filter(name -> name.endsWith(".mixins.json")).forEach(MIXIN_CONFIGS::add);
        MIXIN_CONFIGS.forEach(Mixins::addConfiguration);
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        IMixinTransformer transformer = ((HostMixinService) MixinService.getService()).createTransformer();
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                try {
                    boolean ours = loader == LOADER && domain != null && domain.getCodeSource() != null
                            && Path.of(domain.getCodeSource().getLocation().toURI()).equals(root);
                    return ours ? transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes) : null;
                } catch (Exception | Error e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });

        List<Class<?>> modClasses = new ArrayList<>();
        List<Class<?>> subscribers = new ArrayList<>();
        for (Path file : files.stream().filter(file -> file.toString().endsWith(".class")).toList()) {
            ClassNode node = new ClassNode();
            new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
            for (AnnotationNode annotation : Stream.of(node.visibleAnnotations, node.invisibleAnnotations).filter(Objects::nonNull).flatMap(List::stream).toList()) {
                if (annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) {
                    ((List<?>) annotation.values.get(annotation.values.indexOf("value") + 1)).forEach(type -> MIXIN_TARGETS.add(((Type) type).getClassName()));
                } else if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod;")) {
                    modClasses.add(Class.forName(node.name.replace('/', '.'), true, LOADER));
                } else if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) {
                    subscribers.add(Class.forName(node.name.replace('/', '.'), true, LOADER));
                }
            }
        }
        for (Class<?> modClass : modClasses) {
            String modId = modClass.getAnnotation(Mod.class).value();
            try (InputStream lang = LOADER.getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
                if (lang != null) {
                    // Only the en_us file is read, once at boot, whereas the game loads the
                    // language chosen in its settings.
                    Component.LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(lang, StandardCharsets.UTF_8), Map.class));
                }
            }
            FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
            MODS.put(modId, context);
            modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        }
        for (Class<?> subscriber : subscribers) {
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            if (List.of(annotation.value()).contains(Dist.CLIENT)) {
                (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? MODS.get(annotation.modid()).getModEventBus() : MinecraftForge.EVENT_BUS).register(subscriber);
            }
        }
        // Forge posts a separate RegisterEvent for each registry, carrying that registry's key;
        // here each mod bus receives a single RegisterEvent.
        MODS.values().forEach(context -> context.getModEventBus().post(new RegisterEvent()));
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        MODS.values().forEach(context -> context.getModEventBus().post(setup));
        setup.work.forEach(Runnable::run);
    }

    public static void main(String[] args) throws Exception {
        boot();
        MODS.forEach((modId, context) -> System.out.println("mod " + modId + ", MOD bus: " + context.getModEventBus().listenerNames));
        System.out.println("FORGE bus: " + MinecraftForge.EVENT_BUS.listenerNames);
        ForgeRegistries.MENU_TYPES.forEach((id, type) -> {
            Player player = new Player(true);
            Object screen = MenuScreens.create(type, type.create(0, player.m_150109_(), new FriendlyByteBuf()), player.m_150109_(), Component.m_237115_(id.toString()));
            System.out.println("menu type " + id + ", screen " + screen.getClass().getName());
        });
        NetworkRegistry.CHANNELS.forEach(channel -> channel.messages.forEach(message ->
                System.out.println("channel " + channel.id + ", message " + message.index + ": " + message.type.getSimpleName() + " " + message.direction)));
        net.blay09.mods.trashslot.client.LayoutManager.LAYOUTS.forEach((screen, layout) ->
                System.out.println("trash-slot layout for " + screen.getName() + ": " + layout.getClass().getSimpleName()));
        System.out.println("mixin configs applied: " + MIXIN_CONFIGS);
        for (String target : MIXIN_TARGETS) {
            Set<String> mixins = new TreeSet<>();
            for (Method method : Class.forName(target, true, LOADER).getDeclaredMethods()) {
                if (method.isAnnotationPresent(MixinMerged.class)) {
                    mixins.add(method.getAnnotation(MixinMerged.class).mixin());
                }
            }
            System.out.println("  " + target + " woven with " + mixins);
        }
    }
}
