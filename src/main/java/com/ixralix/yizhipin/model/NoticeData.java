/*
 * Holds the system notice list: DataBean.message_list has one MessageListBean per notice with its
 * id, title, content and creation time.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * The system notices.
 */
public class NoticeData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MessageListBean> message_list;

        public List<MessageListBean> getMessage_list() {
            return message_list;
        }

        public static class MessageListBean {
            /**
             * Int id, 0 when unset.
             */
            private int message_id;
            private String title;
            private String content;
            /**
             * Creation time as a raw string; nothing here parses it or orders the list.
             */
            private String created;

            public int getMessage_id() {
                return message_id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreated() {
                return created;
            }
        }
    }
}
