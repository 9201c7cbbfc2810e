/*
 * Holds the parsed answer of the login and identity calls. data wraps the token, the user, three
 * arrays of sign-up step numbers and the real-name check status. UserData adds the chat account
 * strings, the alias, which side the user is on and whether a side has been chosen yet.
 */
package com.ixralix.yizhipin.model.reslogin;

import com.ixralix.yizhipin.model.BaseData;

/**
 * Answer of the login / identity calls: the token, the user and, for the sign-up steps, which steps
 * are finished and which are not (step numbers).
 */
public class ResLoginData extends BaseData {

    private LoginData data;

    public LoginData getData() {
        return data;
    }

    public static class LoginData {
        private String token;
        private UserData user;
        /**
         * These are the same three step arrays that FinishData.UserFinishData carries. Each one is
         * null when the answer lacks it, so check for null before reading its length.
         */
        private int[] finish;
        private int[] unfinish;
        private int[] new_unfinish;
        // real-name check result, 1 = passed
        private int status;

        public String getToken() {
            return token;
        }

        public UserData getUser() {
            return user;
        }

        public int[] getFinish() {
            return finish;
        }

        public int[] getUnfinish() {
            return unfinish;
        }

        public int[] getNew_unfinish() {
            return new_unfinish;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class UserData {
        /**
         * user_id and the other UserData fields have no setters; a changed profile needs a new
         * answer to show here.
         */
        private int user_id;
        private String realname;
        private String avatar_url;
        private String mobile;
        /**
         * im_username and im_password arrive in the same answer as the token and are held as plain
         * strings.
         */
        private String im_username;
        private String im_password;
        private String yzp_alias;
        // 0 job seeker, 1 company
        private int genre;
        // 0 identity not chosen yet, 1 chosen
        private int choose_type;

        public int getUser_id() {
            return user_id;
        }

        public String getRealname() {
            return realname;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIm_username() {
            return im_username;
        }

        public String getIm_password() {
            return im_password;
        }

        public String getYzp_alias() {
            return yzp_alias;
        }

        public int getGenre() {
            return genre;
        }

        public int getChoose_type() {
            return choose_type;
        }
    }
}
