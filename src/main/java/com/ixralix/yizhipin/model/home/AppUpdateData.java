/*
 * Carries an update-check response: the data payload holds the newest version string and two int
 * flags, force_update and update, each with a getter and setter.
 */
package com.ixralix.yizhipin.model.home;

import com.ixralix.yizhipin.model.BaseData;

public class AppUpdateData extends BaseData {

    private UpdateData data;

    public UpdateData getData() {
        return data;
    }

    public void setData(UpdateData data) {
        this.data = data;
    }

    public static class UpdateData{

        /**
         * version_new is kept as text, so any comparison with the running version is left to the
         * caller.
         */
        private String version_new;
        /**
         * These ints read as 0 when never assigned, so an absent value cannot be told apart from
         * an explicit 0.
         */
        private int force_update;
        private int update;

        public String getVersion_new() {
            return version_new;
        }

        public void setVersion_new(String version_new) {
            this.version_new = version_new;
        }

        public int getForce_update() {
            return force_update;
        }

        public void setForce_update(int force_update) {
            this.force_update = force_update;
        }

        public int getUpdate() {
            return update;
        }

        public void setUpdate(int update) {
            this.update = update;
        }
    }

}
