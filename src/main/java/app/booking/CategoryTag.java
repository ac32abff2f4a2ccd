/*
 * Parses a category tag from a map into a position, a tag, a title and a color. The strings
 * default to empty, position defaults to 0, and colorHex stays null when it is missing or not a
 * String.
 */
package app.booking;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class CategoryTag {

    public final int position;
    public final String tag;
    public final String title;
    public String colorHex;

    /**
     * Constructor que parsea un Map.
     */
    public CategoryTag(String id, Map<String, ? extends Object> map) {
        // id only goes to Intrinsics.checkNotNullParameter and is not stored.
        Intrinsics.checkNotNullParameter(id, "id");
        Object positionVal = map.get("position");
        // The instanceof test guards the cast. A Double of 2.7 becomes 2 through intValue, and any
        // value that is not a Number gives 0.
        this.position = (positionVal instanceof Number ? positionVal : null) != null ? ((Number) positionVal).intValue() : 0;
        Object tagVal = map.get("tag");
        String tagStr = (String) (tagVal instanceof String ? tagVal : null);
        // new String() gives an empty string, so tag and title are never null.
        this.tag = (tagStr != null) ? tagStr : new String();
        Object titleVal = map.get("title");
        String titleStr = (String) (titleVal instanceof String ? titleVal : null);
        this.title = (titleStr != null) ? titleStr : new String();
        Object colorHexVal = map.get("color_hex");
        this.colorHex = (String) (colorHexVal instanceof String ? colorHexVal : null);
    }
}
