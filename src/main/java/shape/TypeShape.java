/*
 * A plain mutable pair; both ids start at 0.
 */
package shape;

/**
 * A type id and the id of its shape.
 */
public class TypeShape {
    public int typeId;
    public int shapeId;
}
