/*
 * Mutable holder of two hex color strings, each starting as #FFFFFF.
 */
package models;

/** @noinspection ALL*/
public final class TextColorModel {
    public String color1 = "#FFFFFF";
    public String color2 = "#FFFFFF";

    public TextColorModel() {
    }
}
