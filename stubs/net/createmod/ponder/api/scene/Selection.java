// Stand-in for Ponder's Selection: only what Create: Big Pharma calls. Not the real class.
package net.createmod.ponder.api.scene;

/** A part of the scene's schematic: the layers minY..maxY (inclusive). */
public record Selection(int minY, int maxY) {
}
