// Stand-in for Minecraft's CreativeModeTabs: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.item;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.flag.FeatureFlagSet;

/** Builds every registered creative tab (there are no vanilla tabs in the stand-in). */
public class CreativeModeTabs {
    private static CreativeModeTab.ItemDisplayParameters cachedParameters;

    public static synchronized boolean tryRebuildTabContents(FeatureFlagSet features, boolean hasPermissions, HolderLookup.Provider registries) {
        if (cachedParameters != null && !cachedParameters.needsUpdate(features, hasPermissions, registries)) return false;
        CreativeModeTab.ItemDisplayParameters params = new CreativeModeTab.ItemDisplayParameters(features, hasPermissions, registries);
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) tab.buildContents(params);
        cachedParameters = params; // only once every tab built
        return true;
    }
}
