/*
 * Shows Items as a plain text list through an ArrayAdapter, which shows each Item's toString, that
 * is its name.
 */
package net.sellatia.tvfromindia.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

import unnamed.Item;

public class SatelliteListFragment extends ListFragment {
    private ArrayAdapter<Item> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        setListAdapter(adapter);
    }

    /**
     * Can be called from any thread, after onCreate has made the adapter. Removal matches by id
     * through Item.equals, so with force true an item with id 1 is replaced and moved to the end
     * of the list, and with force false it just leaves.
     */
    public void onItemUpdated(Item item, boolean force) {
        getActivity().runOnUiThread(() -> {
            adapter.remove(item);
            if (force) {
                adapter.add(item);
            }
        });
    }
}
