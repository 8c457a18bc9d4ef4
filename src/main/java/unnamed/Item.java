/*
 * Named item whose identity is its integer id. equals and hashCode use only the id, so items that
 * differ in name, timestamp or flag still match, and toString gives the name.
 */
package unnamed;

import android.content.Context;

public class Item {
    private final int id;
    private final String name;
    long timestamp;
    boolean flag;

    public Item(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String describe(Context context) {
        return name;
    }

    /**
     * The copy equals this item and can then change its timestamp and flag independently.
     */
    public Item copy() {
        Item item = new Item(id, name);
        item.timestamp = timestamp;
        item.flag = flag;
        return item;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Item && ((Item) other).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
