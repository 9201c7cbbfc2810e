/*
 * Read as getData().getDiplomas(). Each entry keeps an int code and its label together, so a
 * chosen label leads back to its code through the same entry.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * The diploma options: diploma is the code, name the label.
 */
public class DiplomasData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DiplomasBean> diplomas;

        public List<DiplomasBean> getDiplomas() {
            return diplomas;
        }

        public static class DiplomasBean {
            /**
             * An unfilled code reads as 0.
             */
            private int diploma;
            private String name;

            public int getDiploma() {
                return diploma;
            }

            public String getName() {
                return name;
            }
        }
    }
}
