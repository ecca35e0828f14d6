package com.bosch.boschlevellingremoteapp.utils.stringContents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class for providing ELEMENTS_SELECTED content for user interfaces
 */
public class RepoData {

    /**
     * An array of ELEMENTS_SELECTED items
     */
    public static List<ElementsSelected> ITEMS = new ArrayList<>();

    /**
     * A map of ELEMENTS_SELECTED items, by ID.
     */
    public static Map<String, ElementsSelected> ITEM_MAP = new HashMap<>();

    static {
        // These fill the list and map once, when the class loads. List order is insertion order.
        addItem(new ElementsSelected("1", "Measurement"));
        addItem(new ElementsSelected("2", "Floor Plan"));
        addItem(new ElementsSelected("3", "Thermo Measure"));
    }

    /**
     * The item goes into both collections. A duplicate id would replace the map entry while the
     * list kept both entries.
     */
    private static void addItem(ElementsSelected item) {
        ITEMS.add(item);
        ITEM_MAP.put(item.id, item);
    }


    /**
     * A ELEMENTS_SELECTED item representing a piece of content.
     */
    public static class ElementsSelected {
        public String id, content;

        public ElementsSelected(String id, String content) {
            this.id = id;
            this.content = content;
        }

        /**
         * Returns only the content, so list adapters that call toString show the label rather than
         * the id.
         */
        @Override
        public String toString() {
            return content;
        }
    }
}
