/*
 * Models the home page answer. Its HomeResponse holds search words, banners, ad slots, selections,
 * two row lists and expected_post. Rows are Items2 objects that carry both job fields and talent
 * fields, with JobTags, User, Resume and Productions nested in them. Which fields a row fills
 * depends on which list it came from. Every type declared here implements Serializable, so
 * serializing a row or the whole answer reaches only Serializable classes, apart from the List
 * implementations themselves.
 */
package com.ixralix.yizhipin.model.home;

import com.ixralix.yizhipin.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * Home page answer (jobs for seekers, talents for companies). The nested types are shared by the
 * search, collect and message beans. Posts and Items2 travel in intents, so everything reachable
 * is Serializable.
 */
public class HomeData extends BaseData implements Serializable {

    /**
     * Null until the object is filled; nothing here supplies an empty HomeResponse.
     */
    private HomeResponse data;

    public HomeResponse getData() {
        return data;
    }

    public static class HomeResponse implements Serializable {
        private List<Posts> posts;
        private List<Advertisings> advertisings;
        /**
         * A list of ADS, separate from the advertisings banner list: the two hold different
         * shapes.
         */
        private List<ADS> ads;
        /**
         * The only selections list. Its Selections rows mean an organization or a talent depending
         * on the side, with the same fields either way.
         */
        private List<Selections> selections1;
        // items1: talents (company side), items2: jobs (seeker side)
        private List<Items2> items1;
        /**
         * Both lists use Items2. A talent row in items1 is read through user, resume and
         * productions, and a job row in items2 through post_name, pay and company_name.
         */
        private List<Items2> items2;
        /**
         * One top-level String, apart from the per-row Selections.expected_post.
         */
        private String expected_post;

        public List<Posts> getPosts() {
            return posts;
        }

        public List<Advertisings> getAdvertisings() {
            return advertisings;
        }

        public List<ADS> getAds() {
            return ads;
        }

        public List<Selections> getSelections1() {
            return selections1;
        }

        public List<Items2> getItems1() {
            return items1;
        }

        public List<Items2> getItems2() {
            return items2;
        }

        public String getExpected_post() {
            return expected_post;
        }
    }

    /**
     * A hot post name, offered as a search word.
     */
    public static class Posts implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * A banner entry.
     */
    public static class Advertisings implements Serializable {
        private int advertising_id;
        private String advertising_url;
        private String img;

        public int getAdvertising_id() {
            return advertising_id;
        }

        public String getAdvertising_url() {
            return advertising_url;
        }

        public String getImg() {
            return img;
        }
    }

    /**
     * One of the three ad slots; callers read the fields directly.
     */
    public static class ADS implements Serializable {
        /**
         * Public fields with no getters. Callers read and write them directly, and nothing checks
         * that all four are set.
         */
        public String title;
        public String intro;
        public String img;
        public String url;
    }

    /**
     * A selected organization (seeker side) or talent (company side).
     */
    public static class Selections implements Serializable {
        /**
         * One id for either an organization or a talent, so its meaning follows the side that
         * fetched the list.
         */
        private int _id;
        private String name;
        private String expected_post;
        private String avatar;
        private String img_url;
        private String img_url1;
        private String mark_url;

        public int get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public String getExpected_post() {
            return expected_post;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getImg_url1() {
            return img_url1;
        }

        public String getMark_url() {
            return mark_url;
        }
    }

    /**
     * A list row: a job (post_name, pay, company...) or a talent (user, resume, productions).
     */
    public static class Items2 implements Serializable {
        /**
         * Meaningful for job rows. Being an int, it reads as 0 on a row that lacks it.
         */
        private int jobhunting_release_id;
        private String post_name;
        private String pay;
        private String experience_require;
        private String diploma;
        private String work;
        /**
         * job_tags, productions and video_productions have no initializer, so a row without them
         * gives null rather than an empty list.
         */
        private List<JobTags> job_tags;
        private String mark;
        private String company_name;
        private User user;
        private Resume resume;
        private List<Productions> productions;
        private List<Productions> video_productions;

        public int getJobhunting_release_id() {
            return jobhunting_release_id;
        }

        public String getPost_name() {
            return post_name;
        }

        public String getPay() {
            return pay;
        }

        public String getExperience_require() {
            return experience_require;
        }

        public String getDiploma() {
            return diploma;
        }

        public String getWork() {
            return work;
        }

        public List<JobTags> getJob_tags() {
            return job_tags;
        }

        public String getMark() {
            return mark;
        }

        public String getCompany_name() {
            return company_name;
        }

        public User getUser() {
            return user;
        }

        public Resume getResume() {
            return resume;
        }

        public List<Productions> getProductions() {
            return productions;
        }

        public List<Productions> getVideo_productions() {
            return video_productions;
        }
    }

    public static class JobTags implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * The talent side of a row, and the only type here with a setter. setIs_collect lets a caller
     * update the collect flag on the row in place after a toggle, without reloading the list.
     */
    public static class User implements Serializable {
        private int user_id;
        private String realname;
        private String avatar;
        private String post_name;
        private int age;
        private String school;
        private String advantage;
        private String experience;
        private String diploma;
        private String status;
        /**
         * An int flag. The collect value from CompanyCollectData.CollectData, where 1 means
         * collected, can be copied here through setIs_collect.
         */
        private int is_collect;

        public int getUser_id() {
            return user_id;
        }

        public String getRealname() {
            return realname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPost_name() {
            return post_name;
        }

        public int getAge() {
            return age;
        }

        public String getSchool() {
            return school;
        }

        public String getAdvantage() {
            return advantage;
        }

        public String getExperience() {
            return experience;
        }

        public String getDiploma() {
            return diploma;
        }

        public String getStatus() {
            return status;
        }

        public int getIs_collect() {
            return is_collect;
        }

        /**
         * Sets only this object's field. Other copies of the row, such as one deserialized on
         * another screen, keep their old value.
         */
        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }
    }

    /**
     * Repeats post_name, diploma and status, which User also has. The two objects are filled
     * separately, and nothing keeps them equal.
     */
    public static class Resume implements Serializable {
        private String post_name;
        private String diploma;
        private String status;

        public String getPost_name() {
            return post_name;
        }

        public String getDiploma() {
            return diploma;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * A work: an image (img, img1 the cropped one) or a video (video_url with its cover img_url).
     */
    public static class Productions implements Serializable {
        private String name;
        private String img;
        private String img1;
        private String img_url;
        private String video_url;
        /**
         * Ints, so a work without sizes reads 0 for both. A ratio such as height / width needs a
         * check for 0 first.
         */
        private int width;
        private int height;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getImg1() {
            return img1;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
