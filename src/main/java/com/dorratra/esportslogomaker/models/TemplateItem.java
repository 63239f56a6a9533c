/*
 * A plain holder with public, mutable fields. FileHelper.listFiles stores absolute paths here,
 * while font items hold asset paths.
 */
package com.dorratra.esportslogomaker.models;

/**
 * A file the screens list: a template, a wallpaper, a saved logo, a font, a background or an
 * effect. name is the file's name, path where it is.
 */
public class TemplateItem {
    public String name;
    public String path;

    public TemplateItem(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
