/*
 * Declaring these constants in another order renumbers their ordinals and so changes which tool
 * each switch case picks.
 */
package com.dorratra.eSportsDorraTra;

/**
 * The tools of the editor's bottom bar (BottomToolView). The ordinals are the ones
 * BottomToolView.setCurrentTool switches on; NONE (5) has no icon.
 */
public enum DesignTool {
    BACKGROUND,
    SHAPE,
    ART,
    TEXT,
    EFFECT,
    NONE,
    SAVE
}
