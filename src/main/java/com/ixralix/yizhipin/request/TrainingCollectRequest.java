package com.ixralix.yizhipin.request;

/**
 * Holds only the ID of a training, which is set in the constructor.
 */
public class TrainingCollectRequest extends BaseRequest {

    public int training_id;

    public TrainingCollectRequest(int training_id) {
        this.training_id = training_id;
    }
}
