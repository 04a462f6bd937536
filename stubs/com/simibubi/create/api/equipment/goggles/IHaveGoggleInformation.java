// Stand-in for Create's IHaveGoggleInformation: only what Create: Big Pharma calls. Not the real class.
package com.simibubi.create.api.equipment.goggles;

import java.util.List;

import net.minecraft.network.chat.Component;

/** Block entities that add lines to the goggle overlay when looked at. */
public interface IHaveGoggleInformation {
    default boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        return false;
    }
}
