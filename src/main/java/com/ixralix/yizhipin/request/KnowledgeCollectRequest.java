/*
 * Request body with one knowledge_id, serialized by BaseRequest.toJson.
 */
package com.ixralix.yizhipin.request;

public class KnowledgeCollectRequest extends BaseRequest {

    public int knowledge_id;

    public KnowledgeCollectRequest(int knowledge_id) {
        this.knowledge_id = knowledge_id;
    }
}
