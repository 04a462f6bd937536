// Stand-in for Create's CreateBuiltInRegistries: only what Create: Big Pharma calls. Not the real class.
package com.simibubi.create.api.registry;

import com.simibubi.create.content.kinetics.mechanicalArm.ArmInteractionPointType;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;

/** Create's own registries, added to BuiltInRegistries.REGISTRY so RegisterEvent fills them. */
public final class CreateBuiltInRegistries {
    public static final MappedRegistry<ArmInteractionPointType> ARM_INTERACTION_POINT_TYPE =
            BuiltInRegistries.registerRegistry(new MappedRegistry<>(CreateRegistries.ARM_INTERACTION_POINT_TYPE));

    /** Forces class loading (called from AllBlocks, which CORE's bootstrap loads). */
    public static void init() {}

    private CreateBuiltInRegistries() {}
}
