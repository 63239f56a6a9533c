package unnamed;

/**
 * An image layer of a logo: the image sticker's properties, kept on the sticker (ImageStickerItem),
 * in the undo snapshots and as a row of LogoDatabase (type "STICKER" or "SHAPE").
 * Colour -1 = untinted. Lock code: 0 unlocked (2 also in the add paths), any other value locked.
 */
public class ImageSticker {
    private int id;
    private int templateId;
    private String type;
    private int order;
    private float x;
    private float y;
    private float width;
    private float height;
    private float rotation;
    private int color;
    private int opacity;
    // The image file; "" = none.
    private String path = "";
    // The filtered image file, preferred over path when restoring; "" = none.
    private String filteredPath = "";
    // The sticker bitmap as a Base64 PNG.
    private String imageBase64 = "";
    private int locked;
    private int stickerType;
    private int layerIndex;
    private int hidden;
    private float[] transformData;

    public ImageSticker() {
    }

    /**
     * A sticker of a server template; x, y, width and height are percents of the canvas.
     */
    public ImageSticker(int projectId, float x, float y, float width, float height, float unused1, float unused2,
                        String unused3, String type, int order, int color, int opacity, int unused4, int unused5,
                        int unused6, int unused7, String path, String unused8, int unused9, int unused10,
                        String unused11, String unused12, String unused13, String unused14, String unused15,
                        int locked) {
        this.templateId = projectId;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.type = type;
        this.order = order;
        this.color = color;
        this.opacity = opacity;
        this.path = path;
        this.locked = locked;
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

    public Integer getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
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

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFilteredPath() {
        return filteredPath;
    }

    public void setFilteredPath(String filteredPath) {
        this.filteredPath = filteredPath;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public int getLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked ? 1 : 0;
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

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    public void setTransformData(float[] transformData) {
        this.transformData = transformData;
    }
}
