/*
 * Gathers the names of every @GameTest method declared in classes marked @GameTestHolder, sorted,
 * then runs all game tests once. Each name becomes its own JUnit test, which fails if that game
 * test did not run or reported a non-null result, and that result becomes the failure message.
 */
package com.belbetra.createbigpharma;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.stream.Stream;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestServer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.gametest.GameTestHolder;
import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;

class GameTestsTest {
    @TestFactory
    Stream<DynamicTest> everyGameTestPasses() {
        ModLoader.boot(Dist.DEDICATED_SERVER);
        var names = ModLoader.annotatedWith(GameTestHolder.class).stream().flatMap(c -> Arrays.stream(c.getDeclaredMethods()))
                .filter(m -> m.isAnnotationPresent(GameTest.class)).map(Method::getName).sorted().toList();
        // Without this check, an empty name list would let the factory pass with no tests at all.
        assertFalse(names.isEmpty());
        var results = GameTestServer.runAll();
        return names.stream().map(n -> DynamicTest.dynamicTest(n, () -> {
            assertTrue(results.containsKey(n), "not run");
            assertNull(results.get(n), results.get(n));
        }));
    }
}
