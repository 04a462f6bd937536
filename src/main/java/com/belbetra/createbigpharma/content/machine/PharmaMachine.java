/*
 * Lists ten machine roles, each with a lowercase serialized name, and CODEC reads and writes a
 * role as that name, as in a recipe's "machine" field. Network sync writes the role with
 * writeEnum, which uses the constant's position. Reordering the constants therefore changes the
 * wire format, and both sides must agree.
 */
package com.belbetra.createbigpharma.content.machine;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

/**
 * The processing roles of the kinetic machine blocks. Each processing recipe names the
 * machine that runs it.
 */
public enum PharmaMachine implements StringRepresentable {
    FERMENTATION_VAT("fermentation_vat"),
    CRYSTALLIZER("crystallizer"),
    PILL_PRESS("pill_press"),
    ANALYZER("analyzer"),
    SYNTHESIS_CHAMBER("synthesis_chamber"),
    DISTILLATION_COLUMN("distillation_column"),
    CENTRIFUGE("centrifuge"),
    COATING_DRUM("coating_drum"),
    PACKAGING_MACHINE("packaging_machine"),
    EXTRACTOR("extractor");

    public static final Codec<PharmaMachine> CODEC = StringRepresentable.fromEnum(PharmaMachine::values);

    private final String name;

    PharmaMachine(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }
}
