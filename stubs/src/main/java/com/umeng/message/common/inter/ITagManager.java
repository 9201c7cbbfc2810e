// Stand-in for Umeng push (com.umeng.message.common.inter.ITagManager): holds the tag result type.
package com.umeng.message.common.inter;

public interface ITagManager {

    /** Result of a tag call; errors is empty when the call worked. */
    class Result {
        public String errors;

        public Result(String errors) {
            this.errors = errors;
        }
    }
}
