/*
 * Pairs a Transformer with an input class and an output class, all three fixed at construction.
 */
package app.codec;

public final class TypedTransformer {
    public final Class inputType;
    public final Class outputType;
    public final Transformer transformer;

    public TypedTransformer(Class cls, Class cls2, Transformer transformer) {
        this.inputType = cls;
        this.outputType = cls2;
        this.transformer = transformer;
    }
}
