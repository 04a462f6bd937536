// Stand-in for JEI's IIngredientType: only what Create: Big Pharma calls. Not the real class.
package mezz.jei.api.ingredients;

/** A kind of ingredient (item stacks, fluid stacks). */
public interface IIngredientType<T> {
    static <T> IIngredientType<T> of(String uid, Class<? extends T> cls) {
        return new IIngredientType<>() {
            public String toString() { return uid; }
        };
    }
}
