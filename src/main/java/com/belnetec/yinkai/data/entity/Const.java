/*
 * Nests Const, ItemBean and DataBean, each with getters only; every nested class must stay
 * Serializable, or serializing a Const throws NotSerializableException.
 */
package com.belnetec.yinkai.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A level of the plan selector: item names the level, its type tells how its entries are picked,
 * and each entry has a name and the values to pick from. Serializable, so a list of them can go
 * through an Intent or a Bundle.
 */
public class Const implements Serializable {

    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean implements Serializable {

        private String name;
        /**
         * Kept as a raw string; nothing here interprets it.
         */
        private String type;
        private List<DataBean> data;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            private String name;
            /**
             * The list must be a serializable implementation at runtime for the whole object to
             * serialize.
             */
            private List<String> value;

            public String getName() {
                return name;
            }

            public List<String> getValue() {
                return value;
            }
        }
    }
}
