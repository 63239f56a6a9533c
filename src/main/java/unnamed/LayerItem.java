package unnamed;

/**
 * A saved logo (a row of LogoDatabase): its background settings, thumbnail and type ("USER").
 * Its texts and stickers are the LogoDatabase layer rows whose template id is getLogoId().
 */
public class LayerItem {
    private int logoId;
    private String thumbnailPath;
    private String name;
    private String title;
    // The picked background (Uri or path) or "".
    private String fontName;
    // The canvas ratio "w:h".
    private String fontNameBackup;
    // A number as text.
    private String defaultOpacity;
    private String type;
    // The saved background image file.
    private String imagePath;
    // "#RRGGBB" or "".
    private String bgColor;
    // Drawable name of the overlay effect or "".
    private String backgroundEffect;
    private int backgroundAlpha;
    private int shadowLevel;
    private int bgOpacity;
    // A BackgroundOptions.ShapeType name.
    private String bgShape;

    public LayerItem() {
    }

    public int getLogoId() {
        return logoId;
    }

    public void setLogoId(int logoId) {
        this.logoId = logoId;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getFontNameBackup() {
        return fontNameBackup;
    }

    public void setFontNameBackup(String fontNameBackup) {
        this.fontNameBackup = fontNameBackup;
    }

    public String getDefaultOpacity() {
        return defaultOpacity;
    }

    public void setDefaultOpacity(String defaultOpacity) {
        this.defaultOpacity = defaultOpacity;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBackgroundEffect() {
        return backgroundEffect;
    }

    public void setBackgroundEffect(String backgroundEffect) {
        this.backgroundEffect = backgroundEffect;
    }

    public int getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public void setBackgroundAlpha(int backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
    }

    public int getShadowLevel() {
        return shadowLevel;
    }

    public void setShadowLevel(int shadowLevel) {
        this.shadowLevel = shadowLevel;
    }

    public int getBgOpacity() {
        return bgOpacity;
    }

    public void setBgOpacity(int bgOpacity) {
        this.bgOpacity = bgOpacity;
    }

    public String getBgShape() {
        return bgShape;
    }

    public void setBgShape(String bgShape) {
        this.bgShape = bgShape;
    }
}
