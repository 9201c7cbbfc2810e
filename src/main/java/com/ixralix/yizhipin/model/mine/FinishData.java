package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.model.BaseData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * How far the user's profile is filled in. Steps are numbered from 1; finish_dict maps each step
 * number ("1", "2", ...) to its name.
 */
public class FinishData extends BaseData {

    private UserFinishData data;

    public UserFinishData getData() {
        return data;
    }

    public static class UserFinishData {
        private int[] finish;
        private int[] unfinish;
        private int[] new_unfinish;
        // the unfinished steps that are offered to the user
        private int[] show_unfinish;
        private Map<String, String> finish_dict;

        public int[] getFinish() {
            return finish;
        }

        public int[] getUnfinish() {
            return unfinish;
        }

        public int[] getNew_unfinish() {
            return new_unfinish;
        }

        public int[] getShow_unfinish() {
            return show_unfinish;
        }

        public Map<String, String> getFinish_dict() {
            return finish_dict;
        }

        /**
         * The step names in the order the server sent them; empty without finish_dict.
         */
        public List<String> getStepList() {
            List<String> list = new ArrayList<>();
            if (finish_dict != null) {
                list.addAll(finish_dict.values());
            }
            return list;
        }

        /**
         * The step names by step number: get(step - 1) is the name of that step. A step missing
         * from finish_dict leaves "" at its place; keys that are not numbers are skipped.
         */
        public List<String> getStepList1() {
            List<String> list = new ArrayList<>();
            if (finish_dict == null) {
                return list;
            }
            for (Map.Entry<String, String> entry : finish_dict.entrySet()) {
                int step;
                try {
                    step = Integer.parseInt(entry.getKey().trim());
                } catch (NumberFormatException e) {
                    continue;
                }
                if (step < 1) {
                    continue;
                }
                while (list.size() < step) {
                    list.add("");
                }
                list.set(step - 1, entry.getValue());
            }
            return list;
        }
    }
}
