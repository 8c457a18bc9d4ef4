/*
 * Singleton that keeps, per integer action, a list of items. Every method synchronizes on the one
 * instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemStore {
    private static final ItemStore INSTANCE = new ItemStore();
    private final Map<Integer, List<Item>> lists = new HashMap<>();

    public static ItemStore getInstance() {
        return INSTANCE;
    }

    public synchronized void save(int action, Item item) {
        List<Item> list = lists.computeIfAbsent(action, key -> new ArrayList<>());
        // Removing an equal item first keeps at most one item per id for each action, with the
        // latest save at the end.
        list.remove(item);
        list.add(item);
    }

    public synchronized boolean check(int action, Item item) {
        List<Item> list = lists.get(action);
        // Returns false for an unknown action. A match is removed, so a second check for the same
        // id fails.
        return list != null && list.remove(item);
    }

    public synchronized void reset() {
        lists.clear();
    }
}
