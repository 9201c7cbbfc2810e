/*
 * Holds the option tables used by the search filters, all parsed from one server answer. CaseData
 * groups eight lists: provinces holding their cities, six flat id-and-name tables, and
 * professions. Professions form a three-level tree that runs from industry to post group to post.
 * Every type implements Serializable so the whole object can be stored or passed as one value. Any
 * new nested type must be Serializable too, or serializing the object fails.
 */
package com.ixralix.yizhipin.model.search;

import com.ixralix.yizhipin.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The search/option tables (provinces with cities, diplomas, works, experiences, pays, company
 * sizes, recommend ranks and the three-level post types). Loaded once and kept in static fields
 * (StartActivity, SearchResultListActivity).
 */
public class SearchCaseData extends BaseData implements Serializable {

    private CaseData data;

    public CaseData getData() {
        return data;
    }

    /**
     * Each list is null when the answer lacks that key; no getter swaps null for an empty list.
     */
    public static class CaseData implements Serializable {
        private List<Province> province_list;
        private List<Diplomas> diplomas;
        private List<Works> works;
        private List<Experiences> experiences;
        private List<Pays> pays;
        private List<Sizes> sizes;
        private List<Ranks> ranks;
        private List<Professions> professions;

        public List<Province> getProvince_list() {
            return province_list;
        }

        public List<Diplomas> getDiplomas() {
            return diplomas;
        }

        public List<Works> getWorks() {
            return works;
        }

        public List<Experiences> getExperiences() {
            return experiences;
        }

        public List<Pays> getPays() {
            return pays;
        }

        public List<Sizes> getSizes() {
            return sizes;
        }

        public List<Ranks> getRanks() {
            return ranks;
        }

        public List<Professions> getProfessions() {
            return professions;
        }
    }

    /**
     * A province has no id of its own; only its cities carry one, in city_id.
     */
    public static class Province implements Serializable {
        private String name;
        private List<City> city_list;

        public String getName() {
            return name;
        }

        public List<City> getCity_list() {
            return city_list;
        }
    }

    public static class City implements Serializable {
        /**
         * city_id identifies the city, and name is its label.
         */
        private int city_id;
        private String name;

        public int getCity_id() {
            return city_id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A diploma option; _id is what the filters send.
     */
    public static class Diplomas implements Serializable {
        /**
         * The six flat tables (Diplomas, Works, Experiences, Pays, Sizes and Ranks) share this
         * id-and-name shape. They are still separate classes, so a list of one cannot be passed
         * where another is expected.
         */
        private int _id;
        private String name;

        public int get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A work type option (full time, part time...).
     */
    public static class Works implements Serializable {
        /**
         * Like the other flat tables, _id is the number for the choice and name is the text for
         * it.
         */
        private int _id;
        private String name;

        public int get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * An experience option.
     */
    public static class Experiences implements Serializable {
        private int _id;
        private String name;

        public int get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A pay range option.
     */
    public static class Pays implements Serializable {
        private int _id;
        private String name;

        public int get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A company size option.
     */
    public static class Sizes implements Serializable {
        private int _id;
        private String name;

        public int get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A sort order of the search results.
     */
    public static class Ranks implements Serializable {
        /**
         * A rank chooses an order for the results rather than filtering them, but it is held in
         * the same id-and-name shape.
         */
        private int _id;
        private String name;

        public int get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A post type (third level); _id is the post id.
     */
    public static class Items1 implements Serializable {
        /**
         * The leaf of the professions tree. Professions hold Items, and Items hold Items1. Only
         * this level has an id; the two levels above it are named groups.
         */
        private int _id;
        private String name;

        public int get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * An industry (first level) with its post groups.
     */
    public static class Professions implements Serializable {
        /**
         * To reach a post, walk getItems() twice, from Professions to Items to Items1. The list at
         * any level may be null.
         */
        private String name;
        private List<Items> items;

        public String getName() {
            return name;
        }

        public List<Items> getItems() {
            return items;
        }
    }

    /**
     * A post group (second level) with its posts.
     */
    public static class Items implements Serializable {
        /**
         * Its field is named items like the one in Professions, but it holds Items1 leaves, not
         * further groups.
         */
        private String name;
        private List<Items1> items;

        public String getName() {
            return name;
        }

        public List<Items1> getItems() {
            return items;
        }
    }
}
