package com.belbetra.createbigpharma.pharma;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

/**
 * The dose form sets how fast the payload is absorbed. Patches are the
 * slowest, injections the fastest.
 */
public enum DoseForm implements StringRepresentable {
    /**
     * Speeds are relative to a pill at 1.0. Constants are not listed in speed order.
     */
    PILL("pill", 1.0f),
    SYRUP("syrup", 1.8f),
    INJECTION("injection", 12.0f),
    INHALER("inhaler", 4.0f),
    PATCH("patch", 0.4f);

    /**
     * Saved as the name strings, so renaming one breaks decoding of doses already stored with it.
     */
    public static final Codec<DoseForm> CODEC = StringRepresentable.fromEnum(DoseForm::values);

    private final String name;
    private final float absorptionSpeed;

    DoseForm(String name, float absorptionSpeed) {
        this.name = name;
        this.absorptionSpeed = absorptionSpeed;
    }

    public float absorptionSpeed() {
        return absorptionSpeed;
    }

    @Override
    public String getSerializedName() {
        return name;
    }
}
