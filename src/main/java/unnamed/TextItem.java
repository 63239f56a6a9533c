/*
 * Carries every property of one text layer as plain fields with getters and setters, so the
 * sticker, the undo snapshots and the database all copy the same set of values. The long
 * constructor fills the values a server template supplies; every other field keeps its Java
 * default (0 or null) except scale, which starts at 1. setTransformData is the only setter with a
 * side effect: it also derives scale from the matrix values it receives.
 */
package unnamed;

import android.graphics.Matrix;

/**
 * A text layer of a logo: the text sticker's properties, kept on the sticker (TextSticker), in the
 * undo snapshots and as a row of LogoDatabase.
 * Alignment codes: 1 normal, 2 centre, 3 opposite. Bold, italic, underline and strike-through are
 * 0/1. Lock code: 0 and 2 unlocked, any other value locked.
 */
public class TextItem {
    /**
     * Zero until setId is called; neither constructor sets it.
     */
    private int id;
    /**
     * Filled from the projectId argument by the template constructor.
     */
    private int templateId;
    private String type;
    private int order;
    private String text;
    private float textSize;
    private int fontStyle;
    private int bold;
    private int italic;
    private int strikeThrough;
    private int underline;
    /**
     * setLocked only ever writes 0 or 1; any other code, such as 2, can only come in through the
     * template constructor.
     */
    private int locked;
    private int opacity;
    /**
     * Under the template constructor, x, y, width and height are canvas percents; the setters
     * store whatever value they get, with no conversion.
     */
    private float x;
    private float y;
    private float width;
    private float height;
    private float rotation;
    private String fontName;
    private int textColor;
    private int shadowColor;
    private int shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private float lineSpacing;
    /**
     * Kept separate from the lineSpacing multiplier. The template constructor never sets it, so
     * template texts start at 0.
     */
    private float lineSpacingExtra;
    private float letterSpacing;
    private int alignment;
    // The stored text size is multiplied by it when a text is restored.
    private float scale = 1.0f;
    private int textCase;
    private float curveAngle;
    private int outlineWidth;
    private int outlineColor;
    private int backgroundColor;
    private String backgroundPath;
    private int backgroundWidth;
    private int backgroundHeight;
    private int hidden;
    /**
     * Holds the caller's own array, not a copy, so later changes to that array show up here.
     */
    private float[] transformData;
    private int stickerType;
    private int layerIndex;

    /**
     * Creates an empty layer for the setters to fill: scale is 1 and every other field is 0 or
     * null.
     */
    public TextItem() {
    }

    /**
     * A text of a server template; x, y, width and height are percents of the canvas.
     */
    public TextItem(int projectId, int order, String text, float textSize, int fontStyle, int bold, int italic,
                    int strikeThrough, int underline, int locked, int opacity, float x, float y, float width,
                    float height, float rotation, String fontName, int textColor, int shadowColor,
                    int shadowRadius, float lineSpacing, float letterSpacing, int alignment, int unused1,
                    int unused2) {
        // The projectId argument becomes templateId. shadowDx, shadowDy, lineSpacingExtra and the
        // other fields this constructor does not take keep their defaults.
        this.templateId = projectId;
        this.order = order;
        this.text = text;
        this.textSize = textSize;
        this.fontStyle = fontStyle;
        this.bold = bold;
        this.italic = italic;
        this.strikeThrough = strikeThrough;
        this.underline = underline;
        this.locked = locked;
        this.opacity = opacity;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.fontName = fontName;
        this.textColor = textColor;
        this.shadowColor = shadowColor;
        this.shadowRadius = shadowRadius;
        this.lineSpacing = lineSpacing;
        this.letterSpacing = letterSpacing;
        this.alignment = alignment;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getBold() {
        return bold;
    }

    public void setBold(int bold) {
        this.bold = bold;
    }

    public int getItalic() {
        return italic;
    }

    public void setItalic(int italic) {
        this.italic = italic;
    }

    public int getStrikeThrough() {
        return strikeThrough;
    }

    public void setStrikeThrough(int strikeThrough) {
        this.strikeThrough = strikeThrough;
    }

    public int getUnderline() {
        return underline;
    }

    public void setUnderline(int underline) {
        this.underline = underline;
    }

    /**
     * Returns the raw code, so callers must apply the lock rule rather than compare with 1.
     */
    public int getLocked() {
        return locked;
    }

    /**
     * Maps true to 1 and false to 0, so this setter never writes the other lock codes.
     */
    public void setLocked(boolean locked) {
        this.locked = locked ? 1 : 0;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public void setShadowDx(float shadowDx) {
        this.shadowDx = shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    public void setShadowDy(float shadowDy) {
        this.shadowDy = shadowDy;
    }

    /**
     * The line spacing multiplier.
     */
    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public float getLineSpacingExtra() {
        return lineSpacingExtra;
    }

    public void setLineSpacingExtra(float lineSpacingExtra) {
        this.lineSpacingExtra = lineSpacingExtra;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /**
     * Stays 1 unless setScale or setTransformData has changed it.
     */
    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public int getTextCase() {
        return textCase;
    }

    public void setTextCase(int textCase) {
        this.textCase = textCase;
    }

    public float getCurveAngle() {
        return curveAngle;
    }

    public void setCurveAngle(float curveAngle) {
        this.curveAngle = curveAngle;
    }

    public int getOutlineWidth() {
        return outlineWidth;
    }

    public void setOutlineWidth(int outlineWidth) {
        this.outlineWidth = outlineWidth;
    }

    public int getOutlineColor() {
        return outlineColor;
    }

    public void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundPath(String backgroundPath) {
        this.backgroundPath = backgroundPath;
    }

    public void setBackgroundWidth(int backgroundWidth) {
        this.backgroundWidth = backgroundWidth;
    }

    public void setBackgroundHeight(int backgroundHeight) {
        this.backgroundHeight = backgroundHeight;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    /**
     * Overwrites any earlier setScale value, so when both are used, whichever runs last decides
     * the scale.
     */
    public void setTransformData(float[] transformData) {
        this.transformData = transformData;
        // The scale is the length of the matrix's first column, which rotation does not change.
        // For example, a 2x scale turned 90 degrees has MSCALE_X 0 and MSKEW_Y 2, giving hypot(0,
        // 2) = 2. A null array throws NullPointerException, and the array must reach index
        // Matrix.MSKEW_Y (3).
        this.scale = (float) Math.hypot(transformData[Matrix.MSCALE_X], transformData[Matrix.MSKEW_Y]);
    }

    public int getStickerType() {
        return stickerType;
    }

    public void setStickerType(int stickerType) {
        this.stickerType = stickerType;
    }

    public int getLayerIndex() {
        return layerIndex;
    }

    public void setLayerIndex(int layerIndex) {
        this.layerIndex = layerIndex;
    }
}
