// Stand-in for Minecraft's InteractionHand: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
