// Stand-in for JEI's IIngredientType: only what Create: Big Pharma calls. Not the real class.
package mezz.jei.api.ingredients;

/** A kind of ingredient (item stacks, fluid stacks). */
public interface IIngredientType<T> {
    String getUid();

    Class<? extends T> getIngredientClass();

    static <T> IIngredientType<T> of(String uid, Class<? extends T> cls) {
        return new IIngredientType<>() {
            public String getUid() { return uid; }
            public Class<? extends T> getIngredientClass() { return cls; }
            public String toString() { return uid; }
        };
    }
}
