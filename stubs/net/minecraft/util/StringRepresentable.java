// Stand-in for Minecraft's StringRepresentable: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.util;

import java.util.Arrays;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public interface StringRepresentable {
    String getSerializedName();

    /** Codec of an enum by its serialized names; unknown names are errors. */
    static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnum(Supplier<E[]> values) {
        E[] all = values.get();
        return Codec.STRING.comapFlatMap(
                name -> Arrays.stream(all).filter(e -> e.getSerializedName().equals(name)).findFirst()
                        .<DataResult<E>>map(DataResult::success)
                        .orElseGet(() -> DataResult.error(() -> "Unknown element name: " + name)),
                StringRepresentable::getSerializedName);
    }
}
