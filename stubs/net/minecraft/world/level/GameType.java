// Stand-in for Minecraft's GameType: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.world.level;

public enum GameType { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
