// Stand-in for Minecraft's GameTestServer: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.gametest.framework;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.gametest.GameTestHolder;

/**
 * Game-test runner: boots a server, runs every @GameTest of the @GameTestHolder classes on its own area of the
 * overworld, ticking the server until succeed(), a failed assertion, or the timeout.
 */
public final class GameTestServer {
    private GameTestServer() {}

    public static void main(String[] args) {
        Map<String, String> results = run(args);
        System.exit(results.values().stream().anyMatch(r -> r != null) ? 1 : 0);
    }

    /** Test name (method name) -> null if it passed, else the failure message. */
    public static Map<String, String> runAll() { return run(); }

    /** Runs the named tests ("method" or "Class.method"); none named = all. */
    public static Map<String, String> run(String... names) {
        MinecraftServer server = new MinecraftServer();
        List<Method> tests = new ArrayList<>();
        for (Class<?> holder : ModLoader.annotatedWith(GameTestHolder.class)) {
            for (Method m : holder.getDeclaredMethods()) {
                if (m.isAnnotationPresent(GameTest.class) && Modifier.isStatic(m.getModifiers())
                        && (names.length == 0 || Arrays.stream(names).anyMatch(n -> n.equalsIgnoreCase(m.getName())
                        || n.equalsIgnoreCase(holder.getSimpleName() + "." + m.getName())))) tests.add(m);
            }
        }
        tests.sort(Comparator.comparing((Method m) -> m.getDeclaringClass().getName()).thenComparing(Method::getName));
        Map<String, String> results = new LinkedHashMap<>();
        int passed = 0;
        // Tests run one after another, each ticking the server alone, unlike the game's runner,
        // which runs a batch at once.
        for (int i = 0; i < tests.size(); i++) {
            Method m = tests.get(i);
            String failure = runOne(server, m, new BlockPos((i + 1) * 64, 0, 0));
            results.put(m.getName(), failure);
            if (failure == null) passed++;
            System.out.println(failure == null ? "PASS " + m.getName() : "FAIL " + m.getName() + ": " + failure);
        }
        System.out.println(passed + " passed, " + (tests.size() - passed) + " failed");
        return results;
    }

    private static String runOne(MinecraftServer server, Method test, BlockPos origin) {
        int timeout = test.getAnnotation(GameTest.class).timeoutTicks();
        GameTestHelper helper = new GameTestHelper(server.overworld(), origin);
        try {
            test.invoke(null, helper);
            while (!helper.succeeded) {
                if (helper.ticks >= timeout) {
                    return "timed out after " + timeout + " ticks";
                }
                server.tickServer();
                helper.tick();
            }
            return null;
        } catch (InvocationTargetException e) {
            return describe(e.getCause());
        } catch (Throwable t) {
            return describe(t);
        } finally {
            helper.cleanup();
        }
    }

    private static String describe(Throwable t) {
        if (t instanceof GameTestAssertException) return t.getMessage();
        t.printStackTrace();
        return t.toString();
    }
}
