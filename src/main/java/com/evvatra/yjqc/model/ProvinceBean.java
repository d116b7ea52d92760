/*
 * Three-level address tree of province, city and area, each node implementing IPickerViewData so
 * the pickerview library shows its name as the option text. Callers walk getCity() and then
 * getArea() to fill the cascading picker columns.
 */
package com.evvatra.yjqc.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * One province of assets/address.json with its cities and their areas; each level's picker text is
 * its name.
 */
public class ProvinceBean implements IPickerViewData {
    private String name;
    /**
     * Boxed Long, so it is null when an entry has no id.
     */
    private Long id;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public Long getId() {
        return id;
    }

    public List<CityBean> getCity() {
        return city;
    }

    /**
     * The picker shows exactly the name string, so two provinces with the same name look identical
     * in the list.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Unlike the province, city and area have setters, so their name and id can be changed after
     * parsing.
     */
    public static class CityBean implements IPickerViewData {
        private String name;
        private Long id;
        private List<AreaBean> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        /**
         * Null when the JSON omits area for this city, so check before iterating.
         */
        public List<AreaBean> getArea() {
            return area;
        }

        @Override
    public String getPickerViewText() {
            return name;
        }

        public static class AreaBean implements IPickerViewData {
            private String name;
            private Long id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            @Override
    public String getPickerViewText() {
                return name;
            }
        }
    }
}
