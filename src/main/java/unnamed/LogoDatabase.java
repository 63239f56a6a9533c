package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The saved logos. Table "logos" holds one row per logo (LayerItem); "texts" (TextItem) and
 * "components" (ImageSticker, type "STICKER" or "SHAPE") hold its layers, each keyed by
 * template_id = the logo's id and layer_order = its place in the layer stack. A layer read back
 * gets its order as id, so the ids of one logo's layers are distinct.
 */
public class LogoDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "logos.db";
    private static final int DATABASE_VERSION = 1;
    private static LogoDatabase instance;
    private final Context context;

    private LogoDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public static synchronized LogoDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new LogoDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE logos (_id INTEGER PRIMARY KEY AUTOINCREMENT, thumbnail_path TEXT, name TEXT,"
                + " title TEXT, font_name TEXT, font_name_backup TEXT, default_opacity TEXT, type TEXT,"
                + " image_path TEXT, bg_color TEXT, background_effect TEXT, background_alpha INTEGER,"
                + " shadow_level INTEGER, bg_opacity INTEGER, bg_shape TEXT)");
        db.execSQL("CREATE TABLE texts (_id INTEGER PRIMARY KEY AUTOINCREMENT, template_id INTEGER, type TEXT,"
                + " layer_order INTEGER, text TEXT, text_size REAL, bold INTEGER, italic INTEGER,"
                + " strike_through INTEGER, underline INTEGER, locked INTEGER, opacity INTEGER, x REAL, y REAL,"
                + " width INTEGER, height INTEGER, rotation REAL, font_name TEXT, text_color INTEGER,"
                + " shadow_color INTEGER, shadow_radius INTEGER, shadow_dx REAL, shadow_dy REAL,"
                + " line_spacing REAL, line_spacing_extra REAL, letter_spacing REAL, alignment INTEGER,"
                + " scale REAL, text_case INTEGER, curve_angle REAL, outline_width INTEGER,"
                + " outline_color INTEGER, background_color INTEGER, sticker_type INTEGER, layer_index INTEGER)");
        db.execSQL("CREATE TABLE components (_id INTEGER PRIMARY KEY AUTOINCREMENT, template_id INTEGER, type TEXT,"
                + " layer_order INTEGER, path TEXT, x REAL, y REAL, width INTEGER, height INTEGER, rotation REAL,"
                + " color INTEGER, locked INTEGER, sticker_type INTEGER, layer_index INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insertLogo(LayerItem item) {
        ContentValues values = new ContentValues();
        values.put("thumbnail_path", item.getThumbnailPath());
        values.put("name", item.getName());
        values.put("title", item.getTitle());
        values.put("font_name", item.getFontName());
        values.put("font_name_backup", item.getFontNameBackup());
        values.put("default_opacity", item.getDefaultOpacity());
        values.put("type", item.getType());
        values.put("image_path", item.getImagePath());
        values.put("bg_color", item.getBgColor());
        values.put("background_effect", item.getBackgroundEffect());
        values.put("background_alpha", item.getBackgroundAlpha());
        values.put("shadow_level", item.getShadowLevel());
        values.put("bg_opacity", item.getBgOpacity());
        values.put("bg_shape", item.getBgShape());
        return getWritableDatabase().insert("logos", null, values);
    }

    public void insertTextInfo(TextItem item) {
        ContentValues values = new ContentValues();
        values.put("template_id", item.getTemplateId());
        values.put("type", item.getType());
        values.put("layer_order", item.getOrder());
        values.put("text", item.getText());
        values.put("text_size", item.getTextSize());
        values.put("bold", item.getBold());
        values.put("italic", item.getItalic());
        values.put("strike_through", item.getStrikeThrough());
        values.put("underline", item.getUnderline());
        values.put("locked", item.getLocked());
        values.put("opacity", item.getOpacity());
        values.put("x", item.getX());
        values.put("y", item.getY());
        values.put("width", (int) item.getWidth());
        values.put("height", (int) item.getHeight());
        values.put("rotation", item.getRotation());
        values.put("font_name", item.getFontName());
        values.put("text_color", item.getTextColor());
        values.put("shadow_color", item.getShadowColor());
        values.put("shadow_radius", item.getShadowRadius());
        values.put("shadow_dx", item.getShadowDx());
        values.put("shadow_dy", item.getShadowDy());
        values.put("line_spacing", item.getLineSpacing());
        values.put("line_spacing_extra", item.getLineSpacingExtra());
        values.put("letter_spacing", item.getLetterSpacing());
        values.put("alignment", item.getAlignment());
        values.put("scale", item.getScale());
        values.put("text_case", item.getTextCase());
        values.put("curve_angle", item.getCurveAngle());
        values.put("outline_width", item.getOutlineWidth());
        values.put("outline_color", item.getOutlineColor());
        values.put("background_color", item.getBackgroundColor());
        values.put("sticker_type", item.getStickerType());
        values.put("layer_index", item.getLayerIndex());
        getWritableDatabase().insert("texts", null, values);
    }

    /**
     * The sticker's Base64 PNG, if any, is written to files/logo_stickers/<logo id>_<order>.png and
     * that file is stored as its path; otherwise its path is stored as it is.
     */
    public void insertStickerInfo(ImageSticker item) {
        String path = item.getPath();
        if (item.getImageBase64() != null && !item.getImageBase64().equals("")) {
            File dir = new File(context.getFilesDir(), "logo_stickers");
            dir.mkdirs();
            File file = new File(dir, item.getTemplateId() + "_" + item.getOrder() + ".png");
            try {
                FileOutputStream outputStream = new FileOutputStream(file);
                outputStream.write(Base64.decode(item.getImageBase64(), Base64.DEFAULT));
                outputStream.close();
                path = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ContentValues values = new ContentValues();
        values.put("template_id", item.getTemplateId());
        values.put("type", item.getType());
        values.put("layer_order", item.getOrder());
        values.put("path", path);
        values.put("x", item.getX());
        values.put("y", item.getY());
        values.put("width", (int) item.getWidth());
        values.put("height", (int) item.getHeight());
        values.put("rotation", item.getRotation());
        values.put("color", item.getColor());
        values.put("locked", item.getLocked());
        values.put("sticker_type", item.getStickerType());
        values.put("layer_index", item.getLayerIndex());
        getWritableDatabase().insert("components", null, values);
    }

    /**
     * The logos of this type, newest first.
     */
    public ArrayList<LayerItem> getLogosByType(String type) {
        ArrayList<LayerItem> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("logos", null, "type = ?", new String[]{type},
                null, null, "_id DESC");
        while (cursor.moveToNext()) {
            LayerItem item = new LayerItem();
            item.setLogoId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
            item.setThumbnailPath(cursor.getString(cursor.getColumnIndexOrThrow("thumbnail_path")));
            item.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            item.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
            item.setFontName(cursor.getString(cursor.getColumnIndexOrThrow("font_name")));
            item.setFontNameBackup(cursor.getString(cursor.getColumnIndexOrThrow("font_name_backup")));
            item.setDefaultOpacity(cursor.getString(cursor.getColumnIndexOrThrow("default_opacity")));
            item.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
            item.setImagePath(cursor.getString(cursor.getColumnIndexOrThrow("image_path")));
            item.setBgColor(cursor.getString(cursor.getColumnIndexOrThrow("bg_color")));
            item.setBackgroundEffect(cursor.getString(cursor.getColumnIndexOrThrow("background_effect")));
            item.setBackgroundAlpha(cursor.getInt(cursor.getColumnIndexOrThrow("background_alpha")));
            item.setShadowLevel(cursor.getInt(cursor.getColumnIndexOrThrow("shadow_level")));
            item.setBgOpacity(cursor.getInt(cursor.getColumnIndexOrThrow("bg_opacity")));
            item.setBgShape(cursor.getString(cursor.getColumnIndexOrThrow("bg_shape")));
            list.add(item);
        }
        cursor.close();
        return list;
    }

    /**
     * The texts of this logo, bottom layer first.
     */
    public ArrayList<TextItem> getTexts(int logoId) {
        ArrayList<TextItem> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("texts", null, "template_id = ?",
                new String[]{String.valueOf(logoId)}, null, null, "layer_order");
        while (cursor.moveToNext()) {
            TextItem item = new TextItem();
            item.setTemplateId(cursor.getInt(cursor.getColumnIndexOrThrow("template_id")));
            item.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
            item.setOrder(cursor.getInt(cursor.getColumnIndexOrThrow("layer_order")));
            item.setId(item.getOrder());
            item.setText(cursor.getString(cursor.getColumnIndexOrThrow("text")));
            item.setTextSize(cursor.getFloat(cursor.getColumnIndexOrThrow("text_size")));
            item.setBold(cursor.getInt(cursor.getColumnIndexOrThrow("bold")));
            item.setItalic(cursor.getInt(cursor.getColumnIndexOrThrow("italic")));
            item.setStrikeThrough(cursor.getInt(cursor.getColumnIndexOrThrow("strike_through")));
            item.setUnderline(cursor.getInt(cursor.getColumnIndexOrThrow("underline")));
            item.setLocked(cursor.getInt(cursor.getColumnIndexOrThrow("locked")) != 0);
            item.setOpacity(cursor.getInt(cursor.getColumnIndexOrThrow("opacity")));
            item.setX(cursor.getFloat(cursor.getColumnIndexOrThrow("x")));
            item.setY(cursor.getFloat(cursor.getColumnIndexOrThrow("y")));
            item.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow("width")));
            item.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow("height")));
            item.setRotation(cursor.getFloat(cursor.getColumnIndexOrThrow("rotation")));
            item.setFontName(cursor.getString(cursor.getColumnIndexOrThrow("font_name")));
            item.setTextColor(cursor.getInt(cursor.getColumnIndexOrThrow("text_color")));
            item.setShadowColor(cursor.getInt(cursor.getColumnIndexOrThrow("shadow_color")));
            item.setShadowRadius(cursor.getInt(cursor.getColumnIndexOrThrow("shadow_radius")));
            item.setShadowDx(cursor.getFloat(cursor.getColumnIndexOrThrow("shadow_dx")));
            item.setShadowDy(cursor.getFloat(cursor.getColumnIndexOrThrow("shadow_dy")));
            item.setLineSpacing(cursor.getFloat(cursor.getColumnIndexOrThrow("line_spacing")));
            item.setLineSpacingExtra(cursor.getFloat(cursor.getColumnIndexOrThrow("line_spacing_extra")));
            item.setLetterSpacing(cursor.getFloat(cursor.getColumnIndexOrThrow("letter_spacing")));
            item.setAlignment(cursor.getInt(cursor.getColumnIndexOrThrow("alignment")));
            item.setScale(cursor.getFloat(cursor.getColumnIndexOrThrow("scale")));
            item.setTextCase(cursor.getInt(cursor.getColumnIndexOrThrow("text_case")));
            item.setCurveAngle(cursor.getFloat(cursor.getColumnIndexOrThrow("curve_angle")));
            item.setOutlineWidth(cursor.getInt(cursor.getColumnIndexOrThrow("outline_width")));
            item.setOutlineColor(cursor.getInt(cursor.getColumnIndexOrThrow("outline_color")));
            item.setBackgroundColor(cursor.getInt(cursor.getColumnIndexOrThrow("background_color")));
            item.setStickerType(cursor.getInt(cursor.getColumnIndexOrThrow("sticker_type")));
            item.setLayerIndex(cursor.getInt(cursor.getColumnIndexOrThrow("layer_index")));
            list.add(item);
        }
        cursor.close();
        return list;
    }

    /**
     * The stickers ("STICKER") or shapes ("SHAPE") of this logo, bottom layer first. Each comes
     * back with its stored image file as both path and filtered path.
     */
    public ArrayList<ImageSticker> getComponents(int logoId, String type) {
        ArrayList<ImageSticker> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("components", null, "template_id = ? AND type = ?",
                new String[]{String.valueOf(logoId), type}, null, null, "layer_order");
        while (cursor.moveToNext()) {
            ImageSticker item = new ImageSticker();
            item.setTemplateId(cursor.getInt(cursor.getColumnIndexOrThrow("template_id")));
            item.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
            item.setOrder(cursor.getInt(cursor.getColumnIndexOrThrow("layer_order")));
            item.setId(item.getOrder());
            item.setPath(cursor.getString(cursor.getColumnIndexOrThrow("path")));
            item.setFilteredPath(item.getPath());
            item.setX(cursor.getFloat(cursor.getColumnIndexOrThrow("x")));
            item.setY(cursor.getFloat(cursor.getColumnIndexOrThrow("y")));
            item.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow("width")));
            item.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow("height")));
            item.setRotation(cursor.getFloat(cursor.getColumnIndexOrThrow("rotation")));
            item.setColor(cursor.getInt(cursor.getColumnIndexOrThrow("color")));
            item.setLocked(cursor.getInt(cursor.getColumnIndexOrThrow("locked")) != 0);
            item.setStickerType(cursor.getInt(cursor.getColumnIndexOrThrow("sticker_type")));
            item.setLayerIndex(cursor.getInt(cursor.getColumnIndexOrThrow("layer_index")));
            list.add(item);
        }
        cursor.close();
        return list;
    }
}
