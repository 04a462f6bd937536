// Stand-in for NeoForge's Dist: only what Create: Big Pharma calls. Not the real class.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;

}
