/*
 * Two plain enums. ShapeType's ordinal serves as the mask list index, so a new shape must go in
 * the same place in both lists. Saved designs use the name, which a reorder leaves valid.
 */
package unnamed;

/**
 * How the editor's StickerView fills its background (FillType) and the shape the background is
 * clipped to (ShapeType, saved by name).
 */
public class BackgroundOptions {

    public enum FillType {
        COLOR, BACKGROUND
    }

    /**
     * One shape per mask in the editor's mask list, in the same order (squre, msk_1, msk_2,
     * msk_4 ... msk_15), so a mask's position is its ordinal.
     */
    public enum ShapeType {
        SQUARE, CIRCLE, ROUNDED_SQUARE, TRIANGLE, DIAMOND, PENTAGON, HEXAGON, HEPTAGON, OCTAGON,
        DECAGON, STAR_FOUR, STAR_FIVE, STAR_SIX, STAR_EIGHT, BADGE
    }
}
