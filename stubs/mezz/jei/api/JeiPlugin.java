// Stand-in for JEI's JeiPlugin: only what Create: Big Pharma calls. Not the real class.
package mezz.jei.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the mod's IModPlugin; the loader finds it by scanning (ModLoader.annotatedWith). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JeiPlugin {}
