// Stand-in for Create's BlockStressValues: only what Create: Big Pharma calls. Not the real class.
package com.simibubi.create.api.stress;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

/** Stress impact (su per rpm) of consumers and capacity (su per rpm) of generators; unlisted blocks have 0. */
public final class BlockStressValues {
    public static final Map<Block, Double> IMPACTS = new HashMap<>();
    public static final Map<Block, Double> CAPACITIES = new HashMap<>();

    public static double getImpact(Block block) {
        return IMPACTS.getOrDefault(block, 0d);
    }

    public static double getCapacity(Block block) {
        return CAPACITIES.getOrDefault(block, 0d);
    }

    private BlockStressValues() {}
}
