/*
 * Plain mutable row data; the rates are kept as strings, so this class does no number parsing or
 * rounding.
 */
package catalog;

/**
 * One row of a list: a product, or a category row where only category is set.
 */
public final class ItemModel
{
    public int id;
    public String name;
    public String category;
    public String mrp;
    public String purchaseRate;
    public String wholesaleRate;
    public String retailRate;
    /**
     * The last-updated date as shown, already formatted.
     */
    public String date;
    public String remark;
    public String tags;
}
