// Stand-in for NeoForge's mod loader (FML): only what Create: Big Pharma needs. Not the real class.
package net.neoforged.fml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.tterrag.registrate.Registrate;
import com.tterrag.registrate.providers.RegistrateRecipeProvider;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Boots the mod once per JVM: finds its classes on the classpath, constructs the @Mod class, registers
 * @EventBusSubscriber classes, fires the registration events and loads the datapack registries and recipes
 * from the mod's resources (the classpath roots holding META-INF/neoforge.mods.toml, plus classpath directories).
 */
public final class ModLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger("ModLoader");
    private static final IEventBus MOD_BUS = new EventBus();
    private static final List<String> HOST = List.of("net.minecraft.", "net.neoforged.", "com.mojang.", "com.simibubi.",
            "com.tterrag.", "mezz.", "net.createmod.", "net.jodah.", "org.", "io.", "com.google.");
    /** Registries fired first, in this order (what later registries' entries build on). */
    private static final List<String> FIRST = List.of("neoforge:attachment_types", "minecraft:data_component_type",
            "minecraft:sound_event", "neoforge:fluid_type", "minecraft:fluid", "minecraft:mob_effect", "minecraft:attribute",
            "minecraft:armor_material", "minecraft:block", "minecraft:entity_type", "minecraft:item");

    private static Dist dist;
    private static final List<Class<?>> classes = new ArrayList<>();
    private static final Set<Class<?>> subscribed = new HashSet<>();
    private static final Map<ResourceLocation, Registry<?>> datapack = new LinkedHashMap<>();
    private static List<Path> roots;
    private static List<RecipeHolder<?>> recipes;

    private static final RegistryAccess ACCESS = new RegistryAccess() {
        @Override @SuppressWarnings("unchecked")
        public <T> Optional<Registry<T>> registry(ResourceKey<? extends Registry<? extends T>> key) {
            Registry<?> r = datapack.get(key.location());
            return Optional.ofNullable((Registry<T>) (r != null ? r : BuiltInRegistries.REGISTRY.get(key.location())));
        }
    };

    public static synchronized void boot(Dist side) {
        if (dist != null) {
            if (side == Dist.CLIENT && dist != Dist.CLIENT) {
                dist = Dist.CLIENT;
                subscribe();
            }
            return;
        }
        dist = side;
        BuiltInRegistries.bootstrap();
        scanClasses();
        for (Class<?> c : annotatedWith(Mod.class)) construct(c, c.getAnnotation(Mod.class).value());
        subscribe();
        fireRegistration();
        MOD_BUS.post(new RegisterPayloadHandlersEvent());
        MOD_BUS.post(new RegisterCapabilitiesEvent());
        for (DataPackRegistryEvent.NewRegistry.Entry<?> e : MOD_BUS.post(new DataPackRegistryEvent.NewRegistry()).registries())
            datapack.put(e.key().location(), loadDatapackRegistry(e));
    }

    /** The loader start: boots the mod as a dedicated server would and prints what each registry holds of it. */
    public static void main(String[] args) {
        boot(Dist.DEDICATED_SERVER);
        for (ResourceLocation key : BuiltInRegistries.REGISTRY.keySet()) {
            Registry<?> registry = BuiltInRegistries.REGISTRY.get(key);
            long own = registry.keySet().stream().filter(id -> !HOST_NAMESPACES.contains(id.getNamespace())).count();
            if (own > 0) System.out.println(key + ": " + own);
        }
        System.out.println("recipes: " + recipes().size());
    }

    private static final Set<String> HOST_NAMESPACES = Set.of("minecraft", "neoforge", "create");

    public static IEventBus modBus() { return MOD_BUS; }

    public static RegistryAccess registryAccess() { return ACCESS; }

    public static synchronized List<Class<?>> annotatedWith(Class<? extends Annotation> annotation) {
        return classes.stream().filter(c -> c.isAnnotationPresent(annotation)).toList();
    }

    /** Recipes of data/<ns>/recipe/*.json decoded by their serializer's codec, plus Registrate's recipe generators. */
    public static synchronized List<RecipeHolder<?>> recipes() {
        if (recipes != null) return recipes;
        Map<ResourceLocation, RecipeHolder<?>> byId = new LinkedHashMap<>();
        Registrate.generateRecipes(new RegistrateRecipeProvider((id, recipe) -> byId.put(id, new RecipeHolder<>(id, recipe))));
        Pattern p = Pattern.compile("data/([^/]+)/recipe/(.+)\\.json");
        resources("data/").forEach((path, res) -> {
            Matcher m = p.matcher(path);
            if (!m.matches()) return;
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(m.group(1), m.group(2));
            try {
                JsonElement json = readJson(res);
                ResourceLocation type = ResourceLocation.parse(json.getAsJsonObject().get("type").getAsString());
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(type);
                if (serializer == null) throw new IllegalStateException("unknown recipe type " + type);
                Recipe<?> recipe = serializer.codec().codec().parse(JsonOps.INSTANCE, json).getOrThrow();
                byId.put(id, new RecipeHolder<>(id, recipe));
            } catch (Exception e) {
                LOGGER.error("Couldn't load recipe {} ({}): {}", id, path, e.getMessage());
            }
        });
        return recipes = List.copyOf(byId.values());
    }

    /** Resource (class path relative, '/'-separated) -> opener, for every file under the prefix in the mod's roots, sorted by path. */
    public static synchronized SortedMap<String, Resource> resources(String prefix) {
        SortedMap<String, Resource> out = new TreeMap<>();
        for (Path root : roots()) {
            try {
                if (Files.isDirectory(root)) {
                    try (Stream<Path> files = Files.walk(root)) {
                        files.filter(Files::isRegularFile).forEach(f -> {
                            String rel = root.relativize(f).toString().replace(File.separatorChar, '/');
                            if (rel.startsWith(prefix)) out.putIfAbsent(rel, () -> Files.newInputStream(f));
                        });
                    }
                } else {
                    ZipFile zip = new ZipFile(root.toFile());
                    for (ZipEntry e : Collections.list(zip.entries()))
                        if (!e.isDirectory() && e.getName().startsWith(prefix)) out.putIfAbsent(e.getName(), () -> zip.getInputStream(e));
                }
            } catch (IOException e) {
                LOGGER.error("Couldn't read {}: {}", root, e.getMessage());
            }
        }
        return out;
    }

    @FunctionalInterface
    public interface Resource {
        InputStream open() throws IOException;
    }

    private static JsonElement readJson(Resource res) throws IOException {
        try (InputStream in = res.open()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    private static List<Path> roots() {
        if (roots != null) return roots;
        Set<Path> found = new LinkedHashSet<>();
        try {
            Enumeration<URL> urls = ModLoader.class.getClassLoader().getResources("META-INF/neoforge.mods.toml");
            for (URL url : Collections.list(urls)) {
                String s = url.toString();
                if (s.startsWith("jar:")) found.add(Paths.get(URI.create(s.substring(4, s.indexOf("!/")))));
                else found.add(Paths.get(url.toURI()).getParent().getParent());
            }
        } catch (Exception e) {
            LOGGER.error("Couldn't find the mod's resources: {}", e.getMessage());
        }
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            Path p = Paths.get(entry);
            if (!entry.isEmpty() && Files.isDirectory(p)) found.add(p.toAbsolutePath());
        }
        return roots = List.copyOf(found);
    }

    /** Loads (without initializing) the mod's classes: those in the packages of the @Mod classes. */
    private static void scanClasses() {
        List<Class<?>> all = new ArrayList<>();
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (String path : resources("").keySet()) {
            if (!path.endsWith(".class") || path.endsWith("module-info.class") || path.endsWith("package-info.class")) continue;
            String name = path.substring(0, path.length() - 6).replace('/', '.');
            if (HOST.stream().anyMatch(name::startsWith)) continue;
            try {
                all.add(Class.forName(name, false, loader));
            } catch (Throwable e) {
                LOGGER.debug("Skipping {}: {}", name, e.toString());
            }
        }
        List<String> packages = all.stream().filter(c -> c.isAnnotationPresent(Mod.class)).map(c -> c.getPackageName() + ".").toList();
        all.stream().filter(c -> packages.stream().anyMatch(c.getName()::startsWith)).forEach(classes::add);
    }

    private static void construct(Class<?> modClass, String modId) {
        ModContainer container = new ModContainer(modId);
        try {
            // Takes the first declared constructor, private ones included, whose parameters are
            // all IEventBus, ModContainer or Dist; NeoForge requires exactly one public
            // constructor and throws on any other parameter type.
            for (Constructor<?> ctor : modClass.getDeclaredConstructors()) {
                List<Class<?>> params = Arrays.asList(ctor.getParameterTypes());
                Object[] args = params.stream().map(t -> t == IEventBus.class ? MOD_BUS : t == ModContainer.class ? container : t == Dist.class ? dist : null).toArray();
                if (Arrays.asList(args).contains(null)) continue;
                ctor.setAccessible(true);
                ctor.newInstance(args);
                return;
            }
            throw new IllegalStateException("No usable constructor on @Mod class " + modClass.getName());
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Mod " + modId + " failed to construct", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Mod " + modId + " failed to construct", e);
        }
    }

    /** Registers the @EventBusSubscriber classes for the current side that are not registered yet. */
    private static void subscribe() {
        for (Class<?> c : annotatedWith(EventBusSubscriber.class)) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (subscribed.contains(c) || !Arrays.asList(sub.value()).contains(dist)) continue;
            subscribed.add(c);
            (sub.bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS).register(c);
        }
    }

    private static void fireRegistration() {
        NeoForgeRegistries.FLUID_TYPES.key(); // makes sure NeoForge's registries exist
        List<Registry<?>> order = new ArrayList<>();
        for (String id : FIRST) {
            Registry<?> r = BuiltInRegistries.REGISTRY.get(ResourceLocation.parse(id));
            if (r != null) order.add(r);
        }
        BuiltInRegistries.REGISTRY.forEach(r -> { if (!order.contains(r)) order.add(r); });
        for (Registry<?> r : order) MOD_BUS.post(new RegisterEvent(r.key(), r));
    }

    private static <T> Registry<T> loadDatapackRegistry(DataPackRegistryEvent.NewRegistry.Entry<T> entry) {
        ResourceLocation key = entry.key().location();
        String dir = key.getNamespace().equals("minecraft") ? key.getPath() : key.getNamespace() + "/" + key.getPath();
        Pattern p = Pattern.compile("data/([^/]+)/" + Pattern.quote(dir) + "/(.+)\\.json");
        MappedRegistry<T> registry = new MappedRegistry<>(entry.key());
        resources("data/").forEach((path, res) -> {
            Matcher m = p.matcher(path);
            if (!m.matches()) return;
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(m.group(1), m.group(2));
            try {
                registry.register(ResourceKey.create(entry.key(), id), entry.codec().parse(JsonOps.INSTANCE, readJson(res)).getOrThrow());
            } catch (Exception e) {
                LOGGER.error("Couldn't load {} entry {} ({}): {}", key, id, path, e.getMessage());
            }
        });
        LOGGER.info("Loaded {} entries of datapack registry {}", registry.size(), key);
        return registry;
    }

    private ModLoader() {}
}
