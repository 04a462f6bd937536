// Stand-in for Minecraft's TooltipFlag: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;

    boolean isAdvanced();
}
